/*
 * Attaches ReceivingAddressActivity's RecyclerView field and a click handler on the tv_right view,
 * then reverses both in unbind. The constructor must run before the activity uses recycle, and
 * unbind may run only once.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class ReceivingAddressActivity_ViewBinding implements Unbinder {
  private ReceivingAddressActivity target;

  /**
   * Stored only so unbind can detach its listener; the activity gets no field for it.
   */
  private View viewTvRight;

  @UiThread
  public ReceivingAddressActivity_ViewBinding(final ReceivingAddressActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    viewTvRight = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivingAddressActivity target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
