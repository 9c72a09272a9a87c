/*
 * Runs one screen that sets, changes or recovers a password using an SMS code, and chooses its
 * behaviour from an integer mode read from the launching intent. initData stores the mode.
 * initView uses it to pick the title and to decide whether the phone field is prefilled from
 * stored preferences and locked. The text watcher keeps the two buttons' selected state in step
 * with the fields, and onViewClicked treats that selected state as an enabled flag. A valid submit
 * builds a form map whose keys depend on the mode, sends it through RetrofitManage, and shows the
 * server message as a toast.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements TextWatcher {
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
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.lin_account)
    LinearLayout linAccount;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_pwd2)
    EditText edtPwd2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Defaults to 0 both as a Java field and when the intent carries no extra, so an unset mode
     * behaves like case 0.
     */
    private int mode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 0 设置交易密码 1 修改交易密码 2 修改登录密码 3 找回密码
     */
    @Override
    protected void initView() {
        // If this runs before initData, mode is still 0 and the case 0 setup applies regardless of
        // the intent. Modes 0 to 2 fill the phone from the stored "account" value, block editing,
        // and select the send button at once because no number is typed. Mode 3 hides the account
        // row and leaves the send button to onTextChanged.
        switch (mode) {
            case 0:
                setTitleText("设置交易密码");
                tvPhone.setText((String) SPUtils.get(activity, "account", ""));
                tvPhone.setFocusableInTouchMode(false);
                tvPhone.setFocusable(false);
                btnSend.setSelected(true);

                break;
            case 1:
                setTitleText("修改交易密码");
                tvPhone.setText((String) SPUtils.get(activity, "account", ""));
                tvPhone.setFocusableInTouchMode(false);
                tvPhone.setFocusable(false);
                btnSend.setSelected(true);
                break;
            case 2:
                setTitleText("修改登录密码");
                tvPhone.setText((String) SPUtils.get(activity, "account", ""));
                tvPhone.setFocusableInTouchMode(false);
                tvPhone.setFocusable(false);
                btnSend.setSelected(true);
                break;
            case 3:
                setTitleText("找回密码");
                linAccount.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // One watcher covers all four fields, so any edit recomputes both button states in
        // onTextChanged.
        tvPhone.addTextChangedListener(this);
        edtPwd.addTextChangedListener(this);
        edtCode.addTextChangedListener(this);
        edtPwd2.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the extra is absent.
        mode = getIntent().getIntExtra(JumpUtil.type, 0);
    }


    @OnClick({R.id.btn_send, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                //发送验证码
                if (btnSend.isSelected()) {
                    // The countdown starts before the request is sent, whatever the request's
                    // outcome.
                    MyUtils.startCountDown(btnSend);
                    sendSms();
                }
                break;
            case R.id.btn_submit:
                //修改、设置
                if (!btnSubmit.isSelected()) {
                    return;
                }
                // Both entries are compared after trimming, so "abc " and "abc" count as equal; on
                // a mismatch nothing is sent.
                if (!edtPwd.getText().toString().trim().equals(edtPwd2.getText().toString().trim())) {
                    ToastUtil.show(activity, "两次密码输入不一致");
                    return;
                }
                submitPassword();
                break;
        }
    }

    /**
     * Sends only the trimmed phone number. The reply message or the error is shown as a toast, and
     * neither changes any button state.
     */
    private void sendSms() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", tvPhone.getText().toString().trim());
        RetrofitManage.sendSms(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel o) {
                        showResult(o);
                    }

                    public void showResult(BaseModel o) {
                        ToastUtil.show(activity, o.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    /**
     * 0 设置交易密码  1 修改交易密码  2 修改登录密码  3 找回密码
     */
    private void submitPassword() {
        Map<String, String> map = new HashMap<>();
        // The token is read from the static DataList at the moment of submitting.
        map.put("token", DataList.token);
        map.put("mobile", tvPhone.getText().toString().trim());
        map.put("code", edtCode.getText().toString().trim());
        // Recovery (mode 3) sends the new password under "password" and every other mode under
        // "pass"; for example, mode 1 sends "pass" together with type "2".
        if (mode == 3) {
            map.put("password", edtPwd.getText().toString().trim());
        } else {
            map.put("pass", edtPwd.getText().toString().trim());
        }
        // type is "1" only for the login-password change (mode 2); modes 0, 1 and 3 all send "2".
        map.put("type", (mode == 2 ? "1" : "2"));
        RetrofitManage.passwordAction(map, mode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel o) {
                        showResult(o);
                    }

                    public void showResult(BaseModel o) {
                        ToastUtil.show(activity, o.getMessage());
                        // Only code 200 closes the screen, and after a login-password change the
                        // login screen is opened first. Any other code leaves the form filled for
                        // another try.
                        if (o.getCode() == 200) {
                            if (mode == 2) {
                                JumpUtil.toLogin(activity);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // In recovery mode the send button follows the typed number and is selected only when the
        // trimmed text is exactly 11 characters. For example, "13800000000" selects it and
        // "1380000" clears it. Other modes keep the selection set in initView.
        if (mode == 3) {
            if (!TextUtils.isEmpty(tvPhone.getText().toString()) && tvPhone.getText().toString().trim().length() == 11) {
                btnSend.setSelected(true);
            } else {
                btnSend.setSelected(false);
            }
        }

        // Submit is selected only when all four fields are non-empty. This check uses untrimmed
        // text, so a field holding only spaces counts as filled.
        if (!TextUtils.isEmpty(tvPhone.getText().toString()) && !TextUtils.isEmpty(edtCode.getText().toString()) && !TextUtils.isEmpty(edtPwd2.getText().toString()) && !TextUtils.isEmpty(edtPwd.getText().toString())) {
            btnSubmit.setSelected(true);
        } else {
            btnSubmit.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
