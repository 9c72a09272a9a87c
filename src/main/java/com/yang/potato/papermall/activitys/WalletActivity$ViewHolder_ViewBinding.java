/*
 * Fills the fields of WalletActivity.ViewHolder with the views of the recharge popup layout.
 * ViewHolder's constructor triggers this through ButterKnife.bind. No listeners are attached here,
 * because WalletActivity wires every click itself in showRechargePopup. unbind() nulls each field
 * and refuses a second call.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

/**
 * One instance exists per ViewHolder; a new holder, and so a new binding, is created each time the
 * recharge popup is built.
 */
public class WalletActivity$ViewHolder_ViewBinding implements Unbinder {
  private WalletActivity.ViewHolder target;

  @UiThread
  public WalletActivity$ViewHolder_ViewBinding(WalletActivity.ViewHolder target, View view) {
    this.target = target;

    // Each required lookup fails with its quoted description if the popup layout lacks the id, so
    // layout and holder must change together.
    target.imgClose = Utils.findRequiredViewAsType(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // The three viewView fields are bound as plain Views, so no type check is made on them.
    target.viewView = Utils.findRequiredView(view, R.id.view_view, "field 'viewView'");
    target.tvPayInfo = Utils.findRequiredViewAsType(view, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
    target.viewView1 = Utils.findRequiredView(view, R.id.view_view1, "field 'viewView1'");
    target.tvPayStyle = Utils.findRequiredViewAsType(view, R.id.tv_pay_style, "field 'tvPayStyle'", TextView.class);
    target.viewViewView = Utils.findRequiredView(view, R.id.view_view_view, "field 'viewViewView'");
    // The three payment selectors are bound as ToggleButton, and the layout element must be
    // compatible with that type or the cast check fails.
    target.radioAlipay = Utils.findRequiredViewAsType(view, R.id.radio_alipay, "field 'radioAlipay'", ToggleButton.class);
    target.linAlipay = Utils.findRequiredViewAsType(view, R.id.lin_alipay, "field 'linAlipay'", LinearLayout.class);
    target.radioWx = Utils.findRequiredViewAsType(view, R.id.radio_wx, "field 'radioWx'", ToggleButton.class);
    target.linWx = Utils.findRequiredViewAsType(view, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.radioBalance = Utils.findRequiredViewAsType(view, R.id.radio_balance, "field 'radioBalance'", ToggleButton.class);
    target.linBalance = Utils.findRequiredViewAsType(view, R.id.lin_balance, "field 'linBalance'", LinearLayout.class);
    target.btnPay = Utils.findRequiredViewAsType(view, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.viewView = null;
    target.tvPayInfo = null;
    target.viewView1 = null;
    target.tvPayStyle = null;
    target.viewViewView = null;
    target.radioAlipay = null;
    target.linAlipay = null;
    target.radioWx = null;
    target.linWx = null;
    target.tvMoney = null;
    target.radioBalance = null;
    target.linBalance = null;
    target.btnPay = null;
  }
}
