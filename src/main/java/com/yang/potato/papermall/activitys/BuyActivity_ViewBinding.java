/*
 * Binds the purchase screen's views from the inflated layout into the activity's fields and routes
 * taps on ten of them to the activity's single onViewClicked(View) handler. The constructor looks
 * up every id under the given root view and assigns the matching activity field. For clickable
 * views it also keeps its own reference and attaches a debouncing listener. unbind() later clears
 * both the activity fields and those listeners. The constructor must run first, and unbind() may
 * run only once, since a second call throws.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class BuyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind(); a null value is how unbind()
     * detects that the bindings were already cleared.
     */
    private BuyActivity target;

    /**
     * Each of the ten view fields below keeps the exact view that received a click listener, so
     * unbind() can detach it even after the activity's own fields have been nulled.
     */
    private View viewLinName;
    private View viewLinBox;
    private View viewLinYaxian;
    private View viewRadioYes;
    private View viewRadioNo;
    private View viewEdtHorizontal;
    private View viewEdtVertical1;
    private View viewEdtVertical2;
    private View viewBtnCart;
    private View viewBtnBuy;

    /**
     * Must run on the UI thread with the activity's layout already inflated under source. A
     * missing id, or a view that is not of the requested class, makes the lookup throw, and the
     * quoted text (for example "field 'imgRight'") is what names the offending field in that
     * error.
     */
    @UiThread
    public BuyActivity_ViewBinding(final BuyActivity target, View source) {
        this.target = target;

        // Reused scratch reference for each clickable view; it only carries the plain View between
        // its lookup, its cast and its listener setup.
        View view;
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Clickable views take two steps: findRequiredView returns the untyped View, which is kept
        // for unbind() and given the listener, and castView then checks the class for the
        // activity's field, here LinearLayout.
        view = Utils.findRequiredView(source, R.id.lin_name, "field 'linName' and method 'onViewClicked'");
        target.linName = Utils.castView(view, R.id.lin_name, "field 'linName'", LinearLayout.class);
        viewLinName = view;
        // DebouncingOnClickListener drops a repeat click that arrives before its posted re-enable
        // has run, so a fast double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten clickable views call this same handler, so onViewClicked has to tell
                // them apart by the id of v. The listener captures target, which keeps the
                // activity reachable until unbind() removes it.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_box, "field 'linBox' and method 'onViewClicked'");
        target.linBox = Utils.castView(view, R.id.lin_box, "field 'linBox'", LinearLayout.class);
        viewLinBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_yaxian, "field 'linYaxian' and method 'onViewClicked'");
        target.linYaxian = Utils.castView(view, R.id.lin_yaxian, "field 'linYaxian'", LinearLayout.class);
        viewLinYaxian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three size fields are bound without listeners, so edits in them never reach
        // onViewClicked; the activity has to read them itself.
        target.edtLong = Utils.findRequiredViewAsType(source, R.id.edt_long, "field 'edtLong'", EditText.class);
        target.edtWidth = Utils.findRequiredViewAsType(source, R.id.edt_width, "field 'edtWidth'", EditText.class);
        target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edtHeight'", EditText.class);
        // The yes and no radio buttons report through OnClickListener rather than a checked-change
        // listener, so only real taps (or performClick) reach onViewClicked, not a setChecked
        // call.
        view = Utils.findRequiredView(source, R.id.radio_yes, "field 'radioYes' and method 'onViewClicked'");
        target.radioYes = Utils.castView(view, R.id.radio_yes, "field 'radioYes'", RadioButton.class);
        viewRadioYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_no, "field 'radioNo' and method 'onViewClicked'");
        target.radioNo = Utils.castView(view, R.id.radio_no, "field 'radioNo'", RadioButton.class);
        viewRadioNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field's declared class is TextView, so the layout view here may be an EditText or
        // any other TextView subclass; castView accepts subclasses.
        view = Utils.findRequiredView(source, R.id.edt_horizontal, "field 'edtHorizontal' and method 'onViewClicked'");
        target.edtHorizontal = Utils.castView(view, R.id.edt_horizontal, "field 'edtHorizontal'", TextView.class);
        viewEdtHorizontal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_horizontal, "field 'tvHorizontal'", TextView.class);
        target.tvVertical1 = Utils.findRequiredViewAsType(source, R.id.tv_vertical_1, "field 'tvVertical1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edt_vertical1, "field 'edtVertical1' and method 'onViewClicked'");
        target.edtVertical1 = Utils.castView(view, R.id.edt_vertical1, "field 'edtVertical1'", TextView.class);
        viewEdtVertical1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVertical2 = Utils.findRequiredViewAsType(source, R.id.tv_vertical_2, "field 'tvVertical2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edt_vertical2, "field 'edtVertical2' and method 'onViewClicked'");
        target.edtVertical2 = Utils.castView(view, R.id.edt_vertical2, "field 'edtVertical2'", TextView.class);
        viewEdtVertical2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVertical3 = Utils.findRequiredViewAsType(source, R.id.tv_vertical_3, "field 'tvVertical3'", TextView.class);
        target.edtLongAll = Utils.findRequiredViewAsType(source, R.id.edt_long_all, "field 'edtLongAll'", EditText.class);
        target.edtWidthAll = Utils.findRequiredViewAsType(source, R.id.edt_width_all, "field 'edtWidthAll'", EditText.class);
        target.edtZhi = Utils.findRequiredViewAsType(source, R.id.edt_zhi, "field 'edtZhi'", EditText.class);
        target.tvZhi = Utils.findRequiredViewAsType(source, R.id.tv_zhi, "field 'tvZhi'", TextView.class);
        target.edtPian = Utils.findRequiredViewAsType(source, R.id.edt_pian, "field 'edtPian'", EditText.class);
        target.tvPian = Utils.findRequiredViewAsType(source, R.id.tv_pian, "field 'tvPian'", TextView.class);
        target.tvAreaAll = Utils.findRequiredViewAsType(source, R.id.tv_area_all, "field 'tvAreaAll'", TextView.class);
        target.tvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tvMoneyAll'", TextView.class);
        // Cart and buy are cast to TextView rather than Button, so the layout can use a plain
        // TextView or any subclass for either one.
        view = Utils.findRequiredView(source, R.id.btn_cart, "field 'btnCart' and method 'onViewClicked'");
        target.btnCart = Utils.castView(view, R.id.btn_cart, "field 'btnCart'", TextView.class);
        viewBtnCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
        viewBtnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining lookups carry no listeners; each is independent of the others, so their
        // order only matters for which missing id gets reported first.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBox = Utils.findRequiredViewAsType(source, R.id.tv_box, "field 'tvBox'", TextView.class);
        target.tvYaxian = Utils.findRequiredViewAsType(source, R.id.tv_yaxian, "field 'tvYaxian'", TextView.class);
        target.tvHorizontalStart = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_start, "field 'tvHorizontalStart'", TextView.class);
        target.tvVerticalStart = Utils.findRequiredViewAsType(source, R.id.tv_vertical_start, "field 'tvVerticalStart'", TextView.class);
        target.linV = Utils.findRequiredViewAsType(source, R.id.lin_v, "field 'linV'", LinearLayout.class);
        target.edtHorizontal2 = Utils.findRequiredViewAsType(source, R.id.edt_horizontal_2, "field 'edtHorizontal2'", EditText.class);
        target.edtNew1 = Utils.findRequiredViewAsType(source, R.id.edt_new_1, "field 'edtNew1'", EditText.class);
        target.edtNew2 = Utils.findRequiredViewAsType(source, R.id.edt_new_2, "field 'edtNew2'", EditText.class);
        target.edtNew3 = Utils.findRequiredViewAsType(source, R.id.edt_new_3, "field 'edtNew3'", EditText.class);
        target.edtNew4 = Utils.findRequiredViewAsType(source, R.id.edt_new_4, "field 'edtNew4'", EditText.class);
        target.edtNew5 = Utils.findRequiredViewAsType(source, R.id.edt_new_5, "field 'edtNew5'", EditText.class);
        target.linNew = Utils.findRequiredViewAsType(source, R.id.lin_new, "field 'linNew'", LinearLayout.class);
        target.linCm = Utils.findRequiredViewAsType(source, R.id.lin_cm, "field 'linCm'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyActivity target = this.target;
        // this.target is nulled right after this check, so a second unbind() call always reaches
        // the throw instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are all null, so activity code that runs after
        // unbind() and touches them gets a NullPointerException.
        target.imgRight = null;
        target.tvRight = null;
        target.tvType = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.linName = null;
        target.linBox = null;
        target.linYaxian = null;
        target.edtLong = null;
        target.edtWidth = null;
        target.edtHeight = null;
        target.radioYes = null;
        target.radioNo = null;
        target.edtHorizontal = null;
        target.tvHorizontal = null;
        target.tvVertical1 = null;
        target.edtVertical1 = null;
        target.tvVertical2 = null;
        target.edtVertical2 = null;
        target.tvVertical3 = null;
        target.edtLongAll = null;
        target.edtWidthAll = null;
        target.edtZhi = null;
        target.tvZhi = null;
        target.edtPian = null;
        target.tvPian = null;
        target.tvAreaAll = null;
        target.tvMoneyAll = null;
        target.btnCart = null;
        target.btnBuy = null;
        target.tvName = null;
        target.tvBox = null;
        target.tvYaxian = null;
        target.tvHorizontalStart = null;
        target.tvVerticalStart = null;
        target.linV = null;
        target.edtHorizontal2 = null;
        target.edtNew1 = null;
        target.edtNew2 = null;
        target.edtNew3 = null;
        target.edtNew4 = null;
        target.edtNew5 = null;
        target.linNew = null;
        target.linCm = null;

        // Removing each listener drops the anonymous object that captured target; it uses the
        // views stored in the constructor because the activity fields were just cleared.
        viewLinName.setOnClickListener(null);
        viewLinName = null;
        viewLinBox.setOnClickListener(null);
        viewLinBox = null;
        viewLinYaxian.setOnClickListener(null);
        viewLinYaxian = null;
        viewRadioYes.setOnClickListener(null);
        viewRadioYes = null;
        viewRadioNo.setOnClickListener(null);
        viewRadioNo = null;
        viewEdtHorizontal.setOnClickListener(null);
        viewEdtHorizontal = null;
        viewEdtVertical1.setOnClickListener(null);
        viewEdtVertical1 = null;
        viewEdtVertical2.setOnClickListener(null);
        viewEdtVertical2 = null;
        viewBtnCart.setOnClickListener(null);
        viewBtnCart = null;
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
    }
}
