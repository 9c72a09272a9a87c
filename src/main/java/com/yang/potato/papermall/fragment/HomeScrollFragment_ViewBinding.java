/*
 * Binds the list and its enclosing scroll view into a HomeScrollFragment; both lookups are
 * required and fail if the id is missing or the type differs, and unbind nulls them once, failing
 * if called again.
 */
package com.yang.potato.papermall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class HomeScrollFragment_ViewBinding implements Unbinder {
  private HomeScrollFragment target;

  @UiThread
  public HomeScrollFragment_ViewBinding(HomeScrollFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.net = Utils.findRequiredViewAsType(source, R.id.net, "field 'net'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScrollFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.net = null;
  }
}
