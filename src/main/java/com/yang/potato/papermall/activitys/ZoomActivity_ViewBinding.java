/*
 * Binds the img view of a ZoomActivity and sends its clicks to onViewClicked(), which takes no
 * arguments. unbind() clears the field and the listener, and it may be called only once.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class ZoomActivity_ViewBinding implements Unbinder {
  private ZoomActivity target;

  private View imgClickView;

  @UiThread
  public ZoomActivity_ViewBinding(final ZoomActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    // The view is kept separately so that unbind can still reach it after target.img has been
    // nulled.
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomActivity target = this.target;
    // A second unbind finds target already null and throws, so a double release surfaces as an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    imgClickView.setOnClickListener(null);
    imgClickView = null;
  }
}
