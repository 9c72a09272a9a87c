/*
 * Binds the order-confirmation screen's views into BuyOrderActivity's fields and sends taps on
 * five of them to the activity's onViewClicked(View). The constructor resolves every id under the
 * source view, keeps its own reference to each clickable view and wraps its click in a debouncing
 * listener. unbind() nulls the activity fields and then detaches those five listeners using the
 * kept references. It throws if it runs twice.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class BuyOrderActivity_ViewBinding implements Unbinder {
    private BuyOrderActivity target;

    /**
     * These five views hold the click listeners; they are kept apart from the activity's fields so
     * unbind() can still reach them after those fields are cleared.
     */
    private View viewTvAddress;
    private View viewLinCoupon;
    private View viewBtnBuy;
    private View viewTvAddressInfo;
    private View viewLinInvoice;

    /**
     * Must run on the UI thread once source holds the inflated layout. Any missing id or wrong
     * view class throws, and the quoted text names the field in the message.
     */
    @UiThread
    public BuyOrderActivity_ViewBinding(final BuyOrderActivity target, View source) {
        this.target = target;

        View view;
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The tvType field is looked up under id tv_types, so the layout must carry that exact id,
        // not tv_type.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tvType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // tvAddress, linCoupon, btnBuy, tvAddressInfo and linInvoice all call the same
        // onViewClicked, which must tell them apart by the id of the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        viewTvAddress = view;
        // DebouncingOnClickListener lets a repeat tap through only after its posted re-enable has
        // run, so a quick double tap on buy reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvValues = Utils.findRequiredViewAsType(source, R.id.tv_values, "field 'tvValues'", TextView.class);
        target.tvFare = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'tvFare'", TextView.class);
        target.edtLeave = Utils.findRequiredViewAsType(source, R.id.edt_leave, "field 'edtLeave'", EditText.class);
        target.tvSmallMoney = Utils.findRequiredViewAsType(source, R.id.tv_small_money, "field 'tvSmallMoney'", TextView.class);
        // linCoupon is read from id line_coupon and cast to TextView, so the layout view there
        // must be a TextView or subclass or castView throws.
        view = Utils.findRequiredView(source, R.id.line_coupon, "field 'linCoupon' and method 'onViewClicked'");
        target.linCoupon = Utils.castView(view, R.id.line_coupon, "field 'linCoupon'", TextView.class);
        viewLinCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tvMoneyAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
        viewBtnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // lin1 and lin3 are LinearLayouts, but lin2 is cast to RelativeLayout, so changing the
        // layout's container class for lin2 means changing the field's type too.
        target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", RelativeLayout.class);
        target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
        target.tvSuk = Utils.findRequiredViewAsType(source, R.id.tv_suk, "field 'tvSuk'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo' and method 'onViewClicked'");
        target.tvAddressInfo = Utils.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
        viewTvAddressInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // linAddress and linAll are plain bindings with no listener; taps on the address only
        // arrive through tvAddress and tvAddressInfo.
        target.linAddress = Utils.findRequiredViewAsType(source, R.id.line_address, "field 'linAddress'", LinearLayout.class);
        target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
        target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_invoice, "field 'linInvoice' and method 'onViewClicked'");
        target.linInvoice = Utils.castView(view, R.id.lin_invoice, "field 'linInvoice'", LinearLayout.class);
        viewLinInvoice = view;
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
        BuyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRight = null;
        target.tvRight = null;
        target.tvType = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.tvAddress = null;
        target.tvValues = null;
        target.tvFare = null;
        target.edtLeave = null;
        target.tvSmallMoney = null;
        target.linCoupon = null;
        target.tvCoupon = null;
        target.tvMoneyAll = null;
        target.btnBuy = null;
        target.tvName = null;
        target.lin1 = null;
        target.img = null;
        target.lin2 = null;
        target.lin3 = null;
        target.tvSuk = null;
        target.tvPrice = null;
        target.tvNumber = null;
        target.tvTitle2 = null;
        target.tvAddressInfo = null;
        target.linAddress = null;
        target.linAll = null;
        target.tvInvoice = null;
        target.linInvoice = null;

        // Detaching each listener releases the anonymous object holding target, so the activity is
        // no longer reachable through these views.
        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewLinCoupon.setOnClickListener(null);
        viewLinCoupon = null;
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
        viewTvAddressInfo.setOnClickListener(null);
        viewTvAddressInfo = null;
        viewLinInvoice.setOnClickListener(null);
        viewLinInvoice = null;
    }
}
