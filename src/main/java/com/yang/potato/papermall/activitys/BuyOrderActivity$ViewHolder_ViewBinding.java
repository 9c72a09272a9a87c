/*
 * Binds the views of a payment panel held by BuyOrderActivity.ViewHolder, covering the amount, the
 * pay-style label, three payment toggles with their rows, and a pay button. The constructor
 * assigns each holder field from the given root view. unbind() clears them all and throws if it is
 * called a second time.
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

public class BuyOrderActivity$ViewHolder_ViewBinding implements Unbinder {
    private BuyOrderActivity.ViewHolder target;

    @UiThread
    public BuyOrderActivity$ViewHolder_ViewBinding(BuyOrderActivity.ViewHolder target, View source) {
        this.target = target;

        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        // viewView and viewViewView are fetched with findRequiredView and no cast, so any view
        // class in the layout fits them, but the id must still exist or the lookup throws.
        target.viewView = Utils.findRequiredView(source, R.id.view_view, "field 'viewView'");
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'tvPayStyle'", TextView.class);
        target.viewViewView = Utils.findRequiredView(source, R.id.view_view_view, "field 'viewViewView'");
        // The toggles and their rows get no listeners here, so whatever reacts to a payment choice
        // has to be wired by the code that owns the holder.
        target.radioAlipay = Utils.findRequiredViewAsType(source, R.id.radio_alipay, "field 'radioAlipay'", ToggleButton.class);
        target.linAlipay = Utils.findRequiredViewAsType(source, R.id.lin_alipay, "field 'linAlipay'", LinearLayout.class);
        target.radioWx = Utils.findRequiredViewAsType(source, R.id.radio_wx, "field 'radioWx'", ToggleButton.class);
        target.linWx = Utils.findRequiredViewAsType(source, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
        target.radioBalance = Utils.findRequiredViewAsType(source, R.id.radio_balance, "field 'radioBalance'", ToggleButton.class);
        target.linBalance = Utils.findRequiredViewAsType(source, R.id.lin_balance, "field 'linBalance'", LinearLayout.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    }

    /**
     * Only fields are cleared because this binding attaches no listeners. this.target is nulled
     * first, so any later call throws "Bindings already cleared.".
     */
    @Override
    @CallSuper
    public void unbind() {
        BuyOrderActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.viewView = null;
        target.tvMoney = null;
        target.tvPayStyle = null;
        target.viewViewView = null;
        target.radioAlipay = null;
        target.linAlipay = null;
        target.radioWx = null;
        target.linWx = null;
        target.radioBalance = null;
        target.linBalance = null;
        target.btnPay = null;
    }
}
