/*
 * Builds and pays for a checkout order in one of two modes: a packaged box configuration
 * (orderType 1) or a plain product with colour, size and count. initData copies the launch bundle
 * into fields. initView then picks the mode and asks the server for a preview through
 * RetrofitManage, and the returned entity is kept and shown. Address and invoice choices come back
 * through EventBus and change the shared fields addressId and hasInvoice and the displayed total.
 * Pressing buy opens a payment sheet. Paying submits the order and hands the reply to WeChat Pay
 * or Alipay, or finishes a balance payment after a password dialog.
 */
package com.yang.potato.papermall.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.AuthResult;
import com.yang.potato.papermall.entity.BuyGroupEntity;
import com.yang.potato.papermall.entity.BuyNotGroupEntity;
import com.yang.potato.papermall.entity.PayEntity;
import com.yang.potato.papermall.entity.PayResult;
import com.yang.potato.papermall.event.AddressEvent;
import com.yang.potato.papermall.event.InvoiceEvent;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.ActivityCacheUtil;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.LogUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_suk)
    TextView tvSuk;
    @BindView(R.id.tv_values)
    TextView tvValues;
    @BindView(R.id.tv_small_money)
    TextView tvSmallMoney;
    @BindView(R.id.edt_leave)
    EditText edtLeave;
    @BindView(R.id.tv_types)
    TextView tvType;
    @BindView(R.id.line_coupon)
    TextView linCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_money_all)
    TextView tvMoneyAll;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_fare)
    TextView tvFare;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.line_address)
    LinearLayout linAddress;
    @BindView(R.id.lin_invoice)
    LinearLayout linInvoice;
    @BindView(R.id.lin_all)
    LinearLayout linAll;

    /* 套餐 lin1 非套餐lin2*/
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    RelativeLayout lin2;
    @BindView(R.id.lin3)
    LinearLayout lin3;

    /**
     * Null until the first tap on buy; onBackPressed checks it before use.
     */
    private PopupWindow popupWindow;
    /**
     * Replaced with a new holder each time showPayPopup builds the sheet.
     */
    private ViewHolder viewHolder;
    /**
     * Filled in by showPwdDialog to size the password dialog.
     */
    private DisplayMetrics metrics;
    /**
     * Read from the bundle key buy_type; when non-empty, initView parses it as an integer and lets
     * it override orderType, so a non-numeric value throws NumberFormatException.
     */
    private String buyType = "";
    private int orderType = 0; // 订单类型，套餐是1，其他为非套餐
    /**
     * An empty value means a new purchase, and the preview and submit requests carry the full
     * product or box specification; a non-empty value means an existing order is loaded and paid
     * by its ID alone. Most branches in this class switch on it.
     */
    private String orderProductId = "";  // 订单ID
    private int payType = 1; // 支付方式，1=微信，2=支付宝，3=余额支付
    /**
     * Created anew by showPwdDialog for each balance payment; dismissed only after a successful
     * balance result or by its cancel button.
     */
    private Dialog pwdDialog;
    /**
     * Set only by showPwdDialog. The submit methods read it only when payType is 3, and with that
     * pay type they are reached only from the dialog's confirm button, so it is assigned by then.
     */
    private EditText pwdEdit;

    /**
     * Box details to display and submit: the preview's product_group, replaced by order_product
     * when the server returns an existing order.
     */
    private BuyGroupEntity.DataBean.ProductGroupBean productGroup; // 套餐信息
    /**
     * Last successful packaged preview; null until it arrives, and onViewClicked ignores buy and
     * invoice taps while the entity for the current mode is still null.
     */
    private BuyGroupEntity groupEntity = null;
    /**
     * Last successful plain-product preview, with the same null rule as groupEntity.
     */
    private BuyNotGroupEntity notGroupEntity = null;
    /**
     * Set from the preview's default address or from an AddressEvent; the pay button refuses to
     * submit while it is empty.
     */
    private String addressId;  // 地址ID
    /**
     * The pattern 0.00 always yields two decimals, e.g. 127.7 becomes 127.70.
     */
    private DecimalFormat priceFormat;
    /**
     * True only after an InvoiceEvent with a non-empty name; it decides whether totals include the
     * invoice fee and whether invoice fields are sent.
     */
    private boolean hasInvoice = false;
    private String invoiceCode;
    private String invoiceName;
    /**
     * Kept as text; the value 2 makes the submit methods also send invoiceCode as tax_num.
     */
    private String invoiceType;
    /* 商品信息 */
    private String productId;
    private String colourSize;
    /**
     * Item count sent for a new plain purchase; loadNotGroupOrder overwrites it with the count the
     * preview returns.
     */
    private Integer number;
    private String totalPrice;


    /* 套餐信息 */
    private Integer boxId;
    private Integer pressureLineId;
    private Integer together = 0;//连做 0  不连做 其他
    private String length;
    private String width;
    private String height;
    private String landscape;
    private String portrait;
    private String landscapeFormula;
    private String portraitFormula;
    private String totalLength;
    private String totalWidth;
    private String fewCount;
    private String piece;
    private String area;
    private String money;
    private String price;
    private String title;
    private String type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the address and invoice subscribers receive events posted while
        // other screens are in front; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        priceFormat = new DecimalFormat("0.00");
        setTitleText("提交订单");

        LogUtil.log(""+buyType);
        // A non-empty buy_type wins over the typeInt extra that initData stored in orderType.
        if (!TextUtils.isEmpty(buyType)){
            orderType =Integer.parseInt(buyType);
        }


        // Mode 1 shows the box sections lin1 and lin3 and hides the product row lin2; any other
        // value shows the reverse.
        if (orderType == 1) {
            lin1.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.GONE);
            lin3.setVisibility(View.VISIBLE);
            tvName.setText(title);
            loadGroupOrder();
        } else {
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.VISIBLE);
            lin3.setVisibility(View.GONE);
            loadNotGroupOrder();
        }
    }

    /**
     * Requests the packaged preview. RetrofitManage also receives orderProductId; the call runs on
     * the IO scheduler and is observed on the main thread so the handler can touch views.
     */
    private void loadGroupOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        if (TextUtils.isEmpty(orderProductId)) {
            map.put("product_id", productId);
            map.put("box_id", boxId + "");
            map.put("pressure_line_id", pressureLineId + "");
            // together 0 sends 连做 and forces piece to 1 below; any other value sends 不连做 with the
            // piece count from the bundle.
            map.put("even", together == 0 ? "连做" : "不连做");
            map.put("length", length);
            map.put("width", width);
            map.put("height", height);
            map.put("landscape", landscape);
            map.put("portrait", portrait);
            map.put("landscape_formula", landscapeFormula);
            map.put("portrait_formula", portraitFormula);
            map.put("total_length", totalLength);
            map.put("total_width", totalWidth);
            map.put("few", fewCount);
            map.put("piece", together == 0 ? "1" : piece);
            map.put("area", area);
            map.put("money", money);

        } else {
            map.put("order_product_id", orderProductId);// 订单ID
        }

        RetrofitManage.groupToOrder(map,orderProductId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpObserver<BuyGroupEntity>() {
                    @Override
                    public void onNext(BuyGroupEntity data) {
                        handleGroupEntity(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);

                    }

                    // Only code 200 is acted on; any other code leaves groupEntity null, so the
                    // buy and invoice taps stay ignored.
                    public void handleGroupEntity(BuyGroupEntity entity) {
                        if (entity.getCode() == 200) {
                            groupEntity = entity;
                            // When order_product is present it takes precedence over
                            // product_group, so later display and submit code reads one bean
                            // whichever way the order was entered.
                            productGroup=entity.getData().getProduct_group();
                            if (entity.getData().getOrder_product()!=null){
                                productGroup=entity.getData().getOrder_product();
                            }

                            //地址
                            if (entity.getData().getShoping_address() != null) {
                                addressId = entity.getData().getShoping_address().getShoping_address_id();
                                tvAddress.setText(entity.getData().getShoping_address().getName() + "   " + entity.getData().getShoping_address().getMobile());
                                tvAddressInfo.setText(entity.getData().getShoping_address().getAddress());
                            } else {
                                // Without a default address the detail line is hidden and
                                // addressId stays empty until the user picks one.
                                tvAddressInfo.setVisibility(View.GONE);
                            }

                            // 小计与合计
                            tvSmallMoney.setText(Html.fromHtml(String.format("小计：<font color=\"#FC5859\">%s", TextUtils.isEmpty(orderProductId)?"¥" + entity.getData().getProduct().getProduct_price():"¥" + productGroup.getProduct_price())));
                            // Lines from top to bottom: box, pressure line and joint mode;
                            // length×width×height; the two formulas; total length×total width; few
                            // when the mode is 连做, otherwise piece; the area (number when present)
                            // in ㎡; and the unit price, falling back to the product's now_price
                            // when the bean has none.
                            tvValues.setText(Html.fromHtml(String.format("%s<br>%s<br>%s<br>%s<br>%s<br>%s<br>%s<br> <font color=\"#FC5859\">%s", productGroup.getBox() + "-" + productGroup.getPressure_line() + "-" + productGroup.getEven(),
                                    productGroup.getLength() + "×" + productGroup.getWidth() + "×" + productGroup.getHeight(),
                                    productGroup.getLandscape_formula(), productGroup.getPortrait_formula(), productGroup.getTotal_length() + "×" + productGroup.getTotal_width(),
                                    productGroup.getEven().equals("连做") ? productGroup.getFew() : productGroup.getPiece(),
                                    (TextUtils.isEmpty(productGroup.getNumber()) ? productGroup.getArea() : productGroup.getNumber()) + "㎡",
                                    (TextUtils.isEmpty(productGroup.getNow_price()) ? entity.getData().getProduct().getNow_price() : productGroup.getNow_price()) + "元/㎡")
                            ));
                            // The total starts without the invoice fee; onInvoiceEvent recomputes
                            // it when an invoice is chosen.
                            tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", TextUtils.isEmpty(orderProductId)? "" + entity.getData().getProduct().getProduct_price():"" + productGroup.getProduct_price())));


                        }

                    }
                });
    }


    /**
     * Same request pattern for a plain product: a new purchase sends product id, colour/size text,
     * total price and count, while an existing order sends only its ID.
     */
    private void loadNotGroupOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        if (TextUtils.isEmpty(orderProductId)){
            map.put("product_id",productId);
            map.put("colour_size",colourSize);
            map.put("total_price",totalPrice);
            map.put("number",number+"");

        }else{
            map.put("order_product_id", orderProductId);// 订单ID
        }

        RetrofitManage.toOrder(map,orderProductId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpObserver<BuyNotGroupEntity>() {

                    @Override
                    public void onNext(BuyNotGroupEntity data) {
                        handleNotGroupEntity(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }

                    public void handleNotGroupEntity(BuyNotGroupEntity entity) {
                        if (entity.getCode() == 200) {
                            notGroupEntity = entity;
                            // 小计和合计
                            if (entity.getData().getOrder_product()==null){
                                tvSmallMoney.setText(Html.fromHtml(String.format("小计：<font color=\"#FC5859\">%s", "¥" + entity.getData().getProduct().getProduct_price())));
                                // 商品信息
                                GlideLoader.load(activity, entity.getData().getProduct().getImg(), img);
                                tvTitle2.setText(entity.getData().getProduct().getTitle());
                                tvPrice.setText("¥" + entity.getData().getProduct().getNow_price());
                                tvNumber.setText("×" +entity.getData().getProduct().getNumber());
                                number=Integer.valueOf(entity.getData().getProduct().getNumber());
                                tvSuk.setText(entity.getData().getProduct().getColour() + ";" + entity.getData().getProduct().getSize());
                                tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", "" + entity.getData().getProduct().getProduct_price())));

                            }else {
                                tvSmallMoney.setText(Html.fromHtml(String.format("小计：<font color=\"#FC5859\">%s", TextUtils.isEmpty(orderProductId)?"¥" + entity.getData().getOrder_product().getProduct_price():"¥" + entity.getData().getOrder_product().getProduct_price())));
                                // 商品信息
                                GlideLoader.load(activity, entity.getData().getOrder_product().getImg(), img);
                                tvTitle2.setText(entity.getData().getOrder_product().getTitle());
                                tvPrice.setText("¥" + entity.getData().getOrder_product().getNow_price());
                                tvNumber.setText("×" +entity.getData().getOrder_product().getNumber());
                                number=Integer.valueOf(entity.getData().getOrder_product().getNumber());
                                tvSuk.setText(entity.getData().getOrder_product().getColour() + ";" + entity.getData().getOrder_product().getSize());
                                tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", TextUtils.isEmpty(orderProductId)? "" + entity.getData().getOrder_product().getProduct_price():"" + entity.getData().getOrder_product().getProduct_price())));


                            }



                            //地址
                            if (entity.getData().getShoping_address() != null) {
                                // Same address handling as the packaged preview.
                                addressId = entity.getData().getShoping_address().getShoping_address_id();
                                tvAddress.setText(entity.getData().getShoping_address().getName() + "   " + entity.getData().getShoping_address().getMobile());
                                tvAddressInfo.setText(entity.getData().getShoping_address().getAddress());
                            } else {
                                tvAddressInfo.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // All values travel inside one nested bundle stored under JumpUtil.KEY_BUNDLE.
            Bundle bundle = getIntent().getBundleExtra(JumpUtil.KEY_BUNDLE);

            /** 套餐部分 */
            landscapeFormula = bundle.getString("longStr");
            piece = bundle.getString("pian");
            landscape = bundle.getString("landscape");
            portrait = bundle.getString("portrait");
            landscapeFormula = bundle.getString("longStr");
            portraitFormula = bundle.getString("widthStr");
            width = bundle.getString("width");
            length = bundle.getString("long");
            height = bundle.getString("height");
            totalWidth = bundle.getString("widthAll");
            totalLength = bundle.getString("longAll");
            fewCount = bundle.getString("number");
            area = bundle.getString("area");
            price = bundle.getString("price");
            money = bundle.getString("money");
            title = bundle.getString("title");
            type = bundle.getString("type");


            /**
             * 订单部分
             */
            orderProductId = bundle.getString("order_product_id");// 订单ID
            // orderProductId above is null when its key is absent; TextUtils.isEmpty treats null
            // as empty, so that still counts as a new purchase. buyType is parsed later by
            // initView.
            buyType=bundle.getString("buy_type");

              /* 套餐详情参数 */
            boxId=bundle.getInt("box");
            together=bundle.getInt("together");
            pressureLineId=bundle.getInt("yaxian");
            // A typeInt of 0 from a missing key selects plain mode unless buy_type overrides it.
            orderType=bundle.getInt("typeInt");

            /* 商品信息参数 */
            number=bundle.getInt(JumpUtil.KEY_NUMBER);
            productId=bundle.getString(JumpUtil.KEY_ID);
            colourSize=bundle.getString(JumpUtil.KEY_VALUE);
            totalPrice=bundle.getString(JumpUtil.KEY_PRICE);

            LogUtil.log("购买页:productId:" + productId + "  suk:" + colourSize + "  number:" + number);
        }
    }


    /**
     * Handles the page's own buttons; the payment sheet's controls go to onClick instead.
     */
    @OnClick({R.id.btn_buy,R.id.lin_invoice
            , R.id.tv_address_info, R.id.tv_address
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy: // 去支付
                // Hides the soft keyboard, which may be open for the message field, before the
                // sheet covers the page.
                InputMethodManager inputManger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    inputManger.hideSoftInputFromWindow(focusView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Ignores the tap until the preview for the current mode has loaded, because the
                // popup reads its amount from it.
                if (orderType == 1 ? groupEntity == null : notGroupEntity == null) break;
                // Dims the page; the popup's dismiss listener and close button restore it.
                MyUtils.dimBackground(activity);
                showPayPopup();


                break;

            case R.id.lin_invoice: // 发票操作
                if (orderType == 1 ? groupEntity == null : notGroupEntity == null) break;
                // Passes the tax value to InvoiceActivity, taken from the product for a new
                // purchase or from the order bean for an existing order; the user's choice comes
                // back through onInvoiceEvent.
                if (TextUtils.isEmpty(orderProductId)){
                    JumpUtil.jump(activity,InvoiceActivity.class,orderType==1? groupEntity.getData().getProduct().getTax():notGroupEntity.getData().getProduct().getTax());
                }else{
                    JumpUtil.jump(activity,InvoiceActivity.class,orderType==1? productGroup.getTax():notGroupEntity.getData().getOrder_product().getTax());

                }

                break;

            case R.id.tv_address: // 地址
                // Opens the address list with the int 1; a selection posted as an AddressEvent is
                // handled by onAddressEvent.
                JumpUtil.jumpWithInt(activity, ReceivingAddressActivity.class, 1);
                break;
            case R.id.tv_address_info: // 地址
                JumpUtil.jumpWithInt(activity, ReceivingAddressActivity.class, 1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        addressId = event.getId();
        tvAddressInfo.setVisibility(View.VISIBLE);
        tvAddress.setText(event.getName() + "   " + event.getMobile());
        tvAddressInfo.setText(event.getAddress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceEvent(InvoiceEvent event) {
        invoiceCode = event.getCode();
        invoiceName = event.getName();
        // Converted to text for the equals("2") checks in the submit methods.
        invoiceType = event.getType() + "";

        if (!TextUtils.isEmpty(invoiceName)) {

            hasInvoice = true;

            if (TextUtils.isEmpty(orderProductId)){
                if (orderType == 1) {
                    tvInvoice.setText("¥" + groupEntity.getData().getProduct().getInvoice_money());
                    tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", priceFormat.format(groupEntity.getData().getProduct().getProduct_price()+groupEntity.getData().getProduct().getInvoice_money()))));

                } else {
                    tvInvoice.setText("¥" + notGroupEntity.getData().getProduct().getInvoice_money());
                    tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", priceFormat.format(notGroupEntity.getData().getProduct().getProduct_price()+notGroupEntity.getData().getProduct().getInvoice_money()))));

                }
            }else{

                if (orderType == 1) {
                    tvInvoice.setText("¥" + productGroup.getInvoice_money());
                    // The group bean of an existing order holds prices as strings, so they are
                    // parsed to double before adding; a non-numeric value throws
                    // NumberFormatException.
                    tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", priceFormat.format(Double.parseDouble(productGroup.getProduct_price())+Double.parseDouble(productGroup.getInvoice_money())))));

                }
                else {
                    tvInvoice.setText("¥" + notGroupEntity.getData().getOrder_product().getInvoice_money());
                    tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", priceFormat.format(notGroupEntity.getData().getOrder_product().getProduct_price()+notGroupEntity.getData().getOrder_product().getInvoice_money()))));

                }
            }


        } else {

            hasInvoice = false;
            tvInvoice.setText("本次不开具发票");




            if (TextUtils.isEmpty(orderProductId)){
                if (orderType==1){
                    tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", groupEntity.getData().getProduct().getProduct_price())));

                }else{
                    tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", notGroupEntity.getData().getProduct().getProduct_price())));

                }

            }else{
                if (orderType==1){
                    tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", productGroup.getProduct_price())));

                }else{
                    tvMoneyAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">¥%s", notGroupEntity.getData().getOrder_product().getProduct_price())));

                }


            }



        }

    }


    /**
     * Builds a fresh payment sheet on every call. The sheet is full screen width and 80% of the
     * height, e.g. 1536 px on a 1920 px screen. Touches outside dismiss it, and dismissal undims
     * the page.
     */
    private void showPayPopup() {
        // Resets to Alipay (2) on every opening, so a method picked before the sheet was closed
        // does not carry over.
        payType = 2;
        View payView = LayoutInflater.from(activity).inflate(R.layout.popup_pay, null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        viewHolder = new ViewHolder(payView);
        popupWindow = new PopupWindow(payView, dm.widthPixels, (int) (dm.heightPixels * 0.80));
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyUtils.restoreBackground(activity);
            }
        });

        // The amount follows the same logic as 合计: price plus invoice fee formatted to two
        // decimals when hasInvoice, else the raw price. The source bean depends on the mode and on
        // orderProductId.
        if (orderType == 1) {



            if (hasInvoice){
                if (TextUtils.isEmpty(orderProductId)) {
                    viewHolder.tvMoney.setText("¥" + priceFormat.format(groupEntity.getData().getProduct().getProduct_price()+groupEntity.getData().getProduct().getInvoice_money()));
                }else{
                    viewHolder.tvMoney.setText("¥" + priceFormat.format(Double.parseDouble(productGroup.getProduct_price())+Double.parseDouble(productGroup.getInvoice_money())));

                }
            }else{
                if (TextUtils.isEmpty(orderProductId)) {
                    viewHolder.tvMoney.setText("¥" + groupEntity.getData().getProduct().getProduct_price());
                }else{
                    viewHolder.tvMoney.setText("¥" + productGroup.getProduct_price());
                }

            }




        } else {
            if (TextUtils.isEmpty(orderProductId)) {
                if (hasInvoice){
                    viewHolder.tvMoney.setText("¥" + priceFormat.format(notGroupEntity.getData().getProduct().getProduct_price()+notGroupEntity.getData().getProduct().getInvoice_money()));
                }else{
                    viewHolder.tvMoney.setText("¥" + notGroupEntity.getData().getProduct().getProduct_price());

                }
            } else {
                if (hasInvoice){
                    viewHolder.tvMoney.setText("¥" + priceFormat.format(notGroupEntity.getData().getOrder_product().getProduct_price()+notGroupEntity.getData().getOrder_product().getInvoice_money()));
                }else{
                    viewHolder.tvMoney.setText("¥" + notGroupEntity.getData().getOrder_product().getProduct_price());

                }
            }
            }

        // Every sheet control shares this activity's onClick.
        viewHolder.btnPay.setOnClickListener(this);
        viewHolder.linAlipay.setOnClickListener(this);
        viewHolder.linBalance.setOnClickListener(this);
        viewHolder.linWx.setOnClickListener(this);
        viewHolder.radioAlipay.setOnClickListener(this);
        viewHolder.radioBalance.setOnClickListener(this);
        viewHolder.radioWx.setOnClickListener(this);
        viewHolder.imgClose.setOnClickListener(this);

        // Anchored below linAll with no offset.
        popupWindow.showAsDropDown(linAll, 0, 0, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.show(activity, "请选择收货地址");
                    return;
                }
                if (payType == 3) {
                    showPwdDialog();
                } else {
                    if (orderType == 1) {
                        submitGroupOrder();
                    } else {
                        submitNotGroupOrder();
                    }

                }
                break;
            case R.id.img_close:
                // Undims before dismissing; the dismiss listener restores the background as well.
                MyUtils.restoreBackground(activity);
                popupWindow.dismiss();
                break;
            case R.id.lin_alipay:
                // The guard skips the update when this method is already selected.
                if (payType != 2) {
                    payType = 2;
                    viewHolder.radioAlipay.setChecked(true);
                    viewHolder.radioWx.setChecked(false);
                    viewHolder.radioBalance.setChecked(false);
                    viewHolder.tvPayStyle.setText("支付宝支付");
                }
                break;

            case R.id.lin_balance:
                if (payType != 3) {
                    payType = 3;
                    viewHolder.radioAlipay.setChecked(false);
                    viewHolder.radioWx.setChecked(false);
                    viewHolder.radioBalance.setChecked(true);
                    viewHolder.tvPayStyle.setText("余额支付");
                }
                break;
            case R.id.lin_wx:
                if (payType != 1) {
                    payType = 1;
                    viewHolder.radioAlipay.setChecked(false);
                    viewHolder.radioWx.setChecked(true);
                    viewHolder.radioBalance.setChecked(false);
                    viewHolder.tvPayStyle.setText("微信支付");
                }
                break;
            case R.id.radio_alipay:
                if (payType != 2) {
                    payType = 2;
                    viewHolder.radioAlipay.setChecked(true);
                    viewHolder.radioWx.setChecked(false);
                    viewHolder.radioBalance.setChecked(false);
                    viewHolder.tvPayStyle.setText("支付宝支付");
                }
                break;

            case R.id.radio_balance:
                if (payType != 3) {
                    payType = 3;
                    viewHolder.radioAlipay.setChecked(false);
                    viewHolder.radioWx.setChecked(false);
                    viewHolder.radioBalance.setChecked(true);
                    viewHolder.tvPayStyle.setText("余额支付");
                }
                break;
            case R.id.radio_wx:
                if (payType != 1) {
                    payType = 1;
                    viewHolder.radioAlipay.setChecked(false);
                    viewHolder.radioWx.setChecked(true);
                    viewHolder.radioBalance.setChecked(false);
                    viewHolder.tvPayStyle.setText("微信支付");
                }
                break;
        }
    }

    /**
     * Posts the packaged order. A new purchase sends the full box specification from productGroup
     * plus price fields; an existing order sends only its ID and total.
     */
    private void submitGroupOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("shoping_address_id", addressId);

        map.put("pay_type", payType + "");  // 1-微信 2-支付宝 3-余额
        // payType is copied into a final local so the response is handled for the method actually
        // submitted, even if the user picks another method before the reply arrives.
        final int type = payType;
        map.put("pay_note", edtLeave.getText().toString());  // 留言

        map.put("is_invoice", hasInvoice ? "1" : "0");  // 1-开发票
        if (payType == 3) {
            // Only balance payment sends the password typed into the dialog.
            map.put("pay_pwd", pwdEdit.getText().toString()); // 仅余额支付
        }

        if (TextUtils.isEmpty(orderProductId)){ // 订单ID
            map.put("order_money", groupEntity.getData().getProduct().getProduct_price()+"");
        }else{
            map.put("order_money", productGroup.getProduct_price()+"");

        }

        // Invoice fields are sent only when hasInvoice; invoice type 2 also needs the tax number.
        if (hasInvoice) {
            map.put("invoice_type", invoiceType);
            map.put("invoice_money", TextUtils.isEmpty(orderProductId)?groupEntity.getData().getProduct().getInvoice_money()+"" : productGroup.getInvoice_money());
            map.put("look", invoiceName);
            if (invoiceType.equals("2")) {
                map.put("tax_num", invoiceCode);
            }


        }

        if (TextUtils.isEmpty(orderProductId)) {
            map.put("product_id", productId);
            // Reads the money of the preview's product_group directly rather than through
            // productGroup.
            map.put("total_price", groupEntity.getData().getProduct_group().getMoney());

            map.put("box_id", productGroup.getBox_id() + "");
            map.put("pressure_line_id", productGroup.getPressure_line_id() + "");
            map.put("even", productGroup.getEven());
            map.put("length", productGroup.getLength());
            map.put("width", productGroup.getWidth());
            map.put("height", productGroup.getHeight());
            map.put("landscape", productGroup.getLandscape());
            map.put("portrait", productGroup.getPortrait());
            map.put("landscape_formula", productGroup.getLandscape_formula());
            map.put("portrait_formula", productGroup.getPortrait_formula());
            map.put("total_length", productGroup.getTotal_length());
            map.put("total_width", productGroup.getTotal_width());
            map.put("few", productGroup.getFew());
            map.put("piece", productGroup.getPiece());
            map.put("area", TextUtils.isEmpty(productGroup.getNumber()) ? productGroup.getArea() : productGroup.getNumber());
            // money is put twice. HashMap.put replaces the earlier value, so what is sent is the
            // price from the branch below, plus the invoice fee when hasInvoice.
            map.put("money", productGroup.getMoney());
            if (hasInvoice){
                map.put("money",priceFormat.format(groupEntity.getData().getProduct().getProduct_price()+groupEntity.getData().getProduct().getInvoice_money())+"");
            }else{
                map.put("money", groupEntity.getData().getProduct().getProduct_price() + "");

            }


        } else {
            if (hasInvoice){
                // Existing order: the string prices are parsed and summed, then formatted to two
                // decimals.
                map.put("total_price",priceFormat.format(Double.parseDouble(productGroup.getProduct_price())+Double.parseDouble(productGroup.getInvoice_money()))+"");

            }else{
                map.put("total_price", productGroup.getProduct_price() + "");

            }

            if (orderType == 1) {
                map.put("order_product_id", productGroup.getOrder_product_id());
            } else {
                map.put("order_product_id", notGroupEntity.getData().getOrder_product().getOrder_product_id());
            }
        }


        // submitGroupBuy also receives orderProductId; the response is observed on the main
        // thread.
        RetrofitManage.submitGroupBuy(map,orderProductId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpObserver<PayEntity>() {

                    @Override
                    public void onNext(PayEntity data) {
                        handlePayEntity(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);

                    }

                    public void handlePayEntity(PayEntity entity) {
                        // For WeChat and Alipay, a non-200 code only shows the server message;
                        // balance payment handles its own codes below.
                        if (type != 3 && entity.getCode() != 200) {
                            ToastUtil.show(activity, entity.getMessage());
                            return;
                        }
                        switch (type) {
                            case 1: // 微信支付
                                // WeChat Pay takes the signed fields in data; Alipay takes the
                                // nested data as its order string.
                                startWxPay(entity.getData());
                                break;


                            case 2: // 支付宝支付

                                startAliPay(entity.getData().getData().toString());

                                break;

                            case 3: // 余额支付
                                ToastUtil.show(activity, entity.getMessage());
                                // On success the password dialog closes, the order list opens,
                                // ActivityCacheUtil.finishAll runs and this activity finishes.
                                // Code 203 opens ChangePwdActivity with 0, and any other code only
                                // shows the message.
                                if (entity.getCode() == 200) {
                                    pwdDialog.dismiss();
                                    JumpUtil.jump(activity, OrderActivity.class);

                                    ActivityCacheUtil.finishAll();
                                    finish();
                                }else if (entity.getCode()==203){
                                    JumpUtil.jumpWithInt(activity, ChangePwdActivity.class,0);
                                }
                                break;
                        }

                    }
                });


    }

    /**
     * Builds a new password dialog each time at 80% of screen width and 28% of height, e.g. 864 ×
     * 537 px on 1080 × 1920 (1920 × 0.28 = 537.6, truncated by the int cast). Confirm refuses an
     * empty password and otherwise submits the order for the current mode.
     */
    private void showPwdDialog() {
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_mymine, null);
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwdDialog.isShowing()) {
                    pwdDialog.dismiss();
                }
            }
        });

        inflate.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyUtils.getText(pwdEdit))) {
                    ToastUtil.show(activity, "请输入支付密码");
                    return;
                }

                if (orderType == 1) {
                    submitGroupOrder();
                } else {
                    submitNotGroupOrder();

                }
            }
        });

        // Assigned before the dialog shows, so the confirm listener and the submit methods can
        // read it.
        pwdEdit = inflate.findViewById(R.id.edt_pwd);
        pwdDialog = new Dialog(this, R.style.dialog);
        pwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pwdDialog.setContentView(inflate);
        pwdDialog.setCancelable(true);
        Window window = pwdDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) (metrics.heightPixels * 0.28);
        lp.width = (int) (metrics.widthPixels * 0.80);
        window.setAttributes(lp);
        pwdDialog.show();
    }

    /**
     * Posts a plain-product order with the same shared fields and response handling as
     * submitGroupOrder. A new purchase adds product id, colour/size and count; an existing order
     * adds its order_product_id. total_price includes the invoice fee when hasInvoice.
     */
    private void submitNotGroupOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);

        if (payType == 3) {
            map.put("pay_pwd", pwdEdit.getText().toString()); // 仅余额支付
        }
        map.put("shoping_address_id", addressId);

        map.put("pay_type", payType + "");  // 1-微信 2-支付宝 3-余额
        // Captured for the asynchronous handler, as in submitGroupOrder.
        final int type = payType;
        map.put("pay_note", edtLeave.getText().toString());  // 留言

        map.put("is_invoice", hasInvoice ? "1" : "0");  // 1-开发票


        if (TextUtils.isEmpty(orderProductId)){
            map.put("order_money", notGroupEntity.getData().getProduct().getProduct_price() + "");
        }else{
            map.put("order_money", notGroupEntity.getData().getOrder_product().getProduct_price() + "");
        }
        if (hasInvoice) {
            map.put("invoice_type", invoiceType);
            if (TextUtils.isEmpty(orderProductId)) {
                map.put("invoice_money", notGroupEntity.getData().getProduct().getInvoice_money() + "");
            }else{
                map.put("invoice_money", notGroupEntity.getData().getOrder_product().getInvoice_money() + "");

            }
            map.put("look", invoiceName);
            if (invoiceType.equals("2")) {
                map.put("tax_num", invoiceCode);
            }
        }


        if (TextUtils.isEmpty(orderProductId)) {
            map.put("product_id", productId);
            map.put("colour_size", colourSize);
            // Here number holds the count copied back from the preview.
            map.put("number", number + "");
            if (hasInvoice){
                map.put("total_price",priceFormat.format(notGroupEntity.getData().getProduct().getProduct_price()+notGroupEntity.getData().getProduct().getInvoice_money())+"");
            }else{
                map.put("total_price", notGroupEntity.getData().getProduct().getProduct_price() + "");

            }


        } else {
            map.put("order_product_id", notGroupEntity.getData().getOrder_product().getOrder_product_id());
            if (hasInvoice){
                map.put("total_price",priceFormat.format(notGroupEntity.getData().getOrder_product().getProduct_price()+notGroupEntity.getData().getOrder_product().getInvoice_money())+"");
            }else{
                map.put("total_price", notGroupEntity.getData().getOrder_product().getProduct_price() + "");

            }
            }



        RetrofitManage.submitBuy(map,orderProductId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpObserver<PayEntity>() {

                    @Override
                    public void onNext(PayEntity data) {
                        handlePayEntity(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);

                    }

                    public void handlePayEntity(PayEntity entity) {
                        if (type != 3 && entity.getCode() != 200) {
                            ToastUtil.show(activity, entity.getMessage());
                            return;
                        }
                        switch (type) {
                            case 1: // 微信支付
                                startWxPay(entity.getData());
                                break;


                            case 2: // 支付宝支付

                                startAliPay(entity.getData().getData().toString());


                                break;

                            case 3: // 余额支付
                                ToastUtil.show(activity, entity.getMessage());
                                // Balance result: 200 ends checkout and opens the order list, and
                                // 203 opens ChangePwdActivity; any other code leaves the dialog
                                // open after the message.
                                if (entity.getCode() == 200) {
                                    pwdDialog.dismiss();
                                    JumpUtil.jump(activity, OrderActivity.class);
                                    ActivityCacheUtil.finishAll();
                                    finish();
                                }else if (entity.getCode()==203){
                                    JumpUtil.jumpWithInt(activity, ChangePwdActivity.class,0);

                                }
                                break;
                        }

                    }
                });


    }

    /**
     * Registers this activity with ActivityCacheUtil before handing off. It then builds a PayReq
     * from the server's signed data and sends it through the WeChat open SDK; no payment result is
     * read back in this class.
     */
    private void startWxPay(PayEntity.DataBean dataBean) {
        ActivityCacheUtil.addActivity(this);
        final IWXAPI msgApi;
        PayReq req;
        msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");

        req = new PayReq();
        req.appId = dataBean.getAppid();
        req.partnerId = dataBean.getPartnerid();
        req.prepayId = dataBean.getPrepayid();
        req.packageValue = dataBean.getPackagevalue();
        req.nonceStr = dataBean.getNoncestr();
        // The request field is a string, so the timestamp is converted to text.
        req.timeStamp = dataBean.getTimestamp() + "";
        req.sign = dataBean.getSign();
        msgApi.sendReq(req);
    }

    /**
     * Message codes for messageHandler; startAliPay posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map is
     * posted back through messageHandler to the main thread.
     */
    private void startAliPay(final String payInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to that thread's Looper and handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        JumpUtil.jump(activity, OrderActivity.class);
                        ActivityCacheUtil.finishAll();
                        finish();
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(activity, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode
                                ())
                                , Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(activity, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast
                                .LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;

            }
        }
    };

    @Override
    public void onBackPressed() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                MyUtils.restoreBackground(this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Binds the payment sheet's views from popup_pay through ButterKnife; showPayPopup makes a new
     * holder for each sheet.
     */
    public static class ViewHolder {
        @BindView(R.id.img_close)
        ImageView imgClose;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.radio_wx)
        ToggleButton radioWx;
        @BindView(R.id.lin_wx)
        LinearLayout linWx;
        @BindView(R.id.view_view)
        View viewView;
        @BindView(R.id.radio_alipay)
        ToggleButton radioAlipay;
        @BindView(R.id.lin_alipay)
        LinearLayout linAlipay;
        @BindView(R.id.view_view_view)
        View viewViewView;
        @BindView(R.id.radio_balance)
        ToggleButton radioBalance;
        @BindView(R.id.lin_balance)
        LinearLayout linBalance;
        @BindView(R.id.btn_pay)
        Button btnPay;
        @BindView(R.id.tv_pay_style)
        TextView tvPayStyle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
