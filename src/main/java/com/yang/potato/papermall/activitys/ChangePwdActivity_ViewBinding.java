/*
 * Connects ChangePwdActivity's annotated fields to the views of an inflated layout and routes
 * clicks on the send and submit buttons to its onViewClicked; unbind undoes all of this. The
 * constructor looks up each view by id in source and writes it straight into the activity's
 * fields, so the layout must already exist when it runs. The two button views are kept here as
 * well so that unbind can detach their listeners.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View sendButtonView;

  private View submitButtonView;

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout missing any of these ids stops binding at that point.
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.linAccount = Utils.findRequiredViewAsType(source, R.id.lin_account, "field 'linAccount'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    View view;
    // Each button is first looked up untyped because the same view receives both a field and a
    // click listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendButtonView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtPwd2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd2, "field 'edtPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;
    target.tvRight = null;
    target.tvType = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvAccount = null;
    target.linAccount = null;
    target.tvPhone = null;
    target.edtCode = null;
    target.btnSend = null;
    target.edtPwd = null;
    target.edtPwd2 = null;
    target.btnSubmit = null;

    // Removing the listeners means the views no longer hold the activity through them.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
