/*
 * Binds the cart screen's views into a CartFragment and wires its two buttons to the fragment's
 * single click handler, then undoes all of it in unbind. The constructor runs on the main thread
 * after the layout is inflated. Every lookup is required and fails if the id is absent or the view
 * has another type. The two clickable views are kept in fields so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.yang.potato.papermall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here afterwards marks the binding as spent.
   */
  private CartFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewBtnBuy;

  private View viewBtnLook;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.linNull = Utils.findRequiredViewAsType(source, R.id.lin_null, "field 'linNull'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // Looked up as a plain View first, because the same instance gets both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    viewBtnBuy = view;
    // Debounced listener that drops rapid repeat taps; both buttons call the same onViewClicked,
    // which gets the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
    target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", Button.class);
    viewBtnLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind fails here rather than touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.linNull = null;
    target.recycle = null;
    target.refresh = null;
    target.btnBuy = null;
    target.bottom = null;
    target.btnLook = null;
    target.tvAll = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // cannot keep it alive.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnLook.setOnClickListener(null);
    viewBtnLook = null;
  }
}
