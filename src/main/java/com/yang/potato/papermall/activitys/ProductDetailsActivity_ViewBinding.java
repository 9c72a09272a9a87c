/*
 * Connects ProductDetailsActivity's view fields and click handling to its layout. Four views (btn,
 * btnCart, imgBack and imgBack1) get both a field and a click listener that forwards to the
 * activity's onViewClicked. Each of those four is also kept in a private field here, so unbind can
 * remove its listener. The other fields are plain lookups. unbind reverses all of this and can run
 * only once.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.yang.potato.papermall.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  /**
   * Click-bound views, held only so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View btnView;

  private View btnCartView;

  private View imgBackView;

  private View imgBack1View;

  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and castView then checks the type, so one
    // found view serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners forward to the same onViewClicked and pass along the clicked view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cart, "field 'btnCart' and method 'onViewClicked'");
    target.btnCart = Utils.castView(view, R.id.btn_cart, "field 'btnCart'", Button.class);
    btnCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back1, "field 'imgBack1' and method 'onViewClicked'");
    target.imgBack1 = Utils.castView(view, R.id.img_back1, "field 'imgBack1'", ImageView.class);
    imgBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    target.imgCart1 = Utils.findRequiredViewAsType(source, R.id.img_cart1, "field 'imgCart1'", ImageView.class);
    target.linBtn = Utils.findRequiredViewAsType(source, R.id.lin_btn, "field 'linBtn'", LinearLayout.class);
    target.linTopBar = Utils.findRequiredViewAsType(source, R.id.lin_topbar, "field 'linTopBar'", RelativeLayout.class);
    target.load = Utils.findRequiredViewAsType(source, R.id.load, "field 'load'", AVLoadingIndicatorView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", RelativeLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // The ViewStub is bound before it is inflated; views it inflates later are not bound here.
    target.viewstub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'viewstub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call reach the exception above.
    this.target = null;

    target.btn = null;
    target.btnCart = null;
    target.imgBack = null;
    target.imgBack1 = null;
    target.imgCart = null;
    target.imgCart1 = null;
    target.linBtn = null;
    target.linTopBar = null;
    target.load = null;
    target.loadView = null;
    target.parent = null;
    target.viewstub = null;

    // Listeners are removed through the views stored here, because the target's matching fields
    // were just set to null.
    btnView.setOnClickListener(null);
    btnView = null;
    btnCartView.setOnClickListener(null);
    btnCartView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBack1View.setOnClickListener(null);
    imgBack1View = null;
  }
}
