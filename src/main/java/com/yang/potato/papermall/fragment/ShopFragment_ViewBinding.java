/*
 * Connects ShopFragment's annotated fields and click handler to views in the inflated layout, and
 * undoes that on unbind. The constructor looks up each required id, casts the view to its field's
 * type and assigns it. For the address and search views it also attaches debouncing click
 * listeners that forward to onViewClicked, and it keeps both views so unbind can detach those
 * listeners.
 */
package com.yang.potato.papermall.fragment;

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

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Kept only so unbind can remove the listener set below.
   */
  private View searchView;

  private View addressView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", EditText.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws, so each bind allows exactly one unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.tvAddress = null;
    target.tvSearch = null;
    target.tablayout = null;
    target.viewPager = null;

    addressView.setOnClickListener(null);
    addressView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
