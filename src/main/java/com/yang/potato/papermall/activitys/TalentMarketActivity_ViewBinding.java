/*
 * Connects the views of a TalentMarketActivity layout to the activity's fields and sends clicks on
 * tv1 and tv2 to the activity's onViewClicked. The constructor looks up each id in the source view
 * and assigns it. It keeps its own references to the two clickable views. unbind() clears the
 * fields and detaches those listeners, and it can run only once.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as already cleared.
 */
public class TalentMarketActivity_ViewBinding implements Unbinder {
  private TalentMarketActivity target;

  /**
   * Kept apart from target.tv1 so unbind can still reach the view to remove its listener after the
   * activity field is nulled.
   */
  private View tv1View;

  private View tv2View;

  @UiThread
  public TalentMarketActivity_ViewBinding(TalentMarketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the clicked view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, and no listener is attached.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentMarketActivity target = this.target;
    // A second unbind call fails here rather than silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.view = null;
    target.tv2 = null;
    target.viewpager = null;
    target.imgRight = null;
    target.tvRight = null;
    target.tvType = null;
    target.tvTitle = null;
    target.toolbar = null;

    // The stored view references are used here because the target fields were already set to null
    // above.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
  }
}
