/*
 * Connects MyInfoActivity's views and click handling to an inflated layout through ButterKnife,
 * and undoes that in unbind. The constructor stores the target, fills its three view fields and
 * routes clicks on the head row and the submit button to target.onViewClicked. unbind must run
 * once afterwards; it clears those fields and listeners so the activity and its views can be
 * released.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * Kept so unbind can remove the listener set on it; the activity has no field for this view.
   */
  private View viewLinHead;

  private View viewBtnSubmit;

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is absent or the view has another type,
    // rather than leaving a null field.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewLinHead = Utils.findRequiredView(source, R.id.lin_head, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks; both views call the same handler with
    // the clicked view.
    viewLinHead.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewBtnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind call throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.edtName = null;
    target.tvPhone = null;

    viewLinHead.setOnClickListener(null);
    viewLinHead = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
