/*
 * Connects SafeActivity's fields to the views in source and forwards clicks on the three password
 * entries to the activity's onViewClicked. It passes the clicked view so the handler can switch on
 * its id. unbind undoes every assignment and listener; calling it twice throws, because the target
 * reference doubles as the bound flag.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class SafeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is what unbind checks.
   */
  private SafeActivity target;

  private View tvPayChangeView;
  private View tvPayForgetView;
  private View tvLoginChangeView;

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    // The five title-bar views are required like the rest; binding fails with a message naming the
    // field if any id is absent or of another type.
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Looked up as a plain View first so one reference can serve the typed field, the saved
    // listener holder and the listener registration.
    view = Utils.findRequiredView(source, R.id.tv_pay_change, "field 'tvPayChange' and method 'onViewClicked'");
    target.tvPayChange = Utils.castView(view, R.id.tv_pay_change, "field 'tvPayChange'", TextView.class);
    tvPayChangeView = view;
    // Debouncing keeps rapid repeat taps from opening ChangePwdActivity more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_forget, "field 'tvPayForget' and method 'onViewClicked'");
    target.tvPayForget = Utils.castView(view, R.id.tv_pay_forget, "field 'tvPayForget'", TextView.class);
    tvPayForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_change, "field 'tvLoginChange' and method 'onViewClicked'");
    target.tvLoginChange = Utils.castView(view, R.id.tv_login_change, "field 'tvLoginChange'", TextView.class);
    tvLoginChangeView = view;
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
    SafeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgRight = null;
    target.tvRight = null;
    target.tvType = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvPayChange = null;
    target.tvPayForget = null;
    target.tvLoginChange = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    tvPayChangeView.setOnClickListener(null);
    tvPayChangeView = null;
    tvPayForgetView.setOnClickListener(null);
    tvPayForgetView = null;
    tvLoginChangeView.setOnClickListener(null);
    tvLoginChangeView = null;
  }
}
