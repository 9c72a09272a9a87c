/*
 * Shows the orders of one status tab and lets the user cancel, confirm or pay them. The status
 * comes from the param1 argument. loadOrders fetches that tab's orders when the tab becomes
 * visible, or when it resumes as the current page. Paying opens a bottom popup for choosing
 * WeChat, Alipay or balance, and balance asks for a password first. payOrder sends the order id
 * and the chosen type and hands the answer to the matching SDK or toast; finishPay then closes the
 * popup and dialog and reloads. payOrderId and payType are shared state, set by the popup and read
 * by payOrder.
 */
package com.yang.potato.papermall.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.OrderInfoActivity;
import com.yang.potato.papermall.adapter.OrderAdapter;
import com.yang.potato.papermall.entity.OrderEntity;
import com.yang.potato.papermall.entity.PayEntity;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表（按状态分页：0全部 1待付款 2已付款 3生产中 4配送中 5已收货）
 */
public class OrderFragment extends Fragment {

    /**
     * Sent as status. Null or empty is sent as 0, which means all orders.
     */
    private String param1;
    private RecyclerView recycle;
    private OrderAdapter adapter;
    private PopupWindow popupWindow;
    private View payView;
    private Dialog pwdDialog;
    private int payType = 2; // 支付方式，1=微信，2=支付宝，3=余额支付
    /**
     * Id of the order whose popup was opened last. showPayPopup sets it and payOrder reads it, so
     * a newer popup replaces it.
     */
    private String payOrderId;

    public OrderFragment() {
    }

    /**
     * Values go into the arguments Bundle, which is kept when the fragment is recreated.
     */
    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", param1);
        bundle.putString("param2", param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments param1 stays null and the list asks for status 0.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        recycle = view.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter calls onAction with an order and an action code from its row buttons.
        adapter = new OrderAdapter(new ArrayList<>(), this::onAction);
        recycle.setAdapter(adapter);
        // A tap on a row opens the order detail with that order's id.
        adapter.setOnItemClickListener((a, v, position) ->
                JumpUtil.jump(getActivity(), OrderInfoActivity.class, adapter.getData().get(position).getOrder_id()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 当前页；从保存状态重建的页面 getUserVisibleHint() 会被恢复成 false，菜单可见性不会
        if (isMenuVisible()) {
            loadOrders();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while recycle is still null. The check skips
        // loading until the view exists.
        if (isVisibleToUser && recycle != null) {
            loadOrders();
        }
    }

    /**
     * Each answer replaces the adapter's data as a whole.
     */
    private void loadOrders() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("status", TextUtils.isEmpty(param1) ? "0" : param1);
        RetrofitManage.orders(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<OrderEntity>() {
                    @Override
                    public void onNext(OrderEntity entity) {
                        // A non-200 code or missing data empties the list instead of keeping the
                        // old rows.
                        if (entity.getCode() == 200 && entity.getData() != null) {
                            adapter.setNewData(entity.getData());
                        } else {
                            adapter.setNewData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // isAdded keeps the toast from running after the fragment has left its
                        // activity, when getActivity would return null.
                        if (isAdded()) ToastUtil.showError(getActivity(), e);
                    }
                });
    }

    /**
     * PAY opens the popup. Any other code is sent as a cancel if it equals CANCEL, and as a
     * confirm otherwise.
     */
    private void onAction(OrderEntity.DataBean item, int action) {
        if (action == OrderAdapter.PAY) {
            showPayPopup(item);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("order_id", item.getOrder_id());
        Observable<BaseModel> call = action == OrderAdapter.CANCEL ? RetrofitManage.cancelOrder(map) : RetrofitManage.confirmOrder(map);
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        ToastUtil.show(getActivity(), model.getMessage());
                        // The server message shows either way; only a 200 code reloads the list.
                        if (model.getCode() == 200) loadOrders();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) ToastUtil.showError(getActivity(), e);
                    }
                });
    }

