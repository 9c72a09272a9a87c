/*
 * Registers an account with a phone, SMS code, password and invite code. Sending a code and
 * registering both go through request, which shows the server's message and, for registration
 * only, closes the screen on a 200 reply. Field checks run in order and stop at the first empty or
 * mismatching field.
 */
package com.yang.potato.papermall.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

  @BindView(R.id.edt_phone)
  EditText edtPhone;
  @BindView(R.id.view1)
  View view1;
  @BindView(R.id.edt_code)
  EditText edtCode;
  @BindView(R.id.btn_send)
  Button btnSend;
  @BindView(R.id.lin_code)
  LinearLayout linCode;
  @BindView(R.id.view2)
  View view2;
  @BindView(R.id.edt_pwd)
  EditText edtPwd;
  @BindView(R.id.edt_pwd2)
  EditText edtPwd2;
  @BindView(R.id.edt_invite)
  EditText edtInvite;
  @BindView(R.id.btn_register)
  Button btnRegister;
  @BindView(R.id.tv_xieyi)
  TextView tvXieyi;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected void initView() {
    setTitleText("注册");
  }

  @Override
  protected void initData() {

  }

  @OnClick({R.id.btn_send, R.id.btn_register, R.id.tv_xieyi})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_send:
        if (TextUtils.isEmpty(MyUtils.getText(edtPhone))) {
          ToastUtil.show(activity, "请输入手机号");
          return;
        }
        // The countdown starts before the request and runs whatever the outcome.
        MyUtils.startCountDown(btnSend);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", MyUtils.getText(edtPhone));
        request(RetrofitManage.sendSms(map), false);
        break;
      case R.id.btn_register:
        if (TextUtils.isEmpty(MyUtils.getText(edtPhone))) {
          ToastUtil.show(activity, "请输入手机号");
          return;
        }
        if (TextUtils.isEmpty(MyUtils.getText(edtCode))) {
          ToastUtil.show(activity, "请输入验证码");
          return;
        }
        if (TextUtils.isEmpty(MyUtils.getText(edtPwd))) {
          ToastUtil.show(activity, "请输入密码");
          return;
        }
        // The confirmation must equal the password; this check comes after the empty checks, so
        // the mismatch message shows only when both passwords are entered and differ.
        if (!MyUtils.getText(edtPwd).equals(MyUtils.getText(edtPwd2))) {
          ToastUtil.show(activity, "两次密码输入不一致");
          return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", MyUtils.getText(edtPhone));
        params.put("code", MyUtils.getText(edtCode));
        params.put("password", MyUtils.getText(edtPwd));
        // The invite field has no check and is sent as it is.
        params.put("invite_code", MyUtils.getText(edtInvite));
        request(RetrofitManage.register(params), true);
        break;
      case R.id.tv_xieyi:
        // In H5Activity's own list of article ids, 2 is the user agreement.
        JumpUtil.jump(activity, H5Activity.class, 2);
        break;
    }
  }

  /**
   * finishOnSuccess separates the two uses: false for the SMS code so the form stays open, and
   * true for registration so a 200 reply returns to the previous screen.
   */
  private void request(Observable<BaseModel> call, final boolean finishOnSuccess) {
    call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BaseModel>() {
          @Override
          public void onNext(BaseModel o) {
            // The message is shown for every reply, whether it succeeded or not.
            ToastUtil.show(activity, o.getMessage());
            if (finishOnSuccess && o.getCode() == 200) {
              finish();
            }
          }

          @Override
          public void onError(Throwable e) {
            ToastUtil.showError(activity, e);
          }
        });
  }
}
