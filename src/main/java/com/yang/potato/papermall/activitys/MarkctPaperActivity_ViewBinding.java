/*
 * Binds the tab layout, pager, city label and search field of MarkctPaperActivity from the given
 * view tree, and sends clicks on the city label and the search field to the activity's
 * onViewClicked. unbind nulls those four fields and removes both click listeners, and a second
 * call throws IllegalStateException.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class MarkctPaperActivity_ViewBinding implements Unbinder {
  private MarkctPaperActivity target;

  private View viewTvAddress;

  private View viewTvSearch;

  @UiThread
  public MarkctPaperActivity_ViewBinding(final MarkctPaperActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The description names both the field and the click method, so a missing id reports both in
    // its exception.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    // Only the click listener is set here, so the key listener the activity later adds to this
    // field works alongside it.
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", EditText.class);
    viewTvSearch = view;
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
    MarkctPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.tvAddress = null;
    target.tvSearch = null;

    // Listeners are removed through the saved views because the matching activity fields were
    // nulled just above.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
