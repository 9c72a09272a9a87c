/*
 * Shows the user's bank card details and, when none are on record, collects and submits a new
 * card. initView first asks the server for the current card. A reply with a bank name fills the
 * form, locks it and hides the submit button, while an empty bank name or code 201 titles the
 * screen for adding a card. The bank is chosen in another screen and arrives as a BankEvent on the
 * default EventBus, which sets the id and name used on submit. Each request shows a progress
 * dialog that is dismissed on both the reply path and the error path.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.BankInfoEntity;
import com.yang.potato.papermall.event.BankEvent;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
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

public class AddBankCardActivity extends BaseActivity {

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
  @BindView(R.id.edt_bank)
  TextView edtBank;
  @BindView(R.id.lin_bank)
  LinearLayout linBank;
  @BindView(R.id.edt_bank_code)
  EditText edtBankCode;
  @BindView(R.id.edt_name)
  EditText edtName;
  @BindView(R.id.edt_sfz)
  EditText edtSfz;
  @BindView(R.id.edt_phone)
  EditText edtPhone;
  @BindView(R.id.edt_alipay)
  EditText edtAlipay;
  @BindView(R.id.btn_submit)
  Button btnSubmit;

  /**
   * Set only by onEvent; while bankId is empty, submission is blocked.
   */
  private String bankName = "";
  private String bankId = "";
  /**
   * Holds the last reply from loadBankCardInfo and stays null until it arrives; onViewClicked uses
   * it to decide whether the bank picker may open.
   */
  private BankInfoEntity bankInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Pairs with the unregister in onDestroy, so BankEvent is delivered only while the activity
    // exists.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_bank_card;
  }

  @Override
  protected void initView() {
    setTitleText("银行卡");
    loadBankCardInfo();
  }

  @Override
  protected void initData() {

  }


  @OnClick({R.id.lin_bank, R.id.btn_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.lin_bank:
        // The picker opens only while no reply has arrived or the last reply's code was not 200.
        if (bankInfo == null || bankInfo.getCode() != 200)
          JumpUtil.jump(activity, BankActivity.class);
        break;
      case R.id.btn_submit:
        // Checks run in this order and stop at the first failure with its prompt: bank, card
        // number, name, ID number, phone, Alipay account. addBankCard is called only when all of
        // them pass.
        if (TextUtils.isEmpty(bankId)) {
          ToastUtil.show(activity, "请选择开户银行");
          return;
        }
        if (TextUtils.isEmpty(MyUtils.getText(edtBankCode))) {
          ToastUtil.show(activity, "请输入银行卡号");
          return;
        }

        if (TextUtils.isEmpty(MyUtils.getText(edtName))) {
          ToastUtil.show(activity, "请输入姓名");
          return;
        }
        if (TextUtils.isEmpty(MyUtils.getText(edtSfz))) {
          ToastUtil.show(activity, "请输入身份证号");
          return;
        }
        // The ID number must be exactly 15 or 18 characters long, and its content is not checked;
        // a 16-character entry is rejected.
        if (MyUtils.getText(edtSfz).length() != 15 && MyUtils.getText(edtSfz).length() != 18) {
          ToastUtil.show(activity, "请输入正确的身份证号");
          return;
        }

        // The phone must be exactly 11 characters long, so a 10-digit entry is rejected with the
        // same prompt as an empty one.
        if (TextUtils.isEmpty(MyUtils.getText(edtPhone)) || MyUtils.getText(edtPhone).length() != 11) {
          ToastUtil.show(activity, "请输入正确的手机号码");
          return;
        }
        if (TextUtils.isEmpty(MyUtils.getText(edtAlipay))) {
          ToastUtil.show(activity, "请输入支付宝账号");
          return;
        }
        addBankCard();

        break;
    }
  }


  /**
   * Sends the form values together with the chosen bankId; the bank name shown on screen is not
   * sent.
   */
  private void addBankCard() {
    showProgressDialog();
    Map<String, String> params = new HashMap<>();
    params.put("token", DataList.token);
    params.put("contact", MyUtils.getText(edtName));
    params.put("mobile", MyUtils.getText(edtPhone));
    params.put("bank_id", bankId);
    params.put("id_card", MyUtils.getText(edtSfz));
    params.put("card", MyUtils.getText(edtBankCode));
    params.put("alipay", MyUtils.getText(edtAlipay));
    RetrofitManage
        .addBankCard(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BaseModel>() {
          @Override
          public void onNext(BaseModel o) {
            showResult(o);
          }

          private void showResult(BaseModel baseModel) {
            dismissProgressDialog();
            ToastUtil.show(activity, baseModel.getMessage());
            // On code 200 the screen closes; otherwise the message is shown and the form stays
            // open for correction and resubmission.
            if (baseModel.getCode() == 200) {
              finish();
            }
          }

          @Override
          public void onError(Throwable e) {
            dismissProgressDialog();
            ToastUtil.showError(activity, e);
          }
        });

  }


  //判断当前状态
  private void loadBankCardInfo() {
    showProgressDialog();
    Map<String, String> params = new HashMap<>();
    params.put("token", DataList.token);
    RetrofitManage
        .bankCardInfo(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BankInfoEntity>() {
          @Override
          public void onNext(BankInfoEntity o) {
            bindBankInfo(o);
          }

          private void bindBankInfo(BankInfoEntity o) {
            // The reply is stored before any check, so the bank row's click rule sees every reply,
            // including those with non-200 codes.
            bankInfo = o;
            dismissProgressDialog();
            if (o.getCode() == 200) {
              // A 200 reply with an empty bank name means no card exists yet, and it is treated
              // like code 201.
              if (!TextUtils.isEmpty(o.getData().getBank_name())) {
                edtAlipay.setText(o.getData().getAlipay());
                edtBank.setText(o.getData().getBank_name());
                edtBankCode.setText(o.getData().getCard());
                edtName.setText(o.getData().getContact());
                edtSfz.setText(o.getData().getId_card());
                edtPhone.setText(o.getData().getMobile());
                // Turning off focus stops the fields from being edited, and hiding submit leaves
                // an existing card read-only.
                linBank.setFocusable(false);
                edtBank.setFocusable(false);
                edtBankCode.setFocusable(false);
                edtAlipay.setFocusable(false);
                edtName.setFocusable(false);
                edtSfz.setFocusable(false);
                edtPhone.setFocusable(false);
                btnSubmit.setVisibility(View.GONE);
              } else {
                setTitleText("添加银行卡");
              }
            } else if (o.getCode() == 201) {
              // Any other code leaves the plain title set in initView.
              setTitleText("添加银行卡");
            }


          }

          @Override
          public void onError(Throwable e) {
            dismissProgressDialog();
            ToastUtil.showError(activity, e);
          }
        });

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BankEvent bankEvent) {
    // The name is only shown in edtBank, while the id is what addBankCard sends as bank_id.
    bankName = bankEvent.getName();
    bankId = bankEvent.getId();
    edtBank.setText(bankName);
  }

}
