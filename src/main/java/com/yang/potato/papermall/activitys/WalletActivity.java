/*
 * Runs the wallet screen: it shows the server balance, recharges through a popup offering three
 * payment choices, and withdraws after a pay-password dialog. Every request runs on the io
 * scheduler and reports on the main thread. A successful recharge arrives either through
 * payHandler or through an EventBus PayEvent, and both close the popup, clear the amount and
 * reload the balance. Balance and withdraw checks share payParams, which carries only the token
 * and is built in initView. The withdraw button's selected flag acts as a permission gate set by
 * checkWithdraw.
 */
package com.yang.potato.papermall.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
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
import android.widget.RadioButton;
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
import com.yang.potato.papermall.entity.PayEntity;
import com.yang.potato.papermall.entity.PayResult;
import com.yang.potato.papermall.entity.WalletEntity;
import com.yang.potato.papermall.entity.WithDrawEntity;
import com.yang.potato.papermall.event.PayEvent;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.ActivityCacheUtil;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Stays null until the first recharge popup is shown; it is replaced on each showRechargePopup.
   */
  private PopupWindow rechargePopup;
  @BindView(R.id.img_right)
  ImageView imgRight;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.edt_withdraw_money)
  EditText edtWithdrawMoney;
  @BindView(R.id.parent)
  LinearLayout parent;
  @BindView(R.id.tv_balance)
  TextView tvBalance;
  /**
   * radioZfb and radioBank are kept mutually exclusive by hand in onViewClicked, and
   * submitWithdraw sends "1" when radioBank is checked.
   */
  @BindView(R.id.radio_zfb)
  RadioButton radioZfb;
  @BindView(R.id.radio_bank)
  RadioButton radioBank;
  @BindView(R.id.tv_type)
  TextView tvType;
  /**
   * Holds the recharge amount typed on the main screen, which is separate from
   * popupHolder.tvMoney, a display copy.
   */
  @BindView(R.id.tv_money)
  EditText tvMoney;
  @BindView(R.id.btn_chong)
  Button btnChong;
  @BindView(R.id.btn_ti)
  Button btnTi;

  /**
   * Selected recharge method sent as pay_type: 1 starts startWxPay, 2 starts startAlipay, and 3 is
   * the balance choice. A popup never touched submits 2.
   */
  private int payType = 2;
  private ViewHolder popupHolder;
  /**
   * Holds the last balance response with code 200, which the "all" button reuses; it is null until
   * loadBalance first succeeds.
   */
  private WalletEntity walletEntity;

  @Override
  protected void initData() {

  }

  @SuppressLint("HandlerLeak")
  private Handler payHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {

      switch (msg.what) {

        // Receives the result map that startAlipay posts with what = 1.
        case 1: {

          PayResult payResult = new PayResult((Map<String, String>) msg.obj);

          String resultInfo = payResult.getResult();

          String resultStatus = payResult.getResultStatus();

          // 判断resultStatus 为9000则代表支付成功

          if (TextUtils.equals(resultStatus, "9000")) {

            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            if (rechargePopup.isShowing()) {
              rechargePopup.dismiss();
            }
            tvMoney.setText("");
            // A successful payment triggers a fresh balance request rather than adjusting the
            // shown value locally.
            loadBalance();
          } else {

            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

          }

          break;

        }

        // Reports success only when both the status and the result code match; any other pair
        // shows the failure toast with the auth code.
        case 2: {

          @SuppressWarnings("unchecked")

          AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

          String resultStatus = authResult.getResultStatus();

          // 判断resultStatus 为“9000”且result_code

          // 为“200”则代表授权成功

          if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

            Toast.makeText(activity,

                    "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

          } else {

            // 其他状态值则为授权失败

            Toast.makeText(activity,

                    "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

          }

          break;

        }

        default:

          break;

      }

    }

  };
  /**
   * Contains only the token; it must be filled before loadBalance or checkWithdraw read it.
   */
  private Map<String, String> payParams;
  private Dialog withdrawDialog;
  private EditText edtPwd;
  private DisplayMetrics displayMetrics;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wallet;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration here pairs with unregister in onDestroy, so PayEvents are delivered only while
    // the activity exists.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void initView() {
    setTitleText("钱包余额");
    setRightText("余额明细");
    // Starts unselected, so withdrawing is refused until checkWithdraw gets a 200 reply.
    btnTi.setSelected(false);
    // Built before the two requests below because both send this map.
    payParams = new HashMap<>();
    payParams.put("token", DataList.token);
    loadBalance();
    checkWithdraw();
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open recharge popup and undoes the dimming; only when no popup is
    // showing does it finish the activity.
    if (rechargePopup != null) {
      if (rechargePopup.isShowing()) {
        rechargePopup.dismiss();
        MyUtils.restoreBackground(this);
      } else {
        finish();
      }
    } else {
      finish();
    }
  }

  // 充值时的界面
  private void showRechargePopup() {
    // A fresh layout, holder and PopupWindow are built on every open, so onClick always acts on
    // the latest popupHolder.
    View view = LayoutInflater.from(activity).inflate(R.layout.popup_recharge, null);
    DisplayMetrics metrics = getResources().getDisplayMetrics();

    popupHolder = new ViewHolder(view);
    // Spans the full screen width and 60% of its height; on a 1920-pixel-tall display the height
    // is (int)(1152.0) = 1152.
    rechargePopup = new PopupWindow(view, metrics.widthPixels, (int) (metrics.heightPixels * 0.6));
    rechargePopup.setBackgroundDrawable(null);
    rechargePopup.setOutsideTouchable(true);
    // onViewClicked dims the background before showing, and this listener undoes that on any
    // dismissal, including an outside touch.
    rechargePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        MyUtils.restoreBackground(activity);
      }
    });

    // The amount is copied once when the popup opens; editing tvMoney afterwards does not update
    // it, though submitRecharge reads tvMoney again.
    popupHolder.tvMoney.setText("¥" + tvMoney.getText().toString());
    // Every popup control reports to this activity's onClick, which dispatches by view id.
    popupHolder.btnPay.setOnClickListener(this);
    popupHolder.linAlipay.setOnClickListener(this);
    popupHolder.linBalance.setOnClickListener(this);
    popupHolder.linWx.setOnClickListener(this);
    popupHolder.radioAlipay.setOnClickListener(this);
    popupHolder.radioBalance.setOnClickListener(this);
    popupHolder.radioWx.setOnClickListener(this);
    popupHolder.imgClose.setOnClickListener(this);
    rechargePopup.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
  }

  // 提现时输入支付密码的对话框
  private void showPwdDialog() {
    displayMetrics = new DisplayMetrics();
    // Fills displayMetrics from the default display so the dialog can be sized against it below.
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    View note = LayoutInflater.from(this).inflate(
            R.layout.dialog_mymine, null);
    note.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (withdrawDialog.isShowing()) {
          withdrawDialog.dismiss();
        }
      }
    });
    note.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Only emptiness is checked here; submitWithdraw reads edtPwd again and sends it.
        String pay_pwd = MyUtils.getText(edtPwd);
        if (TextUtils.isEmpty(pay_pwd)) {
          ToastUtil.show(activity, "请输入支付密码");
          return;
        }
        submitWithdraw();
      }
    });

    // Assigned after the listeners are attached, but before the dialog is shown, so edtPwd is set
    // before any button can be clicked.
    edtPwd = note.findViewById(R.id.edt_pwd);
    withdrawDialog = new Dialog(activity, R.style.dialog);
    withdrawDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    withdrawDialog.setContentView(note);
    withdrawDialog.setCancelable(true);
    Window dialogWindow = withdrawDialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // Height 28% and width 80% of the display are truncated to ints; a 1920 by 1080 display gives
    // 537 by 864.
    lp.height =
            (int) (displayMetrics.heightPixels * 0.28);
    lp.width =
            (int) (displayMetrics.widthPixels * 0.8); // 宽度
    dialogWindow.setAttributes(lp);
    withdrawDialog.show();
  }

  private void checkWithdraw() {
    // Only a 200 reply selects btnTi and any other code leaves it unchanged, while a request error
    // deselects it.
    RetrofitManage.withdraw(payParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpObserver<WithDrawEntity>() {
              @Override
              public void onNext(WithDrawEntity withDrawEntity) {
                if (withDrawEntity.getCode() == 200) {
                  btnTi.setSelected(true);
                }
              }

              @Override
              public void onError(Throwable e) {
                btnTi.setSelected(false);
              }
            });
  }

  private void submitRecharge() {
    // Values are Object because pay_type is sent as an int while the other entries are strings.
    Map<String, Object> params = new HashMap<>();
    params.put("token", DataList.token);
    params.put("money", tvMoney.getText().toString().trim());
    params.put("pay_type", payType);
    // Captures the method chosen at submit time, so switching toggles before the reply arrives
    // does not change which payment flow starts.
    final int type = payType;
    RetrofitManage.recharge(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpObserver<PayEntity>() {
              @Override
              public void onNext(PayEntity payEntity) {
                // A non-200 reply shows the server message; a 200 reply with type 3 takes neither
                // branch in this method.
                if (payEntity.getCode() != 200) {
                  ToastUtil.show(activity, payEntity.getMessage());
                } else if (type == 1) {
                  startWxPay(payEntity.getData());
                } else if (type == 2) {
                  // The inner data string is the order info passed directly to the Alipay task.
                  startAlipay(payEntity.getData().getData());
                }
              }

              @Override
              public void onError(Throwable e) {
                ToastUtil.showError(activity, e);
              }
            });
  }

  // 充值成功之后接受通知
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PayEvent payEvent) {
    // Only events of type 10 are handled; they repeat the success steps of payHandler case 1.
    if (payEvent.getType() == 10) {
      if (rechargePopup.isShowing()) {
        rechargePopup.dismiss();
      }
      tvMoney.setText("");
      loadBalance();
    }
  }

  // 充值余款
  private void startWxPay(PayEntity.DataBean dataBean) {
    ActivityCacheUtil.addActivity(this);
    PayReq req = new PayReq();
    IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
    api.registerApp("YOUR_WX_APP_ID");
    // Every request field comes from the server response; the timestamp is turned into a string by
    // concatenation.
    req.appId = dataBean.getAppid();
    req.partnerId = dataBean.getPartnerid();
    req.prepayId = dataBean.getPrepayid();
    req.packageValue = dataBean.getPackagevalue();
    req.nonceStr = dataBean.getNoncestr();
    req.timeStamp = dataBean.getTimestamp() + "";
    req.sign = dataBean.getSign();
    // Tags the request with "recharge" so the payment result can be attributed to this flow.
    req.extData = "recharge";
    api.sendReq(req);
  }

  private void startAlipay(final String orderInfo) {
    // payV2 is called on a new thread, and its result map is posted to payHandler with what = 1
    // for handling on the main thread.
    final Runnable payRunnable = new Runnable() {

      @Override
      public void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);

        Message msg = new Message();

        msg.what = 1;

        msg.obj = result;

        payHandler.sendMessage(msg);
      }

    };

    Thread payThread = new Thread(payRunnable);

    payThread.start();
  }

  private void loadBalance() {
    RetrofitManage.wallet(payParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpObserver<WalletEntity>() {
              @Override
              public void onNext(WalletEntity walletEntity) {
                // A non-200 reply leaves both the cached entity and the displayed balance
                // unchanged.
                if (walletEntity.getCode() == 200) {
                  WalletActivity.this.walletEntity = walletEntity;
                  tvBalance.setText(walletEntity.getData().getMoney());
                }
              }

              @Override
              public void onError(Throwable e) {
                ToastUtil.showError(activity, e);
              }
            });
  }

  @OnClick({R.id.all, R.id.btn_chong, R.id.btn_ti, R.id.radio_bank, R.id.radio_zfb, R.id.tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Copies the cached balance into the withdraw field; before the first successful load it
      // does nothing.
      case R.id.all:
        if (walletEntity != null) {
          edtWithdrawMoney.setText(walletEntity.getData().getMoney());
        }
        break;
      case R.id.btn_chong:
        String rechargeMoney = tvMoney.getText().toString();
        // A lone "." is rejected up front because Float.parseFloat cannot read it; values such as
        // "0" or "0.00" parse to 0.0 and are caught by the next check.
        if (TextUtils.isEmpty(rechargeMoney) || rechargeMoney.equals(".")) {
          ToastUtil.show(activity, "请输入充值金额");
          return;
        }
        if (Float.parseFloat(rechargeMoney) <= 0) {
          ToastUtil.show(activity, "请输入充值金额");
          return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        // Dimming happens before the popup opens; its dismiss listener restores the background.
        MyUtils.dimBackground(activity);
        showRechargePopup();
        break;
      case R.id.btn_ti:
        // The selected flag set by checkWithdraw decides whether the withdraw amount is checked at
        // all or the review-pending toast is shown.
        if (btnTi.isSelected()) {
          String edtMoney = MyUtils.getText(edtWithdrawMoney);
          if (!TextUtils.isEmpty(edtMoney)) {
            showPwdDialog();
          } else {
            ToastUtil.show(activity, "请输入提现金额");
          }
        } else {
          ToastUtil.show(activity, "银行卡信息正在审核中");
        }

        break;
      // The two radio buttons are unchecked and checked explicitly, so only one withdraw target is
      // ever checked after a click.
      case R.id.radio_bank:
        radioZfb.setChecked(false);
        radioBank.setChecked(true);
        break;
      case R.id.radio_zfb:
        radioZfb.setChecked(true);
        radioBank.setChecked(false);
        break;
      // Opens the balance detail screen; as the last case it needs no break.
      case R.id.tv_right:
        JumpUtil.jump(activity, DetailActivity.class);
    }
  }

  // 余额提现申请
  private void submitWithdraw() {
    // The progress dialog is closed in both onNext and onError, so it cannot stay up after the
    // request ends.
    showProgressDialog();

    Map<String, String> params = new HashMap<>();
    params.put("token", DataList.token);
    params.put("money", edtWithdrawMoney.getText().toString());
    // Sends "1" for the bank option and "2" otherwise, which follows the radioBank state.
    params.put("type", radioBank.isChecked() ? "1" : "2");
    params.put("pay_pwd", edtPwd.getText().toString());
    RetrofitManage.submitWithdraw(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpObserver<BaseModel>() {
              @Override
              public void onNext(BaseModel baseModel) {
                dismissProgressDialog();
                ToastUtil.show(activity, baseModel.getMessage());
                // The server message is shown for every reply; only code 200 clears the amount,
                // closes the password dialog and reloads the balance.
                if (baseModel.getCode() == 200) {
                  edtWithdrawMoney.setText("");
                  withdrawDialog.dismiss();
                  loadBalance();
                }
              }

              @Override
              public void onError(Throwable e) {
                dismissProgressDialog();
                ToastUtil.showError(activity, e);
              }
            });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      // Restoring here repeats what the popup's dismiss listener also does when dismiss runs.
      case R.id.img_close:
        MyUtils.restoreBackground(activity);
        rechargePopup.dismiss();
        break;
      case R.id.btn_pay:
        submitRecharge();
        break;
      case R.id.lin_balance:
      case R.id.radio_balance:
        // The guard skips work when this method is already selected; otherwise exactly one toggle
        // is checked and the label is updated to match.
        if (payType != 3) {
          payType = 3;
          popupHolder.radioAlipay.setChecked(false);
          popupHolder.radioWx.setChecked(false);
          popupHolder.radioBalance.setChecked(true);
          popupHolder.tvPayStyle.setText("余额支付");
        }
        break;
      case R.id.lin_wx:
      case R.id.radio_wx:
        if (payType != 1) {
          payType = 1;
          popupHolder.radioAlipay.setChecked(false);
          popupHolder.radioWx.setChecked(true);
          popupHolder.radioBalance.setChecked(false);
          popupHolder.tvPayStyle.setText("微信支付");
        }
        break;
      case R.id.lin_alipay:
      case R.id.radio_alipay:
        if (payType != 2) {
          payType = 2;
          popupHolder.radioAlipay.setChecked(true);
          popupHolder.radioWx.setChecked(false);
          popupHolder.radioBalance.setChecked(false);
          popupHolder.tvPayStyle.setText("支付宝支付");
        }
        break;
    }
  }

  /**
   * Holds the recharge popup's views; it is static so it keeps no reference to the activity, and a
   * new instance is made per popup.
   */
  static class ViewHolder {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.view_view)
    View viewView;
    @BindView(R.id.tv_pay_info)
    TextView tvPayInfo;
    @BindView(R.id.view_view1)
    View viewView1;
    @BindView(R.id.tv_pay_style)
    TextView tvPayStyle;
    @BindView(R.id.view_view_view)
    View viewViewView;
    @BindView(R.id.radio_alipay)
    ToggleButton radioAlipay;
    @BindView(R.id.lin_alipay)
    LinearLayout linAlipay;
    @BindView(R.id.radio_wx)
    ToggleButton radioWx;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.radio_balance)
    ToggleButton radioBalance;
    @BindView(R.id.lin_balance)
    LinearLayout linBalance;
    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * ButterKnife.bind fills every field below from the popup root, and it fails if any required
     * id is missing.
     */
    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
