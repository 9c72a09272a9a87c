/*
 * Fills MarketActivity's toolbar views, search field, three sort tabs, recycler, refresh layout
 * and empty view from the given view tree, and routes clicks on the three sort tabs to the
 * activity's onViewClicked. These fields are set only here, so the constructor must run before the
 * activity reads them. unbind nulls all twelve fields, detaches the three listeners through their
 * saved views, and throws if it is called a second time.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class MarketActivity_ViewBinding implements Unbinder {
  private MarketActivity target;

  private View viewTvAll;

  private View viewTvPrice;

  private View viewTvDistance;

  @UiThread
  public MarketActivity_ViewBinding(final MarketActivity target, View source) {
    this.target = target;

    View view;
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field edtSearch is bound to the id tv_search, so the field name and the id differ; the
    // type check here requires that view to be an EditText.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    // All three tabs share one handler, which tells them apart by view id. The debouncing wrapper
    // drops a second tap made before the main thread runs the reset queued by the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    viewTvDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views have no click binding, so no saved view is needed for them in unbind.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.linNull = Utils.findRequiredViewAsType(source, R.id.lin_null, "field 'linNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;
    target.tvRight = null;
    target.tvType = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.edtSearch = null;
    target.tvAll = null;
    target.tvPrice = null;
    target.tvDistance = null;
    target.recycle = null;
    target.refresh = null;
    target.linNull = null;

    // Listeners are removed through the saved views because the matching activity fields are
    // already null at this point.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewTvDistance.setOnClickListener(null);
    viewTvDistance = null;
  }
}
