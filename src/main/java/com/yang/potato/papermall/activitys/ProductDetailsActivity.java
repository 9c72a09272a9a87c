/*
 * Shows one product's detail page and a bottom popup for choosing its size, colour and quantity.
 * initView inflates the ViewStub and copies its bound views into activity fields. It then requests
 * the product by the id that initData reads from the intent, and fills the banner, prices,
 * countdown, progress and HTML description on the main thread. The buy and cart buttons open the
 * popup, which fetches SKU data and tracks the choice in shared fields. The chosen colour id and
 * size id are joined with a comma and matched against each SKU entry's colour_size to show stock.
 * The addToCart flag decides whether the popup's button posts to the cart or opens the order
 * screen.
 */
package com.yang.potato.papermall.activitys;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wang.avi.AVLoadingIndicatorView;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.SkuAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.ProductDetailEntity;
import com.yang.potato.papermall.entity.SkuEntity;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.ActivityCacheUtil;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.GlideImageLoader;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.LogUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.ToastUtil;
import com.yang.potato.papermall.view.DetailsCountDownView;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ProductDetailsActivity extends BaseActivity {
    /**
     * These unannotated view fields stay null until initDetailViews copies them from dynamicView.
     */
    Banner banner;
    TextView tvTitle;//标题
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.btn_cart)
    Button btnCart;
    TextView tvMoneyNow;//现在价格
    TextView tvMoneyOld;//之前的价格
    TextView tvGo;//已经抢了多少
    TextView tvBegin;//开订多少
    ProgressBar progress;//进度
    TextView tvAddress;//地址
    TextView tvCompany;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_back1)
    ImageView imgBack1;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.img_cart1)
    ImageView imgCart1;
    TextView tvArea;
    WebView webView;
    NestedScrollView scrollView;
    @BindView(R.id.lin_btn)
    LinearLayout linBtn;
    @BindView(R.id.lin_topbar)
    RelativeLayout linTopBar;
    @BindView(R.id.load)
    AVLoadingIndicatorView load;
    @BindView(R.id.load_view)
    RelativeLayout loadView;
    DetailsCountDownView countdownView;
    LinearLayout linOrder;//起订使用到的布局
    LinearLayout linCompany;
    @BindView(R.id.parent)
    RelativeLayout parent;
    /**
     * Holds the views bound inside the layout inflated from viewstub; it is created once in
     * initView.
     */
    private MyDynamicView dynamicView;

    /**
     * Binds each annotated id by looking it up inside the view passed to the constructor, not
     * inside the activity.
     */
    public class MyDynamicView {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_money_now)
        TextView tvMoneyNow;
        @BindView(R.id.tv_money_old)
        TextView tvMoneyOld;
        @BindView(R.id.tv_go)
        TextView tvGo;
        @BindView(R.id.tv_begin)
        TextView tvBegin;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.webview)
        WebView webView;
        @BindView(R.id.scrollview)
        NestedScrollView scrollView;
        @BindView(R.id.countdownview)
        DetailsCountDownView countdownview;
        @BindView(R.id.lin_order)
        LinearLayout linOrder;//起订使用到的布局
        @BindView(R.id.lin_company)
        LinearLayout linCompany;

        public MyDynamicView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaced on every showSkuPopup, so listeners and the SKU response always act on the newest
     * popup's views.
     */
    private MyView skuView;

    /**
     * Holds the views of the popup_product layout used for choosing size, colour and quantity.
     */
    public class MyView {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_check)
        TextView tvCheck;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.recycle1)
        RecyclerView recycle1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.recycle2)
        RecyclerView recycle2;
        @BindView(R.id.tv_subtract)
        TextView tvSubtract;
        @BindView(R.id.edt_number)
        EditText edtNumber;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.btn)
        Button btn;
        @BindView(R.id.tv_close)
        TextView tvClose;

        public MyView(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Set only after a response with code 200, so it stays null while the request is pending or
     * has failed.
     */
    private ProductDetailEntity productDetail;//商品详情
    /**
     * Empty until initData copies the intent extra; it is sent as product_id in every request.
     */
    private String productId = "";
    private String selectedNames = "";
    /**
     * Comma-joined colour id then size id, or a single id when only one is chosen. For example,
     * colour "3" and size "7" give "3,7", which is compared with each SKU's colour_size.
     */
    private String selectedIds = "";
    @BindView(R.id.viewstub)
    ViewStub viewstub;
    private SkuEntity skuData;
    private PopupWindow skuPopup;
    /**
     * A value of 1 shows the cart button and makes the main button open the popup; any other value
     * hides the cart button and jumps straight to BuyActivity.
     */
    private int type = 1;
    /**
     * The popup's counter, kept at 1 or more by the minus button and reset each time the popup
     * opens.
     */
    private int quantity = 1;
    private SkuAdapter sizeAdapter;
    private SkuAdapter colourAdapter;
    /**
     * Both lists start empty; the adapters are built on them, and the lists are replaced when SKU
     * data arrives.
     */
    private List<SkuEntity.DataBean.SizeListBean> sizeList = new ArrayList<>();
    private List<SkuEntity.DataBean.SizeListBean> colourList = new ArrayList<>();
    private String sizeName;
    private String sizeId;
    private String colourName;
    private String colourId;
    private boolean addToCart = true; //true 添加至购物车 false 直接购买

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // A ViewStub can be inflated only once, and the returned root is what MyDynamicView binds
        // against. This must run before initDetailViews.
        View view = viewstub.inflate();
        dynamicView = new MyDynamicView(view);
        // Must run before the next lines, because tvMoneyOld and scrollView are null until these
        // aliases are copied.
        initDetailViews();//初始化布局中的控件
        // The OR keeps the flags already set and only adds the strike-through.
        tvMoneyOld.setPaintFlags(tvMoneyOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//给原价加一条删除线
        // Starts an asynchronous request; the views are filled later on the main thread.
        loadProductDetail();
        if (type == 1) {
            btnCart.setVisibility(View.VISIBLE);
        } else {
            btnCart.setVisibility(View.GONE);
        }
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.log(scrollY + "");
                // Fades the top bar in linearly with scroll: 0 at the top, 0.5 at 200 px, and
                // fully opaque from 400 px on.
                linTopBar.setAlpha(scrollY / 400f);
            }
        });

    }

    /**
     * Copies each holder field into the same-named activity field so the rest of the class uses
     * one set of names.
     */
    private void initDetailViews() {
        banner = dynamicView.banner;
        tvTitle = dynamicView.tvTitle;
        tvMoneyNow = dynamicView.tvMoneyNow;
        tvMoneyOld = dynamicView.tvMoneyOld;
        tvGo = dynamicView.tvGo;
        tvBegin = dynamicView.tvBegin;
        progress = dynamicView.progress;
        tvAddress = dynamicView.tvAddress;
        tvCompany = dynamicView.tvCompany;
        tvArea = dynamicView.tvArea;
        webView = dynamicView.webView;
        scrollView = dynamicView.scrollView;
        countdownView = dynamicView.countdownview;
        linOrder = dynamicView.linOrder;
        linCompany = dynamicView.linCompany;
    }

    private void loadProductDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // the callbacks can touch views.
        RetrofitManage.groupBuyInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<ProductDetailEntity>() {
                    @Override
                    public void onError(Throwable t) {
                        LogUtil.log(t.toString());
                        ToastUtil.showError(activity, t);
                    }

                    @Override
                    public void onNext(ProductDetailEntity productDetailEntity) {
                        showDetail(productDetailEntity);
                    }

                    public void showDetail(ProductDetailEntity productDetailEntity) {
                        // Only code 200 fills the page; with any other code the loading overlay
                        // and the hidden button bar stay as they are.
                        if (productDetailEntity.getCode() == 200) {
                            productDetail = productDetailEntity;
                            load.hide();
                            loadView.setVisibility(View.GONE);
                            linBtn.setVisibility(View.VISIBLE);
                            banner.setImageLoader(new GlideImageLoader()).setImages(productDetailEntity.getData().getImg()).start();
                            // A non-empty total marks the group-buy fields as present. Without it,
                            // the countdown, progress, company and minimum-order views are hidden.
                            if (!TextUtils.isEmpty(productDetailEntity.getData().getTotal())) {
                                // end_time is treated as seconds: 2 seconds are added and the sum
                                // is turned into milliseconds, so 1000 becomes 1,002,000.
                                countdownView.setTime((productDetailEntity.getData().getEnd_time() + 2L) * 1000L);
                                // The percentage left unsold. For total "500" and sale "100": (500
                                // - 100) * 100 / 500 = 80, truncated by the int cast.
                                progress.setProgress((int) ((Double.parseDouble(productDetailEntity.getData().getTotal()) - Double.parseDouble(productDetailEntity.getData().getSale())) * 100 / Double.parseDouble(productDetailEntity.getData().getTotal())));
                                tvCompany.setText(productDetailEntity.getData().getCompany());
                                tvGo.setText("已抢" + productDetailEntity.getData().getSale() + "㎡");
                                tvBegin.setText("起订" + productDetailEntity.getData().getOrder() + "㎡");
                            } else {
                                countdownView.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);
                                linCompany.setVisibility(View.GONE);
                                linOrder.setVisibility(View.GONE);
                            }
                            tvTitle.setText(productDetailEntity.getData().getTitle());
                            tvMoneyNow.setText("¥" + productDetailEntity.getData().getNow_price());
                            tvMoneyOld.setText("¥" + productDetailEntity.getData().getOld_price());
                            // An empty stint or address leaves the layout's own text in place.
                            if (!TextUtils.isEmpty(productDetailEntity.getData().getStint())){
                                tvArea.setText("限制地区销售："+ productDetailEntity.getData().getStint());
                            }
                            if (!TextUtils.isEmpty(productDetailEntity.getData().getAddress())){
                                tvAddress.setText(""+ productDetailEntity.getData().getAddress());
                            }
                            // Sets an inline style on every img in the description HTML so images
                            // scale to the WebView's width. Any style already on the tag is
                            // replaced.
                            Document document = Jsoup.parse(productDetailEntity.getData().getContent());
                            Elements elements = document.select("img");
                            if (elements.size() > 0) {
                                for (int i = 0; i < elements.size(); i++) {
                                    elements.get(i).attr("style", "width: 100%; height: auto;");
                                }
                            }
                            // A null base URL means relative links in the content have no page to
                            // resolve against.
                            webView.loadDataWithBaseURL(null, document.toString(), "text/html", "UTF-8", null);
                        }
                    }

                });
    }

    @Override
    protected boolean isTranslucentStatus() {
        return false;
    }

    @Override
    protected void initData() {
        // productId becomes null if the extra is missing; type defaults to 1.
        productId = getIntent().getStringExtra(JumpUtil.KEY_ID);
        type = getIntent().getIntExtra(JumpUtil.KEY_VALUE, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }


    /**
     * Both back icons simply finish. Only the main button is gated by DataList.checkLogin.
     */
    @OnClick({R.id.img_back, R.id.img_back1, R.id.btn, R.id.btn_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_back1:
                finish();
                break;
            case R.id.btn_cart:
                // The flag is set before the popup opens because the popup's button reads it to
                // choose between addCart and buying.
                addToCart = true;
                MyUtils.dimBackground(activity);
                showSkuPopup();
                break;
            case R.id.btn:
                if (DataList.checkLogin(activity)) {
                    if (type == 1) {
                        addToCart = false;
                        MyUtils.dimBackground(activity);
                        showSkuPopup();
                    } else {
                        // Without the popup, the title joined with norm, the current price and the
                        // minimum order are passed on, all read from productDetail.
                        JumpUtil.jumpToBuy(activity, BuyActivity.class, productDetail.getData().getProduct_id(), productDetail.getData().getTitle() + productDetail.getData().getNorm(), productDetail.getData().getNow_price(), productDetail.getData().getOrder());
                    }
                }
                break;
        }
    }

    /**
     * Posts the current selectedIds as colour_size and the trimmed text of edtNumber as number.
     * The server message is shown whatever the code, and only code 200 closes the popup.
     */
    private void addCart() {
        //发送添加购物车的请求
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("product_id", productId);
        map.put("colour_size", selectedIds);
        map.put("number", skuView.edtNumber.getText().toString().trim());
        RetrofitManage.addCart(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.showError(activity, t);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        showResult(baseModel);
                    }

                    public void showResult(BaseModel baseModel) {
                        ToastUtil.show(activity, baseModel.getMessage());
                        if (baseModel.getCode() == 200) {
                            skuPopup.dismiss();
                            MyUtils.restoreBackground(activity);
                        }
                    }
                });
    }

    private void showSkuPopup() {
        // Resets the choice so nothing carries over from an earlier popup; loadSkuData fills these
        // fields in again.
        quantity = 1;
        selectedNames = "";
        selectedIds = "";
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_product, null);
        skuView = new MyView(view);
        // Built on whatever lists the fields hold now: the empty initial lists on the first open,
        // or the lists from the previous response after that.
        sizeAdapter = new SkuAdapter(sizeList, 0);
        colourAdapter = new SkuAdapter(colourList, 1);
        skuView.recycle1.setLayoutManager(new GridLayoutManager(activity, 4));
        skuView.recycle1.setAdapter(sizeAdapter);
        skuView.recycle2.setLayoutManager(new GridLayoutManager(activity, 4));
        skuView.recycle2.setAdapter(colourAdapter);
        skuView.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuPopup.dismiss();
                MyUtils.restoreBackground(activity);
            }
        });
        skuView.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts from quantity, not from the edit text, so a typed number is ignored until
                // the buy path parses it.
                quantity++;
                skuView.edtNumber.setText(quantity + "");
            }
        });
        skuView.tvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity--;
                // Keeps the count at 1 or more: subtracting from 1 gives 0, which is put back to
                // 1.
                if (quantity < 1) {
                    quantity = 1;
                }
                skuView.edtNumber.setText(quantity + "");
            }
        });
        skuView.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addToCart) {
                    //添加到购物车
                    addCart();
                } else {
                    //立即购买
                    String number = skuView.edtNumber.getText().toString().trim();
                    // One to nine digits allows values from 0 to 999,999,999, which always fit in
                    // an int, so parseInt cannot overflow.
                    if (!number.matches("\\d{1,9}")) {
                        ToastUtil.show(activity, "请输入数量");
                        return;
                    }
                    quantity = Integer.parseInt(number);
                    Bundle bundle = new Bundle();
                    bundle.putInt("typeInt", 0);
                    bundle.putString(JumpUtil.KEY_ID, productId);
                    bundle.putString(JumpUtil.KEY_VALUE, selectedIds);
                    bundle.putInt(JumpUtil.KEY_NUMBER, quantity);
                    // Total price is quantity times now_price as a float string; 3 times "12.5"
                    // gives "37.5".
                    bundle.putString(JumpUtil.KEY_PRICE, String.valueOf(quantity * Float.parseFloat(productDetail.getData().getNow_price())));
                    bundle.putString("buy_type", "2");
                    LogUtil.log("productId:" + productId + "  suk:" + selectedIds + "  number:" + quantity);
                    ActivityCacheUtil.addActivity(activity);
                    JumpUtil.jump(activity, BuyOrderActivity.class, bundle);
                }
            }
        });
        sizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no colour chosen, the ids are just the size. Otherwise the colour comes
                // first, in the same order loadSkuData uses, so the string can match colour_size.
                sizeAdapter.setSelectedPosition(position);
                sizeName = sizeList.get(position).getName();
                sizeId = sizeList.get(position).getSize_id();
                if (TextUtils.isEmpty(colourAdapter.getSelectedId())) {
                    selectedIds = sizeId;
                    selectedNames = sizeName;
                } else {
                    selectedIds = colourId + "," + sizeId;
                    selectedNames = colourName + "," + sizeName;
                }

                updateSkuInfo();
            }
        });
        colourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirrors the size handler, always putting the colour id before the size id.
                colourAdapter.setSelectedPosition(position);
                colourName = colourList.get(position).getName();
                colourId = colourList.get(position).getColour_id();
                if (TextUtils.isEmpty(sizeAdapter.getSelectedId())) {
                    selectedIds = colourId;
                    selectedNames = colourName;
                } else {
                    selectedIds = colourId + "," + sizeId;
                    selectedNames = colourName + "," + sizeName;
                }
                updateSkuInfo();
            }
        });
        // Created before loadSkuData so the response and the handlers can refer to skuPopup. The
        // SKU views are filled once the request returns.
        skuPopup = new PopupWindow(view);
        loadSkuData();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 70% of the screen height at full width; a 1920 px tall screen gives 1344 px.
        int height = (int) (dm.heightPixels * 0.7);
        int width = dm.widthPixels;
        skuPopup.setWidth(width);
        skuPopup.setHeight(height);
        skuPopup.setBackgroundDrawable(null);
        skuPopup.setOutsideTouchable(true);
        skuPopup.setFocusable(true);
        // Lets the keyboard open for edtNumber and resize the popup instead of covering it.
        skuPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        skuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Restores the background on any dismissal, including touches outside. The close button
        // and a successful cart add also call restoreBackground directly.
        skuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyUtils.restoreBackground(activity);
            }
        });
        // Anchors the popup to the root layout with bottom gravity.
        skuPopup.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
    }

    /**
     * Scans every SKU and shows the stock of each one whose colour_size equals selectedIds, so the
     * last match wins. If nothing matches, the previous stock text stays. It relies on skuData
     * from loadSkuData.
     */
    private void updateSkuInfo() {
        LogUtil.log("isCheckId:" + selectedIds);
        skuView.tvCheck.setText("已选:'" + selectedNames + "'");
        for (int i = 0; i < skuData.getData().getSku_List().size(); i++) {
            if (selectedIds.equals(skuData.getData().getSku_List().get(i).getColour_size())) {
                skuView.tvNumber.setText("库存" + skuData.getData().getSku_List().get(i).getNumber() + "件");
            }
        }

    }

    /**
     * Fetches the SKU choices with the token; errors are only logged, so the popup stays without
     * options.
     */
    private void loadSkuData() {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("token", DataList.token);
        RetrofitManage.skuSelect(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<SkuEntity>() {
                    @Override
                    public void onError(Throwable t) {
                        LogUtil.log(t.toString());
                    }

                    @Override
                    public void onNext(SkuEntity skuEntity) {
                        showSku(skuEntity);
                    }

                    public void showSku(SkuEntity skuEntity) {
                        // Any code other than 200 leaves the popup views and the choice fields
                        // untouched.
                        if (skuEntity.getCode() == 200) {
                            skuData = skuEntity;
                            GlideLoader.load(activity, skuEntity.getData().getImg(), skuView.img);
                            skuView.tvPrice.setText("¥" + skuEntity.getData().getNow_price());
                            // Preselects the first colour in the choice fields and replaces
                            // colourList, so the click handler indexes the new list.
                            if (skuEntity.getData().getColour_List().size() > 0 && skuEntity.getData().getColour_List().get(0) != null) {
                                colourId = skuEntity.getData().getColour_List().get(0).getColour_id();
                                colourName = skuEntity.getData().getColour_List().get(0).getName();
                                selectedNames = skuEntity.getData().getColour_List().get(0).getName();
                                selectedIds = skuEntity.getData().getColour_List().get(0).getColour_id();
                                colourList = skuEntity.getData().getColour_List();
                                colourAdapter.setNewData(colourList);
                            } else {
                                skuView.tv2.setVisibility(View.GONE);
                                skuView.recycle2.setVisibility(View.GONE);
                            }
                            // Preselects the first size. If a colour is already chosen it is
                            // appended after a comma, so colour "3" and size "7" give "3,7"; with
                            // no colour it is just "7".
                            if (skuEntity.getData().getSize_List().size() > 0 && skuEntity.getData().getSize_List().get(0) != null) {
                                sizeList = skuEntity.getData().getSize_List();
                                sizeAdapter.setNewData(sizeList);
                                sizeId = skuEntity.getData().getSize_List().get(0).getSize_id();
                                sizeName = skuEntity.getData().getSize_List().get(0).getName();
                                if (TextUtils.isEmpty(selectedNames)) {
                                    selectedNames = skuEntity.getData().getSize_List().get(0).getName();
                                    selectedIds = skuEntity.getData().getSize_List().get(0).getSize_id();
                                } else {

                                    selectedNames = selectedNames + "," + skuEntity.getData().getSize_List().get(0).getName();
                                    selectedIds = selectedIds + "," + skuEntity.getData().getSize_List().get(0).getSize_id();
                                }
                            } else {
                                // Hides the size section when the response has no sizes; the
                                // colour section above is handled the same way.
                                skuView.tv1.setVisibility(View.GONE);
                                skuView.recycle1.setVisibility(View.GONE);
                            }

                            skuView.tvCheck.setText("已选:'" + selectedNames + "'");
                            LogUtil.log("选中Id" + selectedIds);
                            // Performs the same stock lookup as updateSkuInfo, using the response
                            // directly instead of skuData.
                            for (int i = 0; i < skuEntity.getData().getSku_List().size(); i++) {
                                if (selectedIds.equals(skuEntity.getData().getSku_List().get(i).getColour_size())) {
                                    skuView.tvNumber.setText("库存" + skuEntity.getData().getSku_List().get(i).getNumber() + "件");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Back first closes an open popup and restores the background. Otherwise it finishes the
     * activity without calling super.
     */
    @Override
    public void onBackPressed() {
        if (skuPopup != null) {
            if (skuPopup.isShowing()) {
                skuPopup.dismiss();
                MyUtils.restoreBackground(this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
