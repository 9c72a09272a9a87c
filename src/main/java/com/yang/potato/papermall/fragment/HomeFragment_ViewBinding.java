/*
 * Binds the home screen's views into a HomeFragment and routes taps on the address label, search
 * label, cart icon and ad image to its onViewClicked. The constructor needs the inflated layout
 * and runs on the main thread. Each lookup is required and fails when the id is missing or the
 * view has another type. The four clickable views are held so unbind can detach their listeners,
 * and unbind may be called only once.
 */
package com.yang.potato.papermall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superluo.textbannerlibrary.TextBannerView;
import com.yang.potato.papermall.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private HomeFragment target;

  /**
   * These four views are kept only for unbind to clear their click listeners.
   */
  private View viewTvAddress;
  private View viewTvSearch;
  private View viewImgCart;
  private View viewImgAd;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view both fills the typed field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // Debounced listener forwarding the tapped view, so one handler can switch on its id for all
    // four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onViewClicked'");
    target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", ImageView.class);
    viewImgCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.tvAnn = Utils.findRequiredViewAsType(source, R.id.tv_ann, "field 'tvAnn'", TextBannerView.class);
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgAd' and method 'onViewClicked'");
    target.imgAd = Utils.castView(view, R.id.img_ad, "field 'imgAd'", ImageView.class);
    viewImgAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a double unbind, which would otherwise reach the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvSearch = null;
    target.imgCart = null;
    target.banner = null;
    target.recycle = null;
    target.tvAnn = null;
    target.imgAd = null;
    target.tablayout = null;
    target.viewpager = null;

    // Removing each listener drops its reference to the fragment, so the views cannot keep the
    // fragment alive.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewImgCart.setOnClickListener(null);
    viewImgCart = null;
    viewImgAd.setOnClickListener(null);
    viewImgAd = null;
  }
}
