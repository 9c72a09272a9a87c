/*
 * Wires RegisterActivity's registration form to its layout. The constructor looks up each required
 * view in source and stores it in the activity's fields. Clicks on the btn_send, btn_register and
 * tv_xieyi views are routed to the activity's single onViewClicked handler. unbind reverses this
 * by clearing the fields and listeners, and may run only once per binding.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; its null state is what unbind checks to detect a second call.
     */
    private RegisterActivity target;

    /**
     * The clickable views are kept apart from the activity's fields so unbind can still detach
     * their listeners after those fields are nulled.
     */
    private View btnSendView;
    private View btnRegisterView;
    private View tvXieyiView;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time, with a message naming the field, if the id is missing
        // from source or the view is not of the requested type, so a layout change surfaces at
        // once rather than as a later null.
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        View view;
        // The description names both the field and the method, so a missing view points at both
        // uses.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        btnSendView = view;
        // Debounced so a quick double tap does not run onViewClicked twice; the handler tells the
        // three views apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.linCode = Utils.findRequiredViewAsType(source, R.id.lin_code, "field 'linCode'", LinearLayout.class);
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
        target.edtPwd2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd2, "field 'edtPwd2'", EditText.class);
        target.edtInvite = Utils.findRequiredViewAsType(source, R.id.edt_invite, "field 'edtInvite'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
        target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
        tvXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind hits the check above instead of running again.
        this.target = null;
        target.edtPhone = null;
        target.view1 = null;
        target.edtCode = null;
        target.btnSend = null;
        target.linCode = null;
        target.view2 = null;
        target.edtPwd = null;
        target.edtPwd2 = null;
        target.edtInvite = null;
        target.btnRegister = null;
        target.tvXieyi = null;

        // Each anonymous listener holds the activity, so it is removed to stop the view from
        // keeping the activity reachable.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        tvXieyiView.setOnClickListener(null);
        tvXieyiView = null;
    }
}
