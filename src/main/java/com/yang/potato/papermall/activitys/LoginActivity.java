/*
 * Logs in either with an account and password or with a phone and SMS code, choosing the mode from
 * which fields are filled. On success it stores the token and account in shared preferences and in
 * DataList, then closes. One click handler serves every button. The SMS button starts its
 * countdown and asks for a code for the typed phone. The handler also toggles password visibility
 * and opens password recovery or registration.
 */
package com.yang.potato.papermall.activitys;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.SPUtils;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.edt_account)
  EditText edtAccount;
  @BindView(R.id.edt_pwd)
  EditText edtPwd;
  @BindView(R.id.img_eyes)
  ImageView imgEyes;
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
  @BindView(R.id.btn_login)
  Button btnLogin;
  @BindView(R.id.tv_forget)
  TextView tvForget;
  @BindView(R.id.tv_register)
  TextView tvRegister;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initView() {
    setTitleText("登录");
    // the binding wires only btn_login, tv_forget and tv_register
    imgEyes.setOnClickListener(this::onViewClicked);
    btnSend.setOnClickListener(this::onViewClicked);
  }

  @Override
  protected void initData() {

  }

  @OnClick({R.id.btn_login, R.id.tv_forget, R.id.tv_register})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_eyes:
        // The eye icon's selected state doubles as the visibility flag: selected means the
        // password is shown as plain text.
        imgEyes.setSelected(!imgEyes.isSelected());
        edtPwd.setTransformationMethod(imgEyes.isSelected()
            ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text.
        edtPwd.setSelection(edtPwd.length());
        break;
      case R.id.btn_send:
        if (TextUtils.isEmpty(MyUtils.getText(edtPhone))) {
          ToastUtil.show(activity, "请输入手机号");
          return;
        }
        // The countdown starts before the request and runs whatever the reply is.
        MyUtils.startCountDown(btnSend);
        sendSms();
        break;
      case R.id.btn_login:
        Map<String, String> params = new HashMap<>();
        // Password mode runs whenever an account is typed or no phone is typed; code mode runs
        // only when the account is empty and a phone is present. Example: with the account empty
        // and the phone filled, code login is used; with both empty, password mode runs and asks
        // for the account.
        if (!TextUtils.isEmpty(MyUtils.getText(edtAccount)) || TextUtils.isEmpty(MyUtils.getText(edtPhone))) {
          if (TextUtils.isEmpty(MyUtils.getText(edtAccount))) {
            ToastUtil.show(activity, "请输入账号");
            return;
          }
          if (TextUtils.isEmpty(MyUtils.getText(edtPwd))) {
            ToastUtil.show(activity, "请输入密码");
            return;
          }
          params.put("mobile", MyUtils.getText(edtAccount));
          params.put("password", MyUtils.getText(edtPwd));
        } else {
          if (TextUtils.isEmpty(MyUtils.getText(edtCode))) {
            ToastUtil.show(activity, "请输入验证码");
            return;
          }
          params.put("mobile", MyUtils.getText(edtPhone));
          params.put("code", MyUtils.getText(edtCode));
        }
        login(params);
        break;
      case R.id.tv_forget:
        JumpUtil.jumpWithInt(activity, ChangePwdActivity.class, 3);
        break;
      case R.id.tv_register:
        JumpUtil.jump(activity, RegisterActivity.class);
        break;
    }
  }

  private void sendSms() {
    Map<String, String> params = new HashMap<>();
    params.put("mobile", MyUtils.getText(edtPhone));
    RetrofitManage.sendSms(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BaseModel>() {
          @Override
          public void onNext(BaseModel o) {
            ToastUtil.show(activity, o.getMessage());
          }

          @Override
          public void onError(Throwable e) {
            ToastUtil.showError(activity, e);
          }
        });
  }

  private void login(final Map<String, String> params) {
    // Both onNext and onError dismiss this dialog.
    showProgressDialog();
    RetrofitManage.login(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BaseModel>() {
          @Override
          public void onNext(BaseModel o) {
            dismissProgressDialog();
            ToastUtil.show(activity, o.getMessage());
            // data may come back as a JSON object holding token or as a plain value, so both forms
            // are read.
            String token = o.data instanceof JSONObject ? ((JSONObject) o.data).getString("token") : String.valueOf(o.data);
            // Only a 200 code with a non-empty token logs in; otherwise the toast above is all the
            // user sees, and the screen stays open.
            if (o.getCode() == 200 && !TextUtils.isEmpty(token)) {
              SPUtils.put(activity, "token", token);
              // The saved account is the mobile parameter: the account field in password mode, or
              // the phone in code mode.
              SPUtils.put(activity, "account", params.get("mobile"));
              DataList.token = token;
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
}
