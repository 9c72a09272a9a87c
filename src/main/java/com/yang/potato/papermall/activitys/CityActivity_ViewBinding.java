/*
 * Binds CityActivity's views from the given root view and sends clicks on tv_tizhi and tv_dingwei
 * to the activity's onClick through DebouncingOnClickListener, which drops rapid repeat taps. The
 * two clickable views are also kept in this object so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.utils.city.utils.ClearEditText;
import com.yang.potato.papermall.utils.city.widget.SideBar;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; dingweiView plays the same role for
   * the other view.
   */
  private View tizhiView;

  private View dingweiView;

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.countryLvcountry = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'countryLvcountry'", ListView.class);
    // One lookup serves both the field and the listener; the description string is what the error
    // reports if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_tizhi, "field 'tvTizhi' and method 'onClick'");
    target.tvTizhi = Utils.castView(view, R.id.tv_tizhi, "field 'tvTizhi'", TextView.class);
    tizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dingwei, "field 'tvDingwei' and method 'onClick'");
    target.tvDingwei = Utils.castView(view, R.id.tv_dingwei, "field 'tvDingwei'", TextView.class);
    dingweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog = null;
    target.sidrbar = null;
    target.countryLvcountry = null;
    target.tvTizhi = null;
    target.tvDingwei = null;
    target.clearEditText = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    tizhiView.setOnClickListener(null);
    tizhiView = null;
    dingweiView.setOnClickListener(null);
    dingweiView = null;
  }
}
