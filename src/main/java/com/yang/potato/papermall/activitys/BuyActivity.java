/*
 * Drives a form for ordering cardboard sheets, whether for a new order or for editing a cart
 * entry, and works out each sheet's total length and width, the area and the price. Box type,
 * pressure line type and the landscape and portrait values come back from SelectActivity as
 * SelectEvent posts on EventBus; onEvent stores them and redraws the form through updateFormView.
 * Every watched EditText calls calculateArea on each change. That method rebuilds the totals and
 * formula strings from the current fields, then area and money. The results live in shared fields
 * that addToCart, editCart and the buy bundle read. In edit mode, loadGroupCartInfo fills the same
 * fields from the server, and saving goes through editCart rather than the order screen.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.CartInfoGroupEntity;
import com.yang.potato.papermall.event.SelectEvent;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the TextWatcher for every input that feeds the calculation, so any keystroke in
 * those fields recomputes the totals.
 */
public class BuyActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lin_name)
    LinearLayout linName;
    @BindView(R.id.lin_box)
    LinearLayout linBox;
    @BindView(R.id.tv_box)
    TextView tvBox;
    @BindView(R.id.lin_yaxian)
    LinearLayout linYaxian;
    @BindView(R.id.tv_yaxian)
    TextView tvYaxian;
    @BindView(R.id.radio_yes)
    RadioButton radioYes;
    @BindView(R.id.radio_no)
    RadioButton radioNo;
    @BindView(R.id.tv_horizontal)
    TextView tvHorizontal;
    @BindView(R.id.edt_horizontal)
    TextView edtHorizontal;
    @BindView(R.id.tv_vertical_1)
    TextView tvVertical1;
    @BindView(R.id.edt_vertical1)
    TextView edtVertical1;
    @BindView(R.id.tv_vertical_2)
    TextView tvVertical2;
    @BindView(R.id.edt_vertical2)
    TextView edtVertical2;
    @BindView(R.id.tv_vertical_3)
    TextView tvVertical3;
    @BindView(R.id.edt_long)
    EditText edtLong;
    @BindView(R.id.edt_width)
    EditText edtWidth;
    @BindView(R.id.edt_height)
    EditText edtHeight;
    @BindView(R.id.lin_cm)
    LinearLayout linCm;
    @BindView(R.id.tv_horizontal_start)
    TextView tvHorizontalStart;
    @BindView(R.id.tv_vertical_start)
    TextView tvVerticalStart;
    @BindView(R.id.edt_long_all)
    EditText edtLongAll;
    @BindView(R.id.edt_width_all)
    EditText edtWidthAll;
    @BindView(R.id.edt_pian)
    EditText edtPian;
    @BindView(R.id.edt_zhi)
    EditText edtZhi;
    @BindView(R.id.tv_pian)
    TextView tvPian;
    @BindView(R.id.tv_zhi)
    TextView tvZhi;
    @BindView(R.id.tv_area_all)
    TextView tvAreaAll;
    @BindView(R.id.tv_money_all)
    TextView tvMoneyAll;
    @BindView(R.id.btn_cart)
    TextView btnCart;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.lin_new)
    LinearLayout linNew;
    @BindView(R.id.lin_v)
    LinearLayout linV;
    @BindView(R.id.edt_new_1)
    EditText edtNew1;
    @BindView(R.id.edt_new_2)
    EditText edtNew2;
    @BindView(R.id.edt_new_3)
    EditText edtNew3;
    @BindView(R.id.edt_new_4)
    EditText edtNew4;
    @BindView(R.id.edt_new_5)
    EditText edtNew5;
    @BindView(R.id.edt_horizontal_2)
    EditText edtHorizontal2;

    /**
     * Box type, 1 to 7; it selects both the formula branch in calculateArea and the panel chosen
     * by updateFormView.
     */
    private int boxId = 1;
    /**
     * Pressure line type; 2 switches to hand-typed totals and skips the formulas, and any other
     * value uses the box formulas.
     */
    private int pressureLineId = 1;
    /**
     * 0 is sent as "连做" and 1 as "不连做"; with 0 the length formula has five terms and the quantity
     * alone sets the area, while with 1 it has three terms and the piece count is used.
     */
    private int together = 0;
    /**
     * Totals computed in calculateArea; with pressure line type 2 they are parsed from the total
     * fields instead.
     */
    private Double longAll = 0.0;
    private Double widthAll = 0.0;
    /**
     * Kept in cm² (longAll × widthAll × count), so every display and upload divides it by 10000 to
     * get ㎡.
     */
    private Double area = 0.0;
    /**
     * area / 10000 × unitPrice, worked out in calculateArea or taken as-is from the loaded cart
     * record.
     */
    private Double money = 0.0;
    /**
     * Price per ㎡; it is replaced by the intent's price when one is given and by the server's
     * now_price in edit mode.
     */
    private Double unitPrice = 2.0;
    /**
     * Human-readable sums built beside longAll and widthAll, sent unchanged to the cart API or the
     * order screen.
     */
    private String landscapeFormula = "";
    private String portraitFormula = "";
    private DecimalFormat decimalFormat;
    private String productId = "";
    private String title = "";
    private String price = "";
    /**
     * Minimum order area in ㎡ as a string; when empty, the minimum-area check before cart or buy
     * is skipped.
     */
    private String minArea = "";
    private String orderProductId = "";
    /**
     * 0 means a new order; any other value means editing the cart entry named by orderProductId.
     */
    private int orderMode = 0;
    /**
     * Cart record loaded in edit mode; it stays null until loadGroupCartInfo succeeds, and
     * editCart then sends an empty product_group_id.
     */
    private CartInfoGroupEntity.DataBean.ProductGroupBean productGroup;
    /**
     * These strings are what the uploads send, while calculateArea parses the displayed
     * edtHorizontal and edtVertical fields, so both are updated together on selection and load.
     */
    private String landscape = "3.5";
    private String portrait = "0.4";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Fires for every watched field, including the two total fields that calculateArea writes to.
     * The reference check skips changes whose text is one of those fields' own Editable, which
     * keeps calculateArea's writes from calling it again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // the totals are typed in only with pressure line type 2; otherwise calculateArea writes them
        if (pressureLineId == 2 || (s != edtLongAll.getText() && s != edtWidthAll.getText())) {
            calculateArea();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy;
    }

    /**
     * Runs on the main thread because it touches views. Type codes match the ones onViewClicked
     * passes to SelectActivity: 0 is box, 1 is pressure line, 2 is landscape and 3 is portrait.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectEvent event) {
        // Every selection resets the mode to 连做; box types 3 and 6 then force their own value
        // inside updateFormView.
        together = 0;
        switch (event.getType()) {
            case 0:
                tvBox.setText(event.getName());
                boxId = event.getId();
                // A new box or pressure line type empties all dimensions, because the old numbers
                // belong to a different formula. Each setText on a watched field runs
                // calculateArea.
                clearInputs();
                break;
            case 1:
                tvYaxian.setText(event.getName());
                pressureLineId = event.getId();
                clearInputs();
                break;
            case 2:
                // edtHorizontal and edtVertical1/2 are TextViews with no watcher, so calculateArea
                // has to be called here explicitly. Case 3 writes both vertical fields, so
                // formulas that read either one see the same value.
                landscape = event.getName();
                edtHorizontal.setText(event.getName());
                calculateArea();
                break;
            case 3:
                portrait = event.getName();
                edtVertical1.setText(event.getName());
                edtVertical2.setText(event.getName());
                calculateArea();
                break;
        }
        updateFormView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the SelectEvent posted after a choice in SelectActivity reach onEvent;
        // onDestroy unregisters so the bus drops its reference to this activity.
        EventBus.getDefault().register(this);
        // The "0.00" pattern is used for every displayed and uploaded number: 1.83195 becomes
        // "1.83".
        decimalFormat = new DecimalFormat("0.00");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads orderMode, title and price, which initData fills from the intent. New orders start on
     * the box 1 panel, and edit mode fetches the saved entry and swaps the two buttons for a
     * single save.
     */
    @Override
    protected void initView() {
        if (orderMode == 0) {
            setTitleText("纸板下单");
            showTypeOne();
        } else {
            setTitleText("编辑下单");
            // The result is delivered on the main thread after this method returns, so the
            // watchers added below are already attached when onNext fills the fields.
            loadGroupCartInfo();
            btnCart.setVisibility(View.GONE);
            btnBuy.setText("保存");
        }
        tvName.setText(Html.fromHtml(String.format("%s <font color=\"#FC5859\">%s", title, "¥" + price + "/㎡")));
        tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">%s", "¥" + "0.00")));
        // edtPian and the TextView formula fields get no watcher, so writing to them never starts
        // a recalculation.
        edtLong.addTextChangedListener(this);
        edtWidth.addTextChangedListener(this);
        edtHeight.addTextChangedListener(this);
        edtHorizontal2.addTextChangedListener(this);
        edtNew1.addTextChangedListener(this);
        edtNew2.addTextChangedListener(this);
        edtNew3.addTextChangedListener(this);
        edtNew4.addTextChangedListener(this);
        edtNew5.addTextChangedListener(this);
        edtZhi.addTextChangedListener(this);
        edtLongAll.addTextChangedListener(this);
        edtWidthAll.addTextChangedListener(this);
    }

    /**
     * Fetches the cart entry and copies its box, pressure line, mode, dimensions and totals into
     * the form, then redraws. It runs only in edit mode.
     */
    private void loadGroupCartInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("order_product_id", orderProductId);
        RetrofitManage.groupCartEditInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CartInfoGroupEntity>() {
                    @Override
                    public void onNext(CartInfoGroupEntity result) {
                        // On a code other than 200 nothing is filled and nothing is shown, and the
                        // form stays at its defaults.
                        if (result.getCode() == 200) {
                            productGroup = result.getData().getProduct_group();
                            landscape = productGroup.getLandscape();
                            portrait = productGroup.getPortrait();
                            tvName.setText(Html.fromHtml(String.format("%s <font color=\"#FC5859\">%s", result.getData().getProduct().getTitle(), "¥" + result.getData().getProduct().getNow_price() + "/㎡")));
                            unitPrice = Double.parseDouble(result.getData().getProduct().getNow_price());
                            // Integer.parseInt here expects numeric id strings from the server;
                            // the ids decide which formula and panel apply.
                            boxId = Integer.parseInt(result.getData().getProduct_group().getBox_id());
                            pressureLineId = Integer.parseInt(result.getData().getProduct_group().getPressure_line_id());
                            tvBox.setText(result.getData().getProduct_group().getBox_name());
                            tvYaxian.setText(result.getData().getProduct_group().getPressure_line_name());
                            // An empty even value leaves together at its current value; "连做" gives
                            // 0, and anything else gives 1 and also restores the piece count.
                            if (!TextUtils.isEmpty(result.getData().getProduct_group().getEven())) {
                                if ("连做".equals(result.getData().getProduct_group().getEven())) {
                                    together = 0;
                                    radioYes.setChecked(true);
                                    edtZhi.setText(productGroup.getFew());
                                } else {
                                    together = 1;
                                    radioYes.setChecked(false);
                                    edtZhi.setText(productGroup.getFew());
                                    edtPian.setText(productGroup.getPiece());
                                }
                            }
                            // Each setText on a watched field runs calculateArea with whatever has
                            // been filled so far, so the totals are rebuilt several times during
                            // this block.
                            edtLong.setText(productGroup.getLength());
                            edtWidth.setText(productGroup.getWidth());
                            edtHeight.setText(productGroup.getHeight());
                            edtVertical1.setText(productGroup.getPortrait());
                            edtVertical2.setText(productGroup.getPortrait());
                            edtHorizontal.setText(productGroup.getLandscape());
                            edtHorizontal2.setText(productGroup.getLandscape());
                            edtWidthAll.setText(productGroup.getTotal_width());
                            edtLongAll.setText(productGroup.getTotal_length());
                            // The stored area is in ㎡ and is turned back into cm² to match the
                            // field's unit: "1.83" gives 18300. updateFormView below runs
                            // calculateArea again, which replaces area and money unless it returns
                            // early for an empty quantity or empty totals.
                            area = Double.parseDouble(productGroup.getArea()) * 10000;
                            money = Double.parseDouble(productGroup.getMoney());
                            tvAreaAll.setText(new StringBuffer().append(productGroup.getArea()).append("㎡"));

                            // This sets the panels for the loaded box and pressure line types,
                            // syncs the radios with together and recomputes.
                            updateFormView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    /**
     * Reads the product id, name, price and minimum area from the intent, plus an optional bundle
     * holding the cart entry id and the mode; with no bundle, orderMode stays 0.
     */
    @Override
    protected void initData() {
        if (null != getIntent()) {
            productId = getIntent().getStringExtra(JumpUtil.KEY_ID);
            title = getIntent().getStringExtra(JumpUtil.KEY_NAME);
            price = getIntent().getStringExtra(JumpUtil.KEY_PRICE);
            minArea = getIntent().getStringExtra(JumpUtil.KEY_MIN_AREA);
            // An empty or missing price keeps the default unitPrice of 2.0.
            if (!TextUtils.isEmpty(price)) unitPrice = Double.parseDouble(price);
            Bundle bundle = getIntent().getBundleExtra(JumpUtil.KEY_BUNDLE);
            if (null != bundle) {
                orderProductId = bundle.getString(JumpUtil.KEY_DATA);
                orderMode = bundle.getInt(JumpUtil.KEY_TYPE);
            }
        }
    }

    /**
     * Handles the selector rows, the mode radios and both action buttons. The formula fields open
     * SelectActivity with the type codes that onEvent switches on.
     */
    @OnClick({R.id.lin_box, R.id.lin_yaxian, R.id.radio_yes, R.id.radio_no, R.id.btn_cart, R.id.btn_buy, R.id.edt_horizontal, R.id.edt_vertical1, R.id.edt_vertical2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_box:
                JumpUtil.startWithType(activity, SelectActivity.class, 0);
                break;
            case R.id.lin_yaxian:
                JumpUtil.startWithType(activity, SelectActivity.class, 1);
                break;
            // The radios are set by hand in both directions, and updateFormView redraws the panel
            // and recalculates for the new mode.
            case R.id.radio_yes:
                radioYes.setChecked(true);
                radioNo.setChecked(false);
                together = 0;
                updateFormView();
                break;
            case R.id.radio_no:
                radioYes.setChecked(false);
                radioNo.setChecked(true);
                together = 1;
                updateFormView();
                break;
            case R.id.btn_cart:
                // Both total fields must have text. The length, width and height fields are
                // checked only when visible, because some panels hide them.
                if (TextUtils.isEmpty(edtLongAll.getText().toString()) || TextUtils.isEmpty(edtWidthAll.getText().toString())) {
                    ToastUtil.show(activity, "请输入长宽高");
                    return;
                }
                if (edtLong.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtLong.getText().toString())) {
                    ToastUtil.show(activity, "请输入长宽高");
                    return;
                }
                if (edtWidth.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtWidth.getText().toString())) {
                    ToastUtil.show(activity, "请输入长宽高");
                    return;
                }
                if (edtHeight.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtHeight.getText().toString())) {
                    ToastUtil.show(activity, "请输入长宽高");
                    return;
                }
                if (TextUtils.isEmpty(edtZhi.getText().toString())) {
                    ToastUtil.show(activity, "请输入数量");
                    return;
                }
                // The stored area is in cm², so it is divided by 10000 before the comparison with
                // minArea in ㎡. For example, 18319.5 cm² is 1.83 ㎡, which is rejected when minArea
                // is "2".
                if (!TextUtils.isEmpty(minArea)) {
                    if (area / 10000 < Double.parseDouble(minArea)) {
                        ToastUtil.show(activity, (title + " 订单面积不能低于" + minArea + "㎡"));
                        return;
                    }
                }
                addToCart();
                break;
            case R.id.btn_buy:
                if (TextUtils.isEmpty(edtLongAll.getText().toString()) || TextUtils.isEmpty(edtWidthAll.getText().toString())) {
                    ToastUtil.show(activity, "请输入长宽高");
                    return;
                }
                if (edtLong.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtLong.getText().toString())) {
                    ToastUtil.show(activity, "请输入长宽高");
                    return;
                }
                if (edtWidth.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtWidth.getText().toString())) {
                    ToastUtil.show(activity, "请输入长宽高");
                    return;
                }
                if (edtHeight.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edtHeight.getText().toString())) {
                    ToastUtil.show(activity, "请输入长宽高");
                    return;
                }
                if (TextUtils.isEmpty(edtZhi.getText().toString())) {
                    ToastUtil.show(activity, "请输入数量");
                    return;
                }
                if (!TextUtils.isEmpty(minArea)) {
                    if (area / 10000 < Double.parseDouble(minArea)) {
                        ToastUtil.show(activity, (title + " 订单面积不能低于" + minArea + "㎡"));
                        return;
                    }
                }
                // A new order passes every value to BuyOrderActivity without a request. The money
                // here is recomputed from area and unitPrice, not read from the money field.
                if (orderMode == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("typeInt", 1);
                    bundle.putString("longStr", landscapeFormula);
                    bundle.putString(JumpUtil.KEY_ID, productId);
                    bundle.putString("widthStr", portraitFormula);
                    bundle.putInt("box", boxId);
                    bundle.putInt("yaxian", pressureLineId);
                    bundle.putString("landscape", landscape);
                    bundle.putString("portrait", portrait);
                    bundle.putInt("together", together);
                    bundle.putString("width", edtWidth.getText().toString());
                    bundle.putString("long", edtLong.getText().toString());
                    bundle.putString("height", edtHeight.getText().toString());
                    bundle.putString("widthAll", edtWidthAll.getText().toString());
                    bundle.putString("longAll", edtLongAll.getText().toString());
                    bundle.putString("number", edtZhi.getText().toString());
                    bundle.putString("pian", edtPian.getText().toString());
                    bundle.putString("area", decimalFormat.format(area / 10000));
                    bundle.putString("price", price);
                    bundle.putString("money", decimalFormat.format(area / 10000 * unitPrice));
                    bundle.putString("title", title);
                    // Builds the line shown for the order, joining the box name, the pressure line
                    // name and the mode text with "-".
                    bundle.putString("type", new StringBuilder()
                            .append(tvBox.getText().toString())
                            .append("-")
                            .append(tvYaxian.getText().toString())
                            .append("-")
                            .append(together == 0 ? "连做" : "不连做").toString());
                    JumpUtil.jump(activity, BuyOrderActivity.class, bundle);
                } else {
                    // Edit mode saves straight to the cart entry; the checks above run here as
                    // well.
                    editCart();
                }

                break;
            case R.id.edt_horizontal:
                JumpUtil.startWithType(activity, SelectActivity.class, 2);
                break;
            case R.id.edt_vertical1:
                JumpUtil.startWithType(activity, SelectActivity.class, 3);
                break;
            case R.id.edt_vertical2:
                JumpUtil.startWithType(activity, SelectActivity.class, 3);
                break;
        }
    }

    /**
     * Sends the edited entry with the same fields as addToCart, keyed by order_product_id and
     * product_group_id. It closes the screen only when the server answers 200, and shows the
     * server message in every case.
     */
    private void editCart() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("order_product_id", orderProductId);
        map.put("product_group_id", productGroup == null ? "" : productGroup.getProduct_group_id());
        map.put("box_id", "" + boxId);
        map.put("pressure_line_id", "" + pressureLineId);
        map.put("even", together == 0 ? "连做" : "不连做");
        map.put("length", edtLong.getText().toString());
        map.put("width", edtWidth.getText().toString());
        map.put("height", edtHeight.getText().toString());
        map.put("landscape", landscape);
        map.put("portrait", portrait);
        map.put("landscape_formula", landscapeFormula);
        map.put("portrait_formula", portraitFormula);
        map.put("total_length", edtLongAll.getText().toString());
        map.put("total_width", edtWidthAll.getText().toString());
        map.put("few", edtZhi.getText().toString());
        // In 连做 mode one piece is sent per item whatever edtPian shows; otherwise the piece
        // field's text is sent.
        map.put("piece", together == 0 ? "1" : edtPian.getText().toString());
        // area goes out in ㎡ with two decimals, while money goes out as stored, so in edit mode it
        // may still be the loaded server value.
        map.put("area", decimalFormat.format(area / 10000));
        map.put("money", decimalFormat.format(money));

        RetrofitManage.editGroupCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel result) {
                        ToastUtil.show(activity, result.getMessage());
                        if (result.getCode() == 200) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    /**
     * Posts the current form as a new cart item for productId. It shows the server's message and
     * stays on the screen, so the same form can be added again.
     */
    private void addToCart() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("product_id", productId);
        map.put("box_id", "" + boxId);
        map.put("pressure_line_id", "" + pressureLineId);
        map.put("even", together == 0 ? "连做" : "不连做");
        map.put("length", edtLong.getText().toString());
        map.put("width", edtWidth.getText().toString());
        map.put("height", edtHeight.getText().toString());
        map.put("landscape", landscape);
        map.put("portrait", portrait);
        map.put("landscape_formula", landscapeFormula);
        map.put("portrait_formula", portraitFormula);
        map.put("total_length", edtLongAll.getText().toString());
        map.put("total_width", edtWidthAll.getText().toString());
        map.put("few", edtZhi.getText().toString());
        map.put("piece", together == 0 ? "1" : edtPian.getText().toString());
        map.put("area", decimalFormat.format(area / 10000));
        map.put("money", decimalFormat.format(money));
        RetrofitManage.addGroupCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel result) {
                        ToastUtil.show(activity, result.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    /**
     * First switches the labels between the box 7 layout (typed totals and five vertical parts)
     * and the formula layout used by the other types. Then it picks the panel, where pressure line
     * type 2 wins over the box type. It ends with updateRadio, which also recalculates.
     */
    private void updateFormView() {
        // Box 7 replaces the formula row with edtHorizontal2 and the five edtNew fields that
        // calculateArea adds up.
        if (boxId == 7) {
            linNew.setVisibility(View.VISIBLE);
            tvHorizontalStart.setText("横向总长(cm)");
            tvVerticalStart.setText("纵向总长(五条压线可选填)");
            edtHorizontal2.setVisibility(View.VISIBLE);
            tvHorizontal.setVisibility(View.GONE);
            tvVertical1.setVisibility(View.GONE);
            tvVertical2.setVisibility(View.GONE);
            tvVertical3.setVisibility(View.GONE);
            linCm.setVisibility(View.GONE);

        } else {
            linNew.setVisibility(View.GONE);
            tvHorizontalStart.setText("横向公式");
            tvVerticalStart.setText("纵向公式");
            edtHorizontal2.setVisibility(View.GONE);
            tvHorizontal.setVisibility(View.VISIBLE);
            tvVertical1.setVisibility(View.VISIBLE);
            tvVertical2.setVisibility(View.VISIBLE);
            tvVertical3.setVisibility(View.VISIBLE);
            linCm.setVisibility(View.VISIBLE);
        }
        // A box id outside 1 to 7 with another pressure line type changes no panel, and
        // calculateArea then leaves the totals and formulas from the previous type in place.
        if (pressureLineId == 2) {
            showTypeYaxian();
        } else {
            if (boxId == 1) {
                showTypeOne();
            } else if (boxId == 2) {
                showTypeTwo();
            } else if (boxId == 3) {
                showTypeThree();
            } else if (boxId == 4) {
                showTypeFourFive();
            } else if (boxId == 5) {
                showTypeFourFive();
            } else if (boxId == 6) {
                showTypeSix();
            } else if (boxId == 7) {
                showTypeSeven();
            }
        }
        // This has to run after the showType method, because box types 3 and 6 force together; the
        // radios and the recalculation then see the forced value.
        updateRadio();
    }

    /**
     * Builds longAll and widthAll from the box type's formula, or reads them from the total fields
     * for pressure line type 2. It writes the totals back, sets the piece count, then works out
     * area and money. It returns early when the quantity or the totals are empty, and area and
     * money then keep their previous values.
     */
    private void calculateArea() {
        // 只输入了小数点时还不是数字，等输完再算
        for (EditText e : new EditText[]{edtLong, edtWidth, edtHeight, edtHorizontal2, edtNew1, edtNew2, edtNew3, edtNew4, edtNew5,
                edtLongAll, edtWidthAll}) {
            if (e.getText().toString().equals(".")) return;
        }
        // These locals shadow the landscape field. They come from the displayed values, and empty
        // fields count as 0.
        Double landscape = TextUtils.isEmpty(edtHorizontal.getText().toString()) ? 0 : Double.parseDouble(edtHorizontal.getText().toString());
        Double portrait1 = TextUtils.isEmpty(edtVertical1.getText().toString()) ? 0 : Double.parseDouble(edtVertical1.getText().toString());
        Double portrait2 = TextUtils.isEmpty(edtVertical2.getText().toString()) ? 0 : Double.parseDouble(edtVertical2.getText().toString());
        Double length = TextUtils.isEmpty(edtLong.getText().toString()) ? 0 : Double.parseDouble(edtLong.getText().toString());
        Double width = TextUtils.isEmpty(edtWidth.getText().toString()) ? 0 : Double.parseDouble(edtWidth.getText().toString());
        Double height = TextUtils.isEmpty(edtHeight.getText().toString()) ? 0 : Double.parseDouble(edtHeight.getText().toString());
        // With pressure line type 2 the totals are typed in by hand, so no formula is built
        if (pressureLineId != 2) {
            // With landscape 3.5, length 30, width 20, height 15 and portrait 0.4, 连做 gives
            // longAll 3.5+30+20+30+20 = 103.5, and 不连做 gives 3.5+30+20 = 53.5.
            if (boxId == 1) {
                if (together == 0) {
                    longAll = landscape + length + width + length + width;
                    landscapeFormula = landscape + "+" + length + "+" + width + "+" + length + "+" + width;
                } else {
                    longAll = landscape + length + width;
                    landscapeFormula = landscape + "+" + length + "+" + width;
                }

                // The example gives (20+0.4)/2 + 15 + (20+0.4)/2 = 10.2+15+10.2 = 35.4.
                widthAll = (width + portrait1) / 2 + height + (width + portrait2) / 2;
                // The halves are formatted with "0.00", while height goes through Double's own
                // string form, giving "10.20+15.0+10.20".
                portraitFormula = decimalFormat.format((float) ((width + portrait1) / 2)) + "+" + height + "+" + decimalFormat.format((float) ((width + portrait1) / 2));
            } else if (boxId == 2) {
                if (together == 0) {
                    longAll = landscape + length + width + length + width;
                    landscapeFormula = landscape + "+" + length + "+" + width + "+" + length + "+" + width;
                } else {
                    longAll = landscape + length + width;
                    landscapeFormula = landscape + "+" + length + "+" + width;
                }
                // The example gives 20−0.4+15+20−0.4 = 54.2.
                widthAll = width - portrait1 + height + width - portrait2;
                portraitFormula = width + "-" + portrait1 + "+" + height + "+" + width + "-" + portrait2;
            } else if (boxId == 3) {
                // Box type 3 has no 连做 branch because showTypeThree always sets together to 1.
                // edtVertical2 is hidden for this type but still holds the portrait value written
                // by onEvent case 3.
                longAll = landscape + length + width;
                widthAll = height + width + portrait2;
                landscapeFormula = landscape + "+" + length + "+" + width;
                portraitFormula = height + "+" + width + "+" + portrait2;
            } else if (boxId == 4) {
                if (together == 0) {
                    longAll = landscape + length + width + length + width;
                    landscapeFormula = landscape + "+" + length + "+" + width + "+" + length + "+" + width;
                } else {
                    longAll = landscape + length + width;
                    landscapeFormula = landscape + "+" + length + "+" + width;
                }
                // Box types 4 and 5 share this formula: 15 + (20+0.4)/2 = 25.2 in the example.
                widthAll = height + (width + portrait2) / 2;
                portraitFormula = height + "+" + decimalFormat.format((float) ((width + portrait1) / 2));
            } else if (boxId == 5) {
                if (together == 0) {
                    longAll = landscape + length + width + length + width;
                    landscapeFormula = landscape + "+" + length + "+" + width + "+" + length + "+" + width;
                } else {
                    longAll = landscape + length + width;
                    landscapeFormula = landscape + "+" + length + "+" + width;
                }

                widthAll = height + (width + portrait2) / 2;
                portraitFormula = height + "+" + decimalFormat.format((float) ((width + portrait1) / 2));
            } else if (boxId == 6) {
                // Box type 6 ignores landscape and portrait: height 10, length 30 and width 20
                // give 10+30+10 = 50 by 10+20+10 = 40.
                longAll = height + length + height;
                widthAll = height + width + height;
                landscapeFormula = height + "+" + length + "+" + height;
                portraitFormula = height + "+" + width + "+" + height;
            } else if (boxId == 7) {
                // Box type 7 takes the length total as typed in edtHorizontal2, and the width
                // total is the sum of up to five parts, where empty ones count as 0.
                longAll = TextUtils.isEmpty(edtHorizontal2.getText().toString()) ? 0 : Double.parseDouble(edtHorizontal2.getText().toString());
                landscapeFormula = TextUtils.isEmpty(edtHorizontal2.getText().toString()) ? "" : edtHorizontal2.getText().toString();
                // Parts 10 and 20 with the rest empty give widthAll 30, and the formula reads
                // "10.0+20.0+0.0+0.0+0.0".
                widthAll = (TextUtils.isEmpty(edtNew1.getText().toString()) ? 0 : Double.parseDouble(edtNew1.getText().toString())) +
                        (TextUtils.isEmpty(edtNew2.getText().toString()) ? 0 : Double.parseDouble(edtNew2.getText().toString())) +
                        (TextUtils.isEmpty(edtNew3.getText().toString()) ? 0 : Double.parseDouble(edtNew3.getText().toString())) +
                        (TextUtils.isEmpty(edtNew4.getText().toString()) ? 0 : Double.parseDouble(edtNew4.getText().toString())) +
                        (TextUtils.isEmpty(edtNew5.getText().toString()) ? 0 : Double.parseDouble(edtNew5.getText().toString()));
                portraitFormula = (TextUtils.isEmpty(edtNew1.getText().toString()) ? 0 : Double.parseDouble(edtNew1.getText().toString())) + "+" +
                        (TextUtils.isEmpty(edtNew2.getText().toString()) ? 0 : Double.parseDouble(edtNew2.getText().toString())) + "+" +
                        (TextUtils.isEmpty(edtNew3.getText().toString()) ? 0 : Double.parseDouble(edtNew3.getText().toString())) + "+" +
                        (TextUtils.isEmpty(edtNew4.getText().toString()) ? 0 : Double.parseDouble(edtNew4.getText().toString())) + "+" +
                        (TextUtils.isEmpty(edtNew5.getText().toString()) ? 0 : Double.parseDouble(edtNew5.getText().toString()));
            }
        } else {
            // For pressure line type 2 the user's own totals are used as the dimensions, and empty
            // fields count as 0.
            longAll = TextUtils.isEmpty(edtLongAll.getText().toString()) ? 0 : Double.parseDouble(edtLongAll.getText().toString());
            widthAll = TextUtils.isEmpty(edtWidthAll.getText().toString()) ? 0 : Double.parseDouble(edtWidthAll.getText().toString());
        }
        if (pressureLineId != 2) {
            // The totals are blanked only when no dimension is set. The longAll check keeps box 7
            // totals, which come from edtHorizontal2 rather than length, width or height.
            if (height == 0 && length == 0 && width == 0 && !(longAll > 0)) {
                edtLongAll.setText("");
                edtWidthAll.setText("");
            } else {
                // These writes fire onTextChanged, which skips them by the reference check, so the
                // method does not run itself again.
                edtLongAll.setText(new StringBuffer().append(decimalFormat.format(longAll)));
                edtWidthAll.setText(new StringBuffer().append(decimalFormat.format(widthAll)));
            }
        }
        // With no quantity there is nothing to multiply by, so the piece count, area and money are
        // left as they are.
        if (TextUtils.isEmpty(edtZhi.getText().toString())) {
            return;
        }

        // The piece count is always twice the quantity, so 5 gives 10, and any value typed into
        // the piece field is replaced on the next recalculation.
        edtPian.setText(new StringBuffer().append(Integer.parseInt(edtZhi.getText().toString()) * 2));
        if (TextUtils.isEmpty(edtLongAll.getText().toString()) || TextUtils.isEmpty(edtWidthAll.getText().toString())) {
            return;
        }
        // area is kept in cm², divided by 10000 for ㎡; one sheet a box when 连做, else the pieces (片)
        area = Double.parseDouble(edtLongAll.getText().toString()) *
                Double.parseDouble(edtWidthAll.getText().toString()) *
                Double.parseDouble((together == 0 || TextUtils.isEmpty(edtPian.getText().toString()) ? edtZhi : edtPian).getText().toString());
        // For 连做 with totals 103.5 × 35.4 and quantity 5, area is 18319.5 cm², shown as "1.83㎡".
        // For 不连做, 53.5 × 35.4 × 10 pieces gives 18939 cm², shown as "1.89㎡".
        tvAreaAll.setText(new StringBuffer().append(decimalFormat.format(area / 10000)).append("㎡"));
        // At the default unit price of 2.0, 18319.5 cm² gives 1.83195 × 2.0 = 3.6639, shown as
        // "¥3.66".
        money = area / 10000 * unitPrice;
        tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">%s", "¥" + decimalFormat.format(area / 10000 * unitPrice))));
    }

    /**
     * Makes the two radio buttons match together, because a showType method may have changed it
     * without touching them, then recomputes with the current mode.
     */
    private void updateRadio() {
        if (together == 0) {
            radioYes.setChecked(true);
            radioNo.setChecked(false);
        } else {
            radioYes.setChecked(false);
            radioNo.setChecked(true);
        }
        // This is the recalculation that ends every updateFormView call.
        calculateArea();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Switches the two total fields between typing and display-only. They are enabled only for
     * pressure line type 2, where the totals are not computed. Disabling leaves their text in
     * place, so calculateArea can still write into them.
     */
    private void setInputEnabled(boolean isEnabled) {
        edtLongAll.setFocusable(isEnabled);
        edtLongAll.setFocusableInTouchMode(isEnabled);
        edtLongAll.setLongClickable(isEnabled);
        // Focus is requested on the length total and then on the width total, so the width total
        // ends up focused when the fields are enabled.
        if (isEnabled) {
            edtLongAll.requestFocus();
        }
        edtWidthAll.setFocusable(isEnabled);
        edtWidthAll.setFocusableInTouchMode(isEnabled);
        edtWidthAll.setLongClickable(isEnabled);
        if (isEnabled) {
            edtWidthAll.requestFocus();
        }
        edtLongAll.setSelected(isEnabled);
        edtWidthAll.setSelected(isEnabled);
    }

    /**
     * Each watched field fires calculateArea as it empties. edtZhi is emptied before the edtNew
     * fields, so the later calls stop before recomputing area.
     */
    private void clearInputs() {
        edtLongAll.setText("");
        edtWidthAll.setText("");
        edtLong.setText("");
        edtWidth.setText("");
        edtHeight.setText("");
        edtPian.setText("");
        edtZhi.setText("");
        edtNew1.setText("");
        edtNew2.setText("");
        edtNew3.setText("");
        edtNew4.setText("");
        edtNew5.setText("");
        edtHorizontal2.setText("");
    }

    /**
     * Panel for box type 1. It shows all three formula inputs, and the 连做 choice decides between
     * the five-term and three-term length label and whether the piece field is shown.
     */
    private void showTypeOne() {
        radioYes.setVisibility(View.VISIBLE);
        radioNo.setVisibility(View.VISIBLE);
        linV.setVisibility(View.VISIBLE);
        edtHorizontal.setVisibility(View.VISIBLE);
        edtVertical1.setVisibility(View.VISIBLE);
        edtVertical2.setVisibility(View.VISIBLE);
        if (together == 0) {
            tvHorizontal.setText("+ 长 + 宽 + 长 + 宽");
            edtPian.setVisibility(View.GONE);
            tvPian.setVisibility(View.GONE);
            tvZhi.setText("只/片");
        } else {
            tvHorizontal.setText("+ 长 + 宽");
            edtPian.setVisibility(View.VISIBLE);
            tvPian.setVisibility(View.VISIBLE);
            tvZhi.setText("只");
        }
        // These three label texts are the fixed parts of box type 1's widthAll formula in
        // calculateArea, matching (宽 + p1)/2 + 高 + (宽 + p2)/2.
        tvVertical1.setText("(宽 + ");
        tvVertical2.setText(")/2 + 高 + (宽 + ");
        tvVertical3.setText(")/2");
        setInputEnabled(false);
    }

    /**
     * Panel for box type 2. It is the same as box type 1 except for the width labels, which follow
     * widthAll = 宽 − p1 + 高 + 宽 − p2.
     */
    private void showTypeTwo() {
        radioYes.setVisibility(View.VISIBLE);
        radioNo.setVisibility(View.VISIBLE);
        linV.setVisibility(View.VISIBLE);
        edtHorizontal.setVisibility(View.VISIBLE);
        edtVertical1.setVisibility(View.VISIBLE);
        edtVertical2.setVisibility(View.VISIBLE);
        if (together == 0) {
            tvHorizontal.setText("+ 长 + 宽 + 长 + 宽");
            edtPian.setVisibility(View.GONE);
            tvPian.setVisibility(View.GONE);
            tvZhi.setText("只/片");
        } else {
            tvHorizontal.setText("+ 长 + 宽");
            edtPian.setVisibility(View.VISIBLE);
            tvPian.setVisibility(View.VISIBLE);
            tvZhi.setText("只");
        }
        tvVertical1.setText("宽 - ");
        tvVertical2.setText(" + 高 + 宽 - ");
        tvVertical3.setText("");
        setInputEnabled(false);
    }

    /**
     * Panel for box type 3. It allows only 不连做, hiding the 连做 radio and the second vertical input.
     * The piece field's visibility and tvZhi's text are not set here, so they keep whatever the
     * previous panel left.
     */
    private void showTypeThree() {
        // This is set before updateRadio and calculateArea run, so both use the three-term length
        // for this type.
        together = 1;
        radioYes.setVisibility(View.GONE);
        radioNo.setVisibility(View.VISIBLE);
        linV.setVisibility(View.VISIBLE);
        edtHorizontal.setVisibility(View.VISIBLE);
        edtVertical1.setVisibility(View.VISIBLE);
        edtVertical2.setVisibility(View.GONE);
        tvHorizontal.setText("+ 长 + 宽");
        tvVertical1.setText("高 + 宽 + ");
        tvVertical2.setText("");
        tvVertical3.setText("");
        setInputEnabled(false);
    }

    /**
     * Panel shared by box types 4 and 5. Only the second vertical input is shown, matching
     * widthAll = 高 + (宽 + p2)/2.
     */
    private void showTypeFourFive() {
        radioYes.setVisibility(View.VISIBLE);
        radioNo.setVisibility(View.VISIBLE);
        linV.setVisibility(View.VISIBLE);
        edtHorizontal.setVisibility(View.VISIBLE);
        edtVertical1.setVisibility(View.GONE);
        edtVertical2.setVisibility(View.VISIBLE);
        edtPian.setVisibility(View.GONE);
        if (together == 0) {
            tvHorizontal.setText("+ 长 + 宽 + 长 + 宽");
            edtPian.setVisibility(View.GONE);
            tvPian.setVisibility(View.GONE);
            tvZhi.setText("只/片");
        } else {
            tvHorizontal.setText("+ 长 + 宽");
            edtPian.setVisibility(View.VISIBLE);
            tvPian.setVisibility(View.VISIBLE);
            tvZhi.setText("只");
        }
        tvVertical1.setText("");
        tvVertical2.setText("高 + (宽 + ");
        tvVertical3.setText(")/2");
        setInputEnabled(false);
    }

    /**
     * Panel for box type 6. It allows only 连做 and hides every landscape and portrait input,
     * because that formula uses only length, width and height.
     */
    private void showTypeSix() {
        // This is forced before updateRadio, so the hidden 不连做 choice never reaches the
        // calculation for this type.
        together = 0;
        radioYes.setVisibility(View.VISIBLE);
        radioNo.setVisibility(View.GONE);
        linV.setVisibility(View.VISIBLE);
        edtHorizontal.setVisibility(View.GONE);
        edtVertical1.setVisibility(View.GONE);
        edtVertical2.setVisibility(View.GONE);
        edtPian.setVisibility(View.GONE);
        tvPian.setVisibility(View.GONE);
        tvZhi.setText("只/片");
        tvHorizontal.setText("高+ 长 + 高");
        tvVertical1.setText("");
        tvVertical2.setText("");
        tvVertical3.setText("高+ 宽 + 高");
        setInputEnabled(false);
    }

    /**
     * Panel for box type 7. It hides the formula inputs, since the totals come from edtHorizontal2
     * and the five edtNew fields shown by updateFormView, and it leaves together as it is.
     */
    private void showTypeSeven() {
        radioYes.setVisibility(View.VISIBLE);
        radioNo.setVisibility(View.VISIBLE);
        linV.setVisibility(View.VISIBLE);
        edtHorizontal.setVisibility(View.GONE);
        edtVertical1.setVisibility(View.GONE);
        edtVertical2.setVisibility(View.GONE);
        tvVertical1.setText("");
        tvVertical2.setText("");
        tvVertical3.setText("");
        tvHorizontal.setText("");
        edtPian.setVisibility(View.GONE);
        tvPian.setVisibility(View.GONE);
        tvZhi.setText("只/片");
        tvHorizontal.setText("高+ 长 + 高");
        tvVertical1.setText("");
        tvVertical2.setText("");
        tvVertical3.setText("高+ 宽 + 高");
        setInputEnabled(false);
    }

    /**
     * Panel for pressure line type 2. It hides the formula row and makes the two total fields
     * editable, because calculateArea reads them as input instead of writing them.
     */
    private void showTypeYaxian() {
        radioYes.setVisibility(View.VISIBLE);
        radioNo.setVisibility(View.VISIBLE);
        linV.setVisibility(View.GONE);
        edtHorizontal.setVisibility(View.GONE);
        edtVertical1.setVisibility(View.GONE);
        edtVertical2.setVisibility(View.GONE);
        edtPian.setVisibility(View.GONE);
        tvPian.setVisibility(View.GONE);
        tvZhi.setText("只/片");
        tvHorizontal.setText("高+ 长 + 高");
        tvVertical1.setText("");
        tvVertical2.setText("");
        tvVertical3.setText("高+ 宽 + 高");
        // This is the only panel that enables the total fields; every other showType method
        // disables them.
        setInputEnabled(true);
    }
}
