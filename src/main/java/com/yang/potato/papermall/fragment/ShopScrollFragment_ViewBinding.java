/*
 * Looks up ShopScrollFragment's RecyclerView, SwipeRefreshLayout and empty-state layout by id,
 * casts each to its field type and assigns the fields. It attaches no listeners, so unbind only
 * clears the three fields.
 */
package com.yang.potato.papermall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class ShopScrollFragment_ViewBinding implements Unbinder {
  private ShopScrollFragment target;

  @UiThread
  public ShopScrollFragment_ViewBinding(ShopScrollFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // contain all three.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.linNull = Utils.findRequiredViewAsType(source, R.id.lin_null, "field 'linNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopScrollFragment target = this.target;
    // A second unbind throws, so onDestroyView must run only once per bind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recycle = null;
    target.refresh = null;
    target.linNull = null;
  }
}
