/*
 * Binds fifteen view fields of the nested ProductDetailsActivity.MyDynamicView to views found in a
 * given source view, and clears them again in unbind. Unlike the activity bindings it sets no
 * click listeners, so unbind only has to null the fields. All lookups share one source view, so
 * every id listed must exist somewhere inside it.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.view.DetailsCountDownView;
import com.youth.banner.Banner;

public class ProductDetailsActivity$MyDynamicView_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as released.
   */
  private ProductDetailsActivity.MyDynamicView target;

  @UiThread
  public ProductDetailsActivity$MyDynamicView_ViewBinding(ProductDetailsActivity.MyDynamicView target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoneyNow = Utils.findRequiredViewAsType(source, R.id.tv_money_now, "field 'tvMoneyNow'", TextView.class);
    target.tvMoneyOld = Utils.findRequiredViewAsType(source, R.id.tv_money_old, "field 'tvMoneyOld'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // The field is webView but the resource id is webview; the error text names the field so a
    // failure points at the Java side.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    // Typed as the app's own DetailsCountDownView, so the layout must declare that class at this
    // id, not a plain view.
    target.countdownview = Utils.findRequiredViewAsType(source, R.id.countdownview, "field 'countdownview'", DetailsCountDownView.class);
    target.linOrder = Utils.findRequiredViewAsType(source, R.id.lin_order, "field 'linOrder'", LinearLayout.class);
    target.linCompany = Utils.findRequiredViewAsType(source, R.id.lin_company, "field 'linCompany'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity.MyDynamicView target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the target's references to these views, including the WebView, so
    // they can be collected if the target lives on.
    target.banner = null;
    target.tvTitle = null;
    target.tvMoneyNow = null;
    target.tvMoneyOld = null;
    target.tvGo = null;
    target.tvBegin = null;
    target.progress = null;
    target.tvAddress = null;
    target.tvCompany = null;
    target.tvArea = null;
    target.webView = null;
    target.scrollView = null;
    target.countdownview = null;
    target.linOrder = null;
    target.linCompany = null;
  }
}
