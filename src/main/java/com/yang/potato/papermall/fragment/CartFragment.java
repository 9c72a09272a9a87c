/*
 * Shows the user's cart list, and a popup for changing one cart item's size, colour and quantity.
 * The list is fetched from the server when the view is created, on swipe refresh, on resume or
 * unhide while visible, and after each delete or successful edit. EventBus events from the list
 * drive the rest. An edit event stores the item id and either deletes the item or opens the popup,
 * which then fetches that item's spec detail. A money event updates the total and the ids later
 * passed to the order screen. The popup handlers and the stock lookup read and write shared
 * selection fields (sizeId, colourId, selectedIds, selectedNames).
 */
package com.yang.potato.papermall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.BuyOrderActivity;
import com.yang.potato.papermall.adapter.CartAdapter;
import com.yang.potato.papermall.adapter.SkuAdapter;
import com.yang.potato.papermall.entity.CartEntity;
import com.yang.potato.papermall.entity.CartInfoNotGroupEntity;
import com.yang.potato.papermall.entity.SkuEntity;
import com.yang.potato.papermall.event.CartEditEvent;
import com.yang.potato.papermall.event.CartMoneyEvent;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.LogUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends Fragment {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    private CartAdapter cartAdapter;

    private SkuAdapter sizeAdapter;
    private SkuAdapter colourAdapter;
    /**
     * Quantity behind the popup's plus and minus buttons. It is reset to 1 each time the popup
     * opens, replaced by the cart's stored number once the detail loads, and never goes below 0.
     */
    private int quantity = 1;

    @BindView(R.id.btn_look)
    Button btnLook;
    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.lin_null)
    LinearLayout linNull;

    private DecimalFormat priceFormat;
    private String paramFirst;
    private String paramSecond;
    Unbinder unbinder;

    /**
     * These start empty so the adapters can be built before the detail arrives. loadProductDetail
     * then replaces them with the server lists, and the click handlers index these fields by
     * adapter position.
     */
    private List<SkuEntity.DataBean.SizeListBean> sizeList = new ArrayList<>();
    private List<SkuEntity.DataBean.SizeListBean> colourList = new ArrayList<>();

    /**
     * Last chosen colour; it is joined with the size into selectedIds as "colourId,sizeId".
     */
    private String colourId;
    private String colourName;

    private String sizeId;
    private String sizeName;

    private CartInfoNotGroupEntity productInfo;
    /**
     * Current popup selection. selectedIds is the colour id alone, the size id alone, or
     * "colour,size" (colour 2 and size 7 give "2,7"). It is matched against each sku's colour_size
     * to find stock, and it is sent as colour_size on submit.
     */
    private String selectedNames = "";
    private String selectedIds = "";


    /**
     * Set by each edit event. It names the cart line for the delete, detail and edit requests.
     */
    private String productId = "";//购物车Id
    private List<CartEntity.DataBean> cartItems = new ArrayList<>();
    private PopupWindow popupWindow;
    private MyView popupView;
    /**
     * money, cartId and buyType all come from the latest money event. An empty cartId makes the
     * buy button do nothing.
     */
    private Double money = 0.00;
    private String cartId = "";
    private String buyType="";

    public CartFragment(){

    }

    /**
     * Optional; while it is null, the look button does nothing.
     */
    private onCartFragmrntLIstener listener;

    public void setListener(onCartFragmrntLIstener listener) {
        this.listener = listener;
    }


    /**
     * Returns false until the popup has been created at least once.
     */
    public boolean isPopupShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            paramFirst = getArguments().getString("param1");
            paramSecond = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        // Binding must come before setupRecycler and loadCartList, because both use the bound
        // views. Registering here is matched by the unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        //初始化
        priceFormat = new DecimalFormat("0.00");
        setupRecycler();
        loadCartList();//加载购物车列表

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCartList();
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //事件接收的线程，接收当前订单的type
    public void onEditEvent(CartEditEvent event) {
        // productId is stored before branching because both the popup path and the delete path
        // read it.
        productId = event.getProductId();
        // Type 0 dims the screen and opens the spec popup. Any other type deletes the line and
        // passes the event's buy type to the request.
        if (event.getType() == 0) {
            MyUtils.dimBackground(getActivity());//黑屏
            showSkuPopup();
        } else {//删除商品，向后台发送数据
            deleteCart(event.getBuy_type());
        }
    }

    /**
     * 选中商品的合计金额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoneyEvent(CartMoneyEvent event) {
        LogUtil.log("cartOrderId:" + cartId);
        // Each event replaces all three values. The log line above prints the previous cartId,
        // because it runs before this assignment.
        cartId = event.getCartId();
        buyType = event.getType();
        money = event.getMoney();
        // Wraps the formatted amount in a coloured font tag, so a money value of 12.5 appears as
        // ¥12.50 in that colour.
        tvAll.setText(Html.fromHtml(String.format("合计：<font color=\"#FC5859\">%s",
                "¥" + priceFormat.format(money))));
    }

    /**
     * 删除购物车商品
     */
    private void deleteCart(String buytype) {
        // Sends the token and the stored productId; the buy type goes to RetrofitManage as a
        // separate argument. The request runs on the io scheduler, and its result is handled on
        // the main thread.
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("order_product_id", productId);
        RetrofitManage.deleteCart(map,buytype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel o) {
                        handleDelete(o);
                    }

                    public void handleDelete(BaseModel model) {
                        // Whatever code the server returns, its message is shown and the list is
                        // reloaded.
                        ToastUtil.show(getActivity(), model.getMessage());
                        loadCartList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(getActivity(), e);
                    }
                });
    }

    //显示商品Sku编辑弹框
    private void showSkuPopup() {
        // Reset on every opening so values from an earlier popup don't carry over before the new
        // detail arrives.
        quantity = 1;
        selectedNames = "";
        selectedIds = "";
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_product, null);//设定一个popupWindow
        //初始化控件
        popupView = new MyView(view);
        sizeAdapter = new SkuAdapter(sizeList, 0);
        colourAdapter = new SkuAdapter(colourList, 1);
        popupView.recycle1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        popupView.recycle1.setAdapter(sizeAdapter);//尺寸
        popupView.recycle2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        popupView.recycle2.setAdapter(colourAdapter);//颜色
        //关闭按钮
        popupView.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                MyUtils.restoreBackground(getActivity());
            }
        });
        //添加
        popupView.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes only the counter and then rewrites the box, so pressing plus at 3 shows
                // 4.
                quantity += 1;
                popupView.edtNumber.setText(quantity + "");
            }
        });
        //减少
        popupView.tvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity -= 1;
                // Clamp at zero: pressing minus at 0 gives -1, which is reset to 0.
                if (quantity < 0) quantity = 0;
                popupView.edtNumber.setText(quantity + "");

            }
        });
        //提交规格
        popupView.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSkuEdit();
            }
        });


        //style1 尺寸点击事件
        sizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中的尺寸序号
                sizeAdapter.setSelectedPosition(position);
                // The new size is combined with any chosen colour. With no colour selected,
                // selectedIds becomes just the size id; otherwise it becomes "colourId,sizeId".
                sizeName = sizeList.get(position).getName();
                sizeId = sizeList.get(position).getSize_id();
                if (TextUtils.isEmpty(colourAdapter.getSelectedId())) {
                    selectedIds = sizeId;
                    selectedNames = sizeName;
                } else {
                    selectedIds = colourId + "," + sizeId;
                    selectedNames = colourName + "," + sizeName;
                }
                refreshStock();//刷新显示库存及选中状态
            }
        });
        //style2 颜色点击事件
        colourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirrors the size handler. The colour always comes first in the combined id, so
                // the string matches the sku format whichever list was tapped last.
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
                refreshStock(); //刷新显示库存及选中状态
            }
        });


        //创建PopupWindow
        popupWindow = new PopupWindow(view);
        // The detail request is asynchronous. Its result fills popupView after the popup below is
        // already shown.
        loadProductDetail();//获取商品规格列表

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 80 percent of screen height, so a 1920 px tall screen gives a 1536 px popup.
        int popupHeight = (int) (dm.heightPixels * 0.8);
        int popupWidght = dm.widthPixels;
        popupWindow.setWidth(popupWidght);//宽屏
        popupWindow.setHeight(popupHeight);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        // Restoring the background in the dismiss listener covers every way the popup closes,
        // including a tap outside it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyUtils.restoreBackground(getActivity());
            }
        });
        // Anchored to the bottom of the cart list.
        popupWindow.showAsDropDown(recycle, 0, 0, Gravity.BOTTOM);//在下面显示
    }

    /**
     * 修改商品规格
     */
    private void submitSkuEdit() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("order_product_id", productId);
        map.put("colour_size", selectedIds);
        // Sends the box's trimmed text, not the quantity field, so a number typed by hand is what
        // gets submitted.
        map.put("number", popupView.edtNumber.getText().toString().trim());
        RetrofitManage.editCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel o) {
                        handleSubmit(o);
                    }

                    public void handleSubmit(BaseModel model) {
                        // Skips the result if the fragment has already been detached from its
                        // activity.
                        if (!isAdded()) return;
                        ToastUtil.show(getActivity(), model.getMessage());
                        // Only code 200 closes the popup and reloads the list. Any other code just
                        // shows the server message and leaves the popup open.
                        if (model.getCode() == 200) {
                            MyUtils.restoreBackground(getActivity());
                            popupWindow.dismiss();
                            loadCartList();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(getActivity(), e);

                    }
                });
    }

    /**
     * Updates the selection label, then scans every sku and writes the stock for each one whose
     * colour_size equals selectedIds. If no sku matches, the stock text keeps its earlier value.
     * It reads productInfo, so it depends on the detail response having arrived.
     */
    private void refreshStock() {
        LogUtil.log("isCheckId:" + selectedIds);
        popupView.tvCheck.setText("已选:'" + selectedNames + "'");
        for (int j = 0; j < productInfo.getData().getProduct().getSku_list().size(); j++) {
            //根据Id判断库存，并显示
            if (selectedIds.equals(productInfo.getData().getProduct().getSku_list().get(j).getColour_size())) {
                popupView.tvNumber.setText("库存" + productInfo.getData().getProduct().getSku_list().get(j).getNumber() + "件");
            }
        }
    }


    /**
     * Fetches the cart line's product detail and fills the popup. It shows the image and price,
     * fills or hides the colour and size grids, rebuilds the selection from the cart's stored
     * spec, shows the matching stock, and loads the stored quantity.
     */
    private void loadProductDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("order_product_id", productId);//购物车选择的Id


        map.put("token", DataList.token);
        RetrofitManage.cartEditInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CartInfoNotGroupEntity>() {
                    @Override
                    public void onNext(CartInfoNotGroupEntity o) {
                        handleDetail(o);
                    }

                    public void handleDetail(CartInfoNotGroupEntity entity) {
                        if (!isAdded()) return;
                        if (entity.getCode() == 200) {
                            productInfo = entity;
                            // The cart's colour_size is split on commas, so "2,7" gives ["2","7"].
                            // Index 0 is used as the colour id and index 1 as the size id below.
                            String[] colourSizeIds = entity.getData().getCart().getColour_size().split(",");
                            GlideLoader.load(getActivity(), entity.getData().getProduct().getImg(), popupView.img);
                            popupView.tvPrice.setText("¥" + entity.getData().getProduct().getNow_price());
                            //显示颜色
                            if (entity.getData().getProduct().getColour_List().size() > 0) {
                                colourList = entity.getData().getProduct().getColour_List();//列表
                                colourAdapter.setNewData(colourList);
                            } else {//没有颜色则隐藏颜色选择
                                popupView.tv2.setVisibility(View.GONE);
                                popupView.recycle2.setVisibility(View.GONE);
                            }

                            int size = entity.getData().getProduct().getSize_List().size();
                            // Defaults the size to the first entry. Because the selection was
                            // reset to empty when the popup opened, it normally becomes that first
                            // size; otherwise the first size is appended after a comma.
                            if (size > 0) {//将尺寸的第一个显示
                                sizeList = entity.getData().getProduct().getSize_List();//列表
                                sizeAdapter.setNewData(sizeList);
                                sizeId = entity.getData().getProduct().getSize_List().get(0).getSize_id();
                                sizeName = entity.getData().getProduct().getSize_List().get(0).getName();

                                //刚进来就显示选中尺寸属性以及id
                                if (TextUtils.isEmpty(selectedNames)) {
                                    selectedNames = entity.getData().getProduct().getSize_List().get(0).getName();
                                    selectedIds = entity.getData().getProduct().getSize_List().get(0).getSize_id();
                                } else {//颜色id+","+尺寸id，例如颜色id2，尺寸id7，则selectedIds = 2,7
                                    selectedNames += "," + entity.getData().getProduct().getSize_List().get(0).getName();
                                    selectedIds += "," + entity.getData().getProduct().getSize_List().get(0).getSize_id();
                                }
                            } else {//没有尺寸不显示
                                popupView.tv1.setVisibility(View.GONE);
                                popupView.recycle1.setVisibility(View.GONE);
                            }

                            //将购物车选中的规格属性显示到界面
                            if (!TextUtils.isEmpty(entity.getData().getCart().getColour())) {
                                colourId = colourSizeIds[0];
                                colourName = entity.getData().getCart().getColour();
                                selectedNames = entity.getData().getCart().getColour();
                                selectedIds = colourSizeIds[0];
                            }
                            if (!TextUtils.isEmpty(entity.getData().getCart().getSize())) {
                                sizeId = colourSizeIds[1];
                                sizeName = entity.getData().getCart().getSize();
                                if (TextUtils.isEmpty(entity.getData().getCart().getColour())) {
                                    selectedNames = entity.getData().getCart().getSize();
                                    selectedIds = colourSizeIds[1];
                                } else {
                                    selectedNames += "," + entity.getData().getCart().getSize();
                                    selectedIds += "," + colourSizeIds[1];
                                }
                            }
                            popupView.tvCheck.setText("已选:'" + selectedNames + "'");
                            LogUtil.log("选中Id" + selectedIds);
                            //判断库存及是否选中
                            for (int j = 0; j < entity.getData().getProduct().getSku_list().size(); j++) {
                                if (selectedIds.equals(entity.getData().getProduct().getSku_list().get(j).getColour_size())) {
                                    popupView.tvNumber.setText("库存" + entity.getData().getProduct().getSku_list().get(j).getNumber() + "件");
                                }
                            }
                            //规格默认显示设置
                            sizeAdapter.setSelectedName(entity.getData().getCart().getSize());
                            colourAdapter.setSelectedName(entity.getData().getCart().getColour());
                            popupView.edtNumber.setText(entity.getData().getCart().getNumber());
                            // Keeps the counter in step with the stored number, so plus and minus
                            // continue from it. An empty number leaves the counter at 1.
                            if (!TextUtils.isEmpty(entity.getData().getCart().getNumber())) {
                                quantity = Integer.parseInt(entity.getData().getCart().getNumber());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.log(e.toString());
                        ToastUtil.showError(getActivity(), e);
                    }
                });
    }


    /**
     * 加载购物车列表
     */
    private void loadCartList() {
        // refresh is null when no view is bound, and any call made then is ignored.
        if (refresh == null) return;
        refresh.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        RetrofitManage.cartList(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<CartEntity>() {
                    @Override
                    public void onNext(CartEntity o) {
                        handleCartList(o);
                    }

                    public void handleCartList(CartEntity entity) {
                        // Checked again in the callback because the response can arrive after the
                        // view has been destroyed.
                        if (refresh == null) return;
                        refresh.setRefreshing(false);
                        // A code other than 200 leaves the list as it was. An empty list hides the
                        // list and the bottom bar and shows the empty placeholder.
                        if (entity.getCode() == 200) {
                            if (entity.getData().size() > 0) {
                                recycle.setVisibility(View.VISIBLE);
                                linNull.setVisibility(View.GONE);
                                bottom.setVisibility(View.VISIBLE);
                                cartItems = entity.getData();
                                cartAdapter.setNewData(cartItems);
                            } else {
                                recycle.setVisibility(View.GONE);
                                linNull.setVisibility(View.VISIBLE);
                                bottom.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, only the spinner is stopped; the list keeps its last contents.
                        if (refresh != null) refresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 初始化购物车列表
     */
    private void setupRecycler() {
        // The adapter starts on the empty cartItems list; handleCartList later replaces its data.
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        cartAdapter = new CartAdapter(cartItems, getActivity());
        recycle.setAdapter(cartAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the null checks on refresh rely on.
        // Unregistering stops events reaching a fragment that has no view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_buy, R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Buying needs a cartId from a money event. The cartId is passed as
                // order_product_id, along with the buy type.
                if(!TextUtils.isEmpty(cartId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_product_id", cartId);
                    bundle.putString("buy_type", buyType);
                    JumpUtil.jump(getActivity(), BuyOrderActivity.class, bundle);
                }
                break;
            case R.id.btn_look:
                if (listener != null) listener.onLookClicked();
                break;
        }
    }


    public interface onCartFragmrntLIstener {
        void onLookClicked();
    }

    /**
     * Back closes the popup when it is showing and restores the background; otherwise it finishes
     * the host activity.
     */
    public void handleBack() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                MyUtils.restoreBackground(getActivity());
            } else getActivity().finish();
        } else getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is visible. Show and hide switches are handled by
        // onHiddenChanged, where onResume does not run.
        if (!isHidden()) loadCartList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) loadCartList();
    }

    /**
     * 商品规格弹框
     */
    public class MyView {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_check)
        TextView tvCheck;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv_subtract)
        TextView tvSubtract;
        @BindView(R.id.edt_number)
        EditText edtNumber;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.tv_close)
        TextView tvClose;
        @BindView(R.id.recycle1)
        RecyclerView recycle1;
        @BindView(R.id.recycle2)
        RecyclerView recycle2;
        @BindView(R.id.btn)
        Button btn;

        /**
         * Binds the popup's views from the inflated layout. A new instance is made each time the
         * popup opens.
         */
        public MyView(View view) {
            ButterKnife.bind(this, view);    //绑定本地的View
        }
    }
}