    // 与提交订单相同的支付方式弹窗
    private void showPayPopup(OrderEntity.DataBean item) {
        payOrderId = item.getOrder_id();
        payView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_pay, null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Full screen width and 80% of its height. For example, a 1080×1920 screen gives a
        // 1080×1536 popup.
        popupWindow = new PopupWindow(payView, dm.widthPixels, (int) (dm.heightPixels * 0.80));
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        // Undoes dimBackground whenever the popup closes, whatever closed it.
        popupWindow.setOnDismissListener(() -> MyUtils.restoreBackground(getActivity()));
        ((TextView) payView.findViewById(R.id.tv_money)).setText("¥" + item.getOrder_money());
        // One listener serves all eight views. Any id not matched above is btn_pay, which asks for
        // a password when balance is chosen and pays directly otherwise.
        View.OnClickListener listener = v -> {
            int id = v.getId();
            if (id == R.id.lin_wx || id == R.id.radio_wx) selectPayType(1);
            else if (id == R.id.lin_alipay || id == R.id.radio_alipay) selectPayType(2);
            else if (id == R.id.lin_balance || id == R.id.radio_balance) selectPayType(3);
            else if (id == R.id.img_close) popupWindow.dismiss();
            else if (payType == 3) showPwdDialog();
            else payOrder(null);
        };
        for (int id : new int[]{R.id.lin_wx, R.id.radio_wx, R.id.lin_alipay, R.id.radio_alipay,
                R.id.lin_balance, R.id.radio_balance, R.id.img_close, R.id.btn_pay}) {
            payView.findViewById(id).setOnClickListener(listener);
        }
        // Each opening starts with Alipay chosen, whatever was picked last time.
        selectPayType(2);
        MyUtils.dimBackground(getActivity());
        // recycle supplies the window to attach to; the popup itself sits at the bottom of the
        // screen.
        popupWindow.showAtLocation(recycle, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Makes the three toggles act as a radio group: for types 1 to 3 exactly one is checked and
     * the label matches. Any other type shows the balance label.
     */
    private void selectPayType(int type) {
        payType = type;
        ((ToggleButton) payView.findViewById(R.id.radio_wx)).setChecked(type == 1);
        ((ToggleButton) payView.findViewById(R.id.radio_alipay)).setChecked(type == 2);
        ((ToggleButton) payView.findViewById(R.id.radio_balance)).setChecked(type == 3);
        ((TextView) payView.findViewById(R.id.tv_pay_style)).setText(type == 1 ? "微信支付" : type == 2 ? "支付宝支付" : "余额支付");
    }

    /**
     * A new dialog is built on each call and stored in pwdDialog, so finishPay can close it.
     */
    private void showPwdDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mymine, null);
        final EditText edtPwd = view.findViewById(R.id.edt_pwd);
        pwdDialog = new Dialog(getActivity(), R.style.dialog);
        pwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pwdDialog.setContentView(view);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> pwdDialog.dismiss());
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // An empty password stops here with a toast, and no request is sent.
            if (TextUtils.isEmpty(MyUtils.getText(edtPwd))) {
                ToastUtil.show(getActivity(), "请输入支付密码");
                return;
            }
            payOrder(MyUtils.getText(edtPwd));
        });
        pwdDialog.show();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 80% of the width and 28% of the height. For example, 1080×1920 gives 864×537 after the
        // int cast.
        pwdDialog.getWindow().setLayout((int) (dm.widthPixels * 0.80), (int) (dm.heightPixels * 0.28));
    }

    private void payOrder(String payPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("order_id", payOrderId);
        // Captured when the request is sent, so the answer is handled for the method chosen then,
        // even if the popup's choice changes meanwhile.
        final int type = payType;
        map.put("pay_type", payType + "");
        // Only the balance path passes a password, so only it sends pay_pwd.
        if (payPwd != null) map.put("pay_pwd", payPwd);
        RetrofitManage.payOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<PayEntity>() {
                    @Override
                    public void onNext(PayEntity entity) {
                        // A failure code or missing data shows the server's message and leaves the
                        // popup open for another try.
                        if (entity.getCode() != 200 || entity.getData() == null) {
                            ToastUtil.show(getActivity(), entity.getMessage());
                        } else if (type == 1) {
                            payByWx(entity.getData());
                        } else if (type == 2) {
                            payByAli(entity.getData().getData());
                        } else {
                            payByBalance(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) ToastUtil.showError(getActivity(), e);
                    }
                });
    }

    private void payByWx(PayEntity.DataBean data) {
        // The app is registered before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackagevalue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp() + "";
        req.sign = data.getSign();
        api.sendReq(req);
        // Runs as soon as the request is handed to WeChat, before any result. WXPayEntryActivity
        // receives the result.
        finishPay();
    }

    private void payByAli(final String payInfo) {
        // payV2 blocks until the payment screen returns, so it runs on a new thread. The activity
        // is captured first and used for both the SDK and the callback on the UI thread.
        final Activity act = getActivity();
        new Thread(() -> {
            final Map<String, String> result = new PayTask(act).payV2(payInfo, true);
            act.runOnUiThread(() -> {
                // resultStatus 为9000则代表支付成功
                ToastUtil.show(act, "9000".equals(result.get("resultStatus")) ? "支付成功" : "支付失败");
                // Closes the popup and reloads whether the payment succeeded or not.
                finishPay();
            });
        }).start();
    }

    /**
     * No SDK step: the server's message is shown and the list reloaded.
     */
    private void payByBalance(PayEntity entity) {
        ToastUtil.show(getActivity(), entity.getMessage());
        finishPay();
    }

    /**
     * Each step checks its own state, so this can be called whatever is open. The reload is
     * skipped once the fragment has left its activity.
     */
    private void finishPay() {
        if (pwdDialog != null && pwdDialog.isShowing()) pwdDialog.dismiss();
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        if (isAdded()) loadOrders();
    }
}
