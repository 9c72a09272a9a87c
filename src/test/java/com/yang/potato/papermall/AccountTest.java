/*
 * Robolectric tests that drive the account screens against ApiServer, which the tests ask for sent
 * SMS codes and use to credit balances. They cover register, login and logout, password reset and
 * change, refusal toasts, the four ChangePwdActivity modes, the mine tab's figures and links, and
 * MyUtils.compareVersion. start, click, waitUntil, lastToast and text come from AppTest; next,
 * params, tap and type come from OrdersWalletTest. Each test uses a fresh user from loginNewUser
 * or a time-based mobile, so tests do not share accounts.
 */
package com.yang.potato.papermall;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yang.potato.papermall.activitys.ApplyFirstActivity;
import com.yang.potato.papermall.activitys.ChangePwdActivity;
import com.yang.potato.papermall.activitys.CouponActivity;
import com.yang.potato.papermall.activitys.CustomerServiceActivity;
import com.yang.potato.papermall.activitys.H5Activity;
import com.yang.potato.papermall.activitys.InviteActivity;
import com.yang.potato.papermall.activitys.LoginActivity;
import com.yang.potato.papermall.activitys.OrderActivity;
import com.yang.potato.papermall.activitys.RegisterActivity;
import com.yang.potato.papermall.activitys.SafeActivity;
import com.yang.potato.papermall.activitys.SetActivity;
import com.yang.potato.papermall.activitys.WalletActivity;
import com.yang.potato.papermall.fragment.MineFragment;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.stub.ApiServer;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.yang.potato.papermall.OrdersWalletTest.next;
import static com.yang.potato.papermall.OrdersWalletTest.params;
import static com.yang.potato.papermall.OrdersWalletTest.tap;
import static com.yang.potato.papermall.OrdersWalletTest.type;
import static org.robolectric.Shadows.shadowOf;

/** Register, login, logout, passwords and the mine tab, and their rules. */
public class AccountTest extends AppTest {

    @Test
    public void registerLoginLogout() {
        // The number is 137 plus the last eight digits of nanoTime, zero-padded. For example,
        // 123456789012 gives 13756789012, so repeated runs register new numbers.
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.edt_phone, mobile);
        click(reg, R.id.btn_send);
        // Waits until the send request has reached the server before reading the code.
        waitUntil(() -> ApiServer.smsCode(mobile) != null);
        type(reg, R.id.edt_code, ApiServer.smsCode(mobile));
        type(reg, R.id.edt_pwd, "abc123");
        type(reg, R.id.edt_pwd2, "abc123");
        click(reg, R.id.btn_register);
        // A successful registration finishes the screen and returns to the login screen opened
        // above.
        waitUntil(reg::isFinishing);
        assertEquals("注册成功", lastToast());

        // Reuses the first login screen, which registration left open.
        type(login, R.id.edt_account, mobile);
        type(login, R.id.edt_pwd, "abc123");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        // A 200 from getMine confirms the login succeeded.
        assertEquals(200, RetrofitManage.getMine(params()).blockingFirst().getCode());
        // a release build (not debuggable) writes no request or answer to the log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertTrue(item.msg, !item.msg.contains("abc123"));

