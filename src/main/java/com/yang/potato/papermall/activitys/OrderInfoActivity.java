/*
 * Fetches one order by id with the user's token and fills a detail page with status, times,
 * shipping address, seller, money, order number, payment type and contact phone. initData takes
 * the order id from the launch intent, and initView then starts the request, which runs on an I/O
 * thread and reports on the main thread. On code 200, showOrderInfo picks one of two product
 * layouts by buy type: a text block of box measurements, or an image card with title, price, spec
 * and quantity. Any other code shows the server message as a toast.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.OrderInfoEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseActivity {

    /**
     * Set from the intent extra in initData; loadOrderInfo sends it as order_id, so it has to be
     * read before the request starts.
     */
    private String orderId;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_values)
    TextView tvValues;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_suk)
    TextView tvSuk;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.lin2)
    RelativeLayout lin2;
    @BindView(R.id.tv_values2)
    TextView tvValues2;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitleText("订单详情");

        loadOrderInfo();
    }

    private void loadOrderInfo() {

        // The request sends two string parameters: the token from the shared DataList holder and
        // the order id.
        final Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("order_id", orderId);
        RetrofitManage.orderInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<OrderInfoEntity>() {
                    @Override
                    public void onNext(OrderInfoEntity entity) {
                        showOrderInfo(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only shows a toast; the page keeps whatever
                        // it showed before.
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    public void showOrderInfo(OrderInfoEntity entity) {
        if (entity.getCode() == 200) {
            // A 200 reply must carry data with an order, product info and a shipping address,
            // because these getter chains step through each level.
            final OrderInfoEntity.DataBean.OrderBean.ProductInfoBean product_info = entity.getData().getOrder().getProduct_info();

            final OrderInfoEntity.DataBean.ShopingAddressBean shoping_address = entity.getData().getShoping_address();

            //显示数据
            tvOrderType.setText("订单状态:" + entity.getData().getOrder().getStatus());
            tvUpdateTime.setText("更新时间:" + entity.getData().getOrder().getAdd_time());


            tvAddress.setText(shoping_address.getName() + "   " + shoping_address.getMobile());
            tvAddressInfo.setText(shoping_address.getAddress());

            tvCompany.setText(product_info.getCompany());

            // Html.fromHtml turns the br tag into a line break. With an order money of 120, the
            // text shows ¥120 on the first line and the fixed free-shipping label on the second.
            tvValues2.setText(Html.fromHtml(String.format("%s<br>%s", "¥" + entity.getData().getOrder().getOrder_money(), "免运费")));

            tvMoney.setText("¥" + entity.getData().getOrder().getOrder_money());
            tvOrderId.setText(entity.getData().getOrder().getOrder_sn());
            tvPayType.setText(entity.getData().getOrder().getPay_type());
            tvOrderTime.setText(entity.getData().getOrder().getAdd_time());
            tvPhone.setText(product_info.getCompany_mobile());
            tvTime.setText(entity.getData().getOrder().getAdd_time());

            //判断是什么订单
            if (product_info.getBuy_type().equals("1")) {
                //包装尺寸订单
                lin2.setVisibility(View.GONE);
                // Each branch sets both lin2 and lin3, so exactly one product layout is visible,
                // and a later reply can switch between them.
                lin3.setVisibility(View.VISIBLE);

                // The nine placeholders become nine lines, the last one in the given highlight
                // colour. For a length of 30, width of 20 and height of 10, the third line reads
                // 30×20×10, and the sixth line adds the total size with a cm suffix.
                tvValues.setText(Html.fromHtml(String.format("%s<br>%s<br>%s<br>%s<br>%s<br>%s<br>%s<br>%s<br><font color=\"#FC5859\">%s",
                        product_info.getTitle() + product_info.getNorm(),
                        product_info.getBox() + "-" + product_info.getPressure_line() + "-" + product_info.getEven(),
                        product_info.getLength() + "×" + product_info.getWidth() + "×" + product_info.getHeight(),
                        product_info.getLandscape_formula(),
                        product_info.getPortrait_formula(),
                        product_info.getTotal_length() + "×" + product_info.getTotal_width() + "(cm)",
                        product_info.getEven().equals("连做") ? product_info.getFew() + "只" : product_info.getPiece() + "片",
                        product_info.getArea() + "(㎡)",
                        product_info.getNow_price() + "元/㎡")));
            } else {
                // Any buy type other than "1" lands here, including an empty value.
                lin3.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);

                // Fills the image card with the product picture, title, price, colour plus size,
                // and the quantity prefixed by ×.
                GlideLoader.load(activity, product_info.getImg(), img);

                tvTitle1.setText(product_info.getTitle());
                tvPrice.setText("¥" + product_info.getNow_price());
                tvSuk.setText(product_info.getColour() + product_info.getSize());
                tvNumber.setText("×" + product_info.getNumber());
            }
        } else {
            ToastUtil.show(activity, entity.getMessage());
        }
    }

    @Override
    protected void initData() {
        // Null if the launch intent has no such extra; loadOrderInfo then puts null into the
        // request map.
        orderId = getIntent().getStringExtra(JumpUtil.EXTRA_KEY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }
}
