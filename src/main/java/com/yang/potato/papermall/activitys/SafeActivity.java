/*
 * Security settings screen that sets its title and turns taps on three text entries into a launch
 * of ChangePwdActivity. It passes 0, 1 or 2 so the next screen can tell the pay-password change,
 * pay-password forget and login-password change entries apart.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.utils.JumpUtil;

public class SafeActivity extends BaseActivity {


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
    @BindView(R.id.tv_pay_change)
    TextView tvPayChange;
    @BindView(R.id.tv_pay_forget)
    TextView tvPayForget;
    @BindView(R.id.tv_login_change)
    TextView tvLoginChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initView() {
    setTitleText("安全中心");
    }


    /**
     * Nothing to load; the screen shows only fixed entries.
     */
    @Override
    protected void initData() {

    }


    /**
     * One handler serves all three entries. The mapping from view id to the int extra is the only
     * contract with ChangePwdActivity, so changing a case changes what that screen receives.
     */
    @OnClick({R.id.tv_pay_change, R.id.tv_pay_forget, R.id.tv_login_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_change:
                JumpUtil.jumpWithInt(activity,ChangePwdActivity.class,0);
                break;
            case R.id.tv_pay_forget:
                JumpUtil.jumpWithInt(activity,ChangePwdActivity.class,1);
                break;
            case R.id.tv_login_change:
                JumpUtil.jumpWithInt(activity,ChangePwdActivity.class,2);
                break;
        }
    }
}