        // The exit button shows while logged in. Pressing it finishes the screen and clears the
        // token in memory and in preferences. Reading with default x returns an empty string only
        // if an empty token was actually written.
        SetActivity set = start(SetActivity.class);
        assertEquals(View.VISIBLE, set.findViewById(R.id.btn_exit).getVisibility());
        click(set, R.id.btn_exit);
        assertTrue(set.isFinishing());
        assertEquals("", DataList.token);
        assertEquals("", SPUtils.get(set, "token", "x"));
    }

    /** Fills ChangePwdActivity with the code sent and a new password, and submits. */
    private static void changePwd(ChangePwdActivity c, String mobile, String pwd) {
        // Waits on the toast, so the code exists on the server before it is typed.
        click(c, R.id.btn_send);
        waitUntil(() -> lastToast() != null && lastToast().equals("验证码已发送"));
        type(c, R.id.edt_code, ApiServer.smsCode(mobile));
        type(c, R.id.edt_pwd, pwd);
        type(c, R.id.edt_pwd2, pwd);
        click(c, R.id.btn_submit);
        waitUntil(c::isFinishing);
    }

    @Test
    public void forgotAndChangePasswords() {
        String mobile = loginNewUser();
        // Clearing the token makes the screens behave as logged out.
        DataList.token = "";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget);
        ChangePwdActivity forgot = next(login, ChangePwdActivity.class);
        // In forgot mode the phone is typed in by the user; the other modes fill it from the
        // stored account.
        type(forgot, R.id.tv_phone, mobile);
        changePwd(forgot, mobile, "forgot1");
        assertEquals("密码已重置，请登录", lastToast());
        type(login, R.id.edt_account, mobile);
        type(login, R.id.edt_pwd, "forgot1");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);

        SafeActivity safe = start(SafeActivity.class);
        click(safe, R.id.tv_pay_change);
        ChangePwdActivity pay = next(safe, ChangePwdActivity.class);
        // Opened from the safety screen, the phone comes prefilled.
        assertEquals(mobile, text(pay, R.id.tv_phone));
        changePwd(pay, mobile, "666666");
        assertEquals("交易密码设置成功", lastToast());
        click(safe, R.id.tv_login_change);
        ChangePwdActivity pwd = next(safe, ChangePwdActivity.class);
        changePwd(pwd, mobile, "changed2");
        assertEquals("登录密码已修改，请重新登录", lastToast());
        // Changing the login password sends the user back to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        // The new password then logs in through the API directly.
        assertEquals(200, RetrofitManage.login(params("mobile", mobile, "password", "changed2")).blockingFirst().getCode());
    }

    @Test
    public void loginAndRegisterRefusals() {
        String mobile = loginNewUser();
        DataList.token = "";
        LoginActivity login = start(LoginActivity.class);
        // Each empty field is refused in turn with its own toast, before any request is sent.
        click(login, R.id.btn_login);
        assertEquals("请输入账号", lastToast());
        type(login, R.id.edt_account, mobile);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.edt_pwd, "wrong");
        click(login, R.id.btn_login);
        waitUntil(() -> "账号或密码错误".equals(lastToast()));
        // With the account emptied and the phone filled, the code field is checked next.
        type(login, R.id.edt_account, "");
        type(login, R.id.edt_phone, mobile);
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", lastToast());
        // A made-up code is refused by the server, not locally, hence the wait.
        type(login, R.id.edt_code, "000000x");
        click(login, R.id.btn_login);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        // After all refusals the screen stays open and no token is set.
        assertTrue(!login.isFinishing() && DataList.token.isEmpty());

        RegisterActivity reg = start(RegisterActivity.class);
        // Registration checks the phone, code and password in that order, then that the two
        // passwords match; only the last step reaches the server, which refuses the code.
        click(reg, R.id.btn_register);
        assertEquals("请输入手机号", lastToast());
        type(reg, R.id.edt_phone, "13600000001");
        click(reg, R.id.btn_register);
        assertEquals("请输入验证码", lastToast());
        type(reg, R.id.edt_code, "123456x");
        click(reg, R.id.btn_register);
        assertEquals("请输入密码", lastToast());
        type(reg, R.id.edt_pwd, "abc123");
        type(reg, R.id.edt_pwd2, "abc124");
        click(reg, R.id.btn_register);
        assertEquals("两次密码输入不一致", lastToast());
        type(reg, R.id.edt_pwd2, "abc123");
        click(reg, R.id.btn_register);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertTrue(!reg.isFinishing());
    }

    @Test
    public void changePwdModes() {
        String mobile = loginNewUser();
        SPUtils.put(RuntimeEnvironment.getApplication(), "account", mobile);
        // Titles by mode, 0 to 3: set pay password, change pay password, change login password,
        // forgot password.
        String[] titles = {"设置交易密码", "修改交易密码", "修改登录密码", "找回密码"};
        for (int mode = 0; mode < 4; mode++) {
            ChangePwdActivity c = start(ChangePwdActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class).putExtra(JumpUtil.type, mode));
            assertEquals(titles[mode], text(c, R.id.tv_title));
            // Modes 0 to 2 prefill the stored account, show lin_account and select the send
            // button. Mode 3 starts with an empty phone.
            assertEquals(mode == 3 ? "" : mobile, text(c, R.id.tv_phone));
            assertEquals(mode != 3, c.findViewById(R.id.lin_account).getVisibility() == View.VISIBLE);
            assertEquals(mode != 3, c.findViewById(R.id.btn_send).isSelected());
            if (mode == 3) {
                // The mobile without its first digit, ten digits, leaves send unselected; the full
                // eleven digits select it.
                type(c, R.id.tv_phone, mobile.substring(1));
                assertTrue(!c.findViewById(R.id.btn_send).isSelected());
                type(c, R.id.tv_phone, mobile);
                assertTrue(c.findViewById(R.id.btn_send).isSelected());
            }
            type(c, R.id.edt_code, "123456");
            type(c, R.id.edt_pwd, "111111");
            // Submit stays unselected until the confirmation field is filled.
            assertTrue(!c.findViewById(R.id.btn_submit).isSelected());
            type(c, R.id.edt_pwd2, "222222");
            // Mismatched passwords are refused locally in every mode.
            click(c, R.id.btn_submit);
            assertEquals("两次密码输入不一致", lastToast());
        }
    }

    /**
     * Sets up MainActivity, taps the mine tab, drains the activities that were started, and
     * returns the MineFragment among the attached fragments.
     */
    private static MineFragment mine(ActivityController<MainActivity> c) {
        MainActivity main = c.setup().get();
        click(main, R.id.rb_mine);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return (MineFragment) f;
        throw new AssertionError("no mine tab");
    }

    @Test
    public void mineTab() {
        String mobile = loginNewUser();
        // Stores the token so MainActivity starts logged in, and credits 12.5, which the menu
        // shows to two decimals.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", DataList.token);
        ApiServer.credit(mobile, "12.5");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        MineFragment m = mine(main);
        View v = m.getView();
        RecyclerView menu = v.findViewById(R.id.recycle);
        // The name is 用户 followed by the mobile from index 7 on, which is four digits for an
        // 11-digit number.
        waitUntil(() -> text(v, R.id.tv_name).equals("用户" + mobile.substring(7)));
        assertEquals(View.INVISIBLE, v.findViewById(R.id.lin_login).getVisibility());
        String code = RetrofitManage.getMine(params()).blockingFirst().getData().getInvite_code();
        // Row 0 shows the balance as ¥12.50, and row 2 shows the invite code read from getMine.
        assertEquals("¥12.50", text(menu.getChildAt(0), R.id.tv_right));
        assertEquals("推荐码:" + code, text(menu.getChildAt(2), R.id.tv_right));

        RecyclerView top = v.findViewById(R.id.recycle_top);
        // The top row lists six order states. Child 4 opens OrderActivity with status 4 as its
        // extra.
        assertEquals("已收货", text(top.getChildAt(5), R.id.tv));
        tap(top.getChildAt(4));
        Intent i = shadowOf(m.getActivity()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(4, i.getIntExtra(JumpUtil.EXTRA_KEY, 0));

        // Rows 0 to 6 in order; null means row 5 starts no activity, and its share toast is
        // checked after the loop.
        Class<?>[] opens = {WalletActivity.class, CouponActivity.class, InviteActivity.class, ApplyFirstActivity.class,
                CustomerServiceActivity.class, null, H5Activity.class};
        for (int k = 0; k < opens.length; k++) {
            tap(menu.getChildAt(k));
            Intent o = shadowOf(m.getActivity()).getNextStartedActivity();
            assertEquals(opens[k] == null ? null : opens[k].getName(), o == null ? null : o.getComponent().getClassName());
            // The invite row passes the code as its extra.
            if (k == 2) assertEquals(code, o.getStringExtra(JumpUtil.EXTRA_KEY));
        }
        assertEquals("分享失败没有安装可分享的应用", lastToast());
        // Row 7 checks for updates and reports that the version is current.
        tap(menu.getChildAt(7));
        waitUntil(() -> "你当前已是最新版本！".equals(lastToast()));
        // The top-right icon opens settings.
        tap(v.findViewById(R.id.img_right));
        assertEquals(SetActivity.class.getName(), shadowOf(m.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // an update asked for, the view made again (asking for the user), then the tab gone before either answers
        FragmentManager fm = m.getFragmentManager();
        menu.getChildAt(7).performClick();
        fm.beginTransaction().detach(m).commitNow();
        fm.beginTransaction().attach(m).commitNow();
        fm.beginTransaction().remove(m).commitNow();
        // Answers arriving after the removal must not raise errors.
        settleWithoutErrors();
        // Re-adding gives a fresh view that loads again, with 8 menu rows and 6 order states.
        fm.beginTransaction().add(R.id.fl_content, m).commitNow();
        View w = m.getView();
        waitUntil(() -> text(w, R.id.tv_name).equals("用户" + mobile.substring(7)));
        RecyclerView rows = w.findViewById(R.id.recycle);
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) w.findViewById(R.id.recycle_top)).getAdapter().getItemCount());
        // logged out in the settings and back here: the last user's figures are gone
        main.pause().stop();
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "");
        DataList.token = "";
        main.restart().start().resume();
        idle();
        // The balance cell that showed ¥12.50 now reads empty.
        assertEquals("", text(rows.getChildAt(0), R.id.tv_right));
    }

    @Test
    public void compareVersion() {
        // Parts compare as numbers, not text: 10 beats 9, and 1.2 is below 1.10.
        assertTrue(MyUtils.compareVersion("1.0.10", "1.0.9") > 0);
        assertTrue(MyUtils.compareVersion("1.2", "1.10") < 0);
        assertTrue(MyUtils.compareVersion("2.0", "10.0") < 0);
        // Missing parts count as zero, so 1.0 equals 1.0.0 and 1.0.1 beats 1.0. A leading v is
        // ignored.
        assertEquals(0, MyUtils.compareVersion("1.0", "1.0.0"));
        assertTrue(MyUtils.compareVersion("1.0.1", "1.0") > 0);
        assertEquals(0, MyUtils.compareVersion("v1.0", "1.0"));
    }
}
