/*
 * Robolectric tests cover the order tabs (cancel, pay from the balance, confirm receipt, detail),
 * the wallet's recharge, withdrawal and money details, and the ways a withdrawal is refused. Data
 * is seeded through RetrofitManage under the current DataList.token. ApiServer supplies SMS codes,
 * credits balances and ships orders, so each state can be reached without a real payment. payPwd,
 * order and card set up state before a screen opens. tab, row and listed then read OrderActivity's
 * pages, with waitUntil covering the asynchronous loads.
 */
package com.yang.potato.papermall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yang.potato.papermall.activitys.DetailActivity;
import com.yang.potato.papermall.activitys.OrderActivity;
import com.yang.potato.papermall.activitys.OrderInfoActivity;
import com.yang.potato.papermall.activitys.WalletActivity;
import com.yang.potato.papermall.adapter.OrderAdapter;
import com.yang.potato.papermall.entity.OrderEntity;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.stub.ApiServer;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders and the wallet, and the withdraw rules. */
public class OrdersWalletTest extends AppTest {

    /**
     * Always adds the current token, then reads the arguments as key and value pairs;
     * params("status", "0") gives {token, status=0}. Later pairs overwrite earlier keys, token
     * included. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<>();
        m.put("token", DataList.token);
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Sets the pay password through User/pass_edit as ChangePwdActivity mode 0 does. */
    private static void payPwd(String mobile, String pwd) {
        // The SMS request must come first, so that ApiServer.smsCode has a code for this mobile.
        RetrofitManage.sendSms(params("mobile", mobile)).blockingFirst();
        RetrofitManage.passwordAction(params("mobile", mobile, "code", ApiServer.smsCode(mobile), "pass", pwd, "type", "2"), 0).blockingFirst();
    }

    /** An unpaid (WeChat) order of one 飞机盒, submitted as BuyOrderActivity does; returns its id. */
    private static String order() {
        // Adds an address only if the user has none, so repeated calls reuse the same address.
        if (RetrofitManage.addressList(params()).blockingFirst().getData().isEmpty())
            RetrofitManage.addAddress(params("name", "张三", "mobile", "13800000000", "province_id", "19", "city_id", "200",
                    "area_id", "2001", "address", "科技园1号", "remark", "")).blockingFirst();
        String address = RetrofitManage.addressList(params()).blockingFirst().getData().get(0).getShoping_address_id();
        RetrofitManage.submitBuy(params("product_id", "401", "colour_size", "5,3", "number", "1", "total_price", "1.20",
                "shoping_address_id", address, "pay_type", "1", "pay_note", "", "is_invoice", "0"), "").blockingFirst();
        // Returns the first order in the status 0 list. The caller relies on this being the order
        // just submitted, so three calls in a row give three different ids.
        List<OrderEntity.DataBean> l = RetrofitManage.orders(params("status", "0")).blockingFirst().getData();
        return l.get(0).getOrder_id();
    }

    private static RecyclerView tab(OrderActivity a, int i) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(i, false); // where a tap's scroll ends
        idle();
        // The ViewPager can hold several page fragments at once. The page is the one whose param1
        // argument equals the index as a string and whose view already exists.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getArguments().getString("param1").equals("" + i) && f.getView() != null) return f.getView().findViewById(R.id.recycle);
        // Fails the test if no page for that index has a view.
        throw new AssertionError("no tab " + i);
    }

    private static List<OrderEntity.DataBean> rows(RecyclerView r) {
        // Reads the adapter's data rather than the laid-out children, so it also covers orders
        // that are not bound to a view.
        return ((OrderAdapter) r.getAdapter()).getData();
    }

    /** The row of an order once the list shows it. */
    private static View row(RecyclerView r, String orderId) {
        // A one-element array lets the polling lambda hand the found view back out.
        View[] v = new View[1];
        waitUntil(() -> {
            // Passes only once the order is in the data and its position has a bound view holder;
            // a listed but unbound order keeps the wait going.
            for (int i = 0; i < rows(r).size(); i++)
                if (rows(r).get(i).getOrder_id().equals(orderId) && r.findViewHolderForAdapterPosition(i) != null)
                    v[0] = r.findViewHolderForAdapterPosition(i).itemView;
            return v[0] != null;
        });
        return v[0];
    }

    private static boolean listed(RecyclerView r, String orderId) {
        // Checks the data alone, so it turns false as soon as the adapter drops the order, before
        // any relayout.
        for (OrderEntity.DataBean d : rows(r)) if (d.getOrder_id().equals(orderId)) return true;
        return false;
    }

    /** Clicks a view the screen shows. */
    static void tap(View v) {
        // A hidden button fails the test here instead of being clicked without anything shown.
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        idle();
    }

    @Test
    public void ordersCancelPayConfirmDetail() {
        String mobile = loginNewUser();
        payPwd(mobile, "888888");
        // A balance of 10 covers the 1.20 order paid from the balance below.
        ApiServer.credit(mobile, "10");
        // Three unpaid orders: kept stays unpaid, cancelled is cancelled, and paid is carried
        // through to received.
        String kept = order(), cancelled = order(), paid = order();
        // Extra 1 makes OrderActivity open on tab 1, as the next line asserts.
        OrderActivity a = start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra(JumpUtil.EXTRA_KEY, 1));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView unpaid = tab(a, 1);
        // Cancelling removes the order from tab 1, and tab 0 then lists it with the status 已取消.
        tap(row(unpaid, cancelled).findViewById(R.id.btn_cancel));
        waitUntil(() -> !listed(unpaid, cancelled));
        assertEquals("订单已取消", lastToast());
        assertEquals("已取消", text(row(tab(a, 0), cancelled), R.id.tv_status));
        // Goes back to tab 1, so the unpaid list is the current page again for the pay step.
        tab(a, 1);

        // The pay button opens a popup. Choosing lin_balance and paying then asks for the pay
        // password in a dialog.
        tap(row(unpaid, paid).findViewById(R.id.btn_pay));
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(pay.findViewById(R.id.lin_balance));
        tap(pay.findViewById(R.id.btn_pay));
        sure(ShadowDialog.getLatestDialog(), "888888");
        waitUntil(() -> !listed(unpaid, paid));
        assertEquals("支付成功", lastToast());
        // After paying, the order leaves tab 1 and tab 2 shows it as 已付款.
        assertEquals("已付款", text(row(tab(a, 2), paid), R.id.tv_status));

        // The order is shipped on the server, so tab 4 shows it with the confirm button.
        ApiServer.ship(paid);
        RecyclerView shipping = tab(a, 4);
        tap(row(shipping, paid).findViewById(R.id.btn_confirm));
        waitUntil(() -> !listed(shipping, paid));
        RecyclerView received = tab(a, 5);
        // Tapping a received order starts OrderInfoActivity with the order id in
        // JumpUtil.EXTRA_KEY. getNextStartedActivity takes that intent, so it is read only once.
        tap(row(received, paid));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(paid, next.getStringExtra(JumpUtil.EXTRA_KEY));
        Activity info = start(OrderInfoActivity.class, next);
        waitUntil(() -> text(info, R.id.tv_order_type).equals("订单状态:已收货"));
        assertEquals("×1", text(info, R.id.tv_number));
        // an order the server doesn't know: its refusal shows
        start(OrderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra(JumpUtil.EXTRA_KEY, "0"));
        // Order id "0" is unknown, so the server refuses it and that refusal is shown as the
        // toast.
        waitUntil(() -> "订单不存在".equals(lastToast()));
        // back to 待付款: its page is made again from saved state and still lists its orders
        row(tab(a, 1), kept);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Fails at once if the last started intent targets another class, then starts the activity
     * from that same intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    private static void card() {
        // Adds a fixed bank card, which the wallet's withdrawal checks need.
        RetrofitManage.addBankCard(params("contact", "张三", "mobile", "13800000000", "bank_id", "1", "id_card", "440300199001011234",
                "card", "6222000011112222", "alipay", "")).blockingFirst();
    }

    /** Enters a pay password in the dialog (dialog_mymine) and confirms. */
    private static void sure(Dialog d, String pwd) {
        ((EditText) d.findViewById(R.id.edt_pwd)).setText(pwd);
        // Goes through tap, so the confirm button must be visible in the dialog.
        tap(d.findViewById(R.id.btn_sure));
    }

    @Test
    public void walletRechargeWithdrawDetails() {
        String mobile = loginNewUser();
        // The order of setup here is balance, then pay password, then card, and the wallet is
        // started only after all three.
        ApiServer.credit(mobile, "100");
        payPwd(mobile, "666666");
        card();
        WalletActivity w = start(WalletActivity.class);
        // Waits for both the loaded balance and a selected btn_ti before any input is typed.
        waitUntil(() -> text(w, R.id.tv_balance).equals("100.00") && w.findViewById(R.id.btn_ti).isSelected());

        // Gives tv_money the focus before typing into it.
        shadowOf(w).setCurrentFocus(w.findViewById(R.id.tv_money));
        // Both "0" and "." count as no amount. Each gives the same toast and opens no pay popup.
        for (String none : new String[]{"0", "."}) {
            type(w, R.id.tv_money, none);
            click(w, R.id.btn_chong);
            assertEquals("请输入充值金额", lastToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        }
        type(w, R.id.tv_money, "50");
        click(w, R.id.btn_chong);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup shows the typed amount as ¥50, without decimals.
        assertEquals("¥50", text(pop, R.id.tv_money));
        // the balance can't recharge itself: the server's refusal shows
        tap(pop.findViewById(R.id.lin_balance));
        tap(pop.findViewById(R.id.btn_pay));
        waitUntil(() -> "请选择微信或支付宝充值".equals(lastToast()));
        tap(pop.findViewById(R.id.lin_alipay));
        tap(pop.findViewById(R.id.btn_pay));
        waitUntil(() -> "支付失败".equals(lastToast()));
        tap(pop.findViewById(R.id.lin_wx));
        // Choosing lin_wx switches the shown pay style to WeChat before paying.
        assertEquals("微信支付", text(pop, R.id.tv_pay_style));
        tap(pop.findViewById(R.id.btn_pay));
        settle();
        // WeChat answers through WXPayEntryActivity: unpaid changes nothing, paid (the test credits as the pay notice would) reloads the balance
        assertTrue(wxPayAnswer(-2, "recharge").isFinishing());
        assertEquals("支付失败", lastToast());
        settle();
        // After the failed answer, the balance is unchanged and the popup still holds the amount
        // for another try.
        assertEquals("100.00", text(w, R.id.tv_balance));
        assertEquals("¥50", text(pop, R.id.tv_money));
        // Credits first, so that the paid answer finds 150.00 when the balance reloads.
        ApiServer.credit(mobile, "50");
        wxPayAnswer(0, "recharge");
        waitUntil(() -> text(w, R.id.tv_balance).equals("150.00"));
        // A successful recharge clears the amount field and closes the popup.
        assertEquals("", text(w, R.id.tv_money));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Withdrawing 30 from 150 with the correct pay password leaves a balance of 120.00.
        type(w, R.id.edt_withdraw_money, "30");
        click(w, R.id.btn_ti);
        sure(ShadowDialog.getLatestDialog(), "666666");
        waitUntil(() -> text(w, R.id.tv_balance).equals("120.00"));
        assertEquals("提现申请已提交", lastToast());

        click(w, R.id.tv_right);
        DetailActivity det = next(w, DetailActivity.class);
        RecyclerView rv = det.findViewById(R.id.recycle);
        // Three rows in this order: the withdrawal at index 0, then the recharge, then the first
        // credit at index 2.
        waitUntil(() -> rv.getChildCount() == 3);
        assertEquals("-30.00", text(rv.getChildAt(0), R.id.tv_money));
        assertEquals("+100.00", text(rv.getChildAt(2), R.id.tv_money));
        // Tapping a detail row opens an AlertDialog that describes its type.
        tap(rv.getChildAt(0));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("类型：提现"));
    }

    @Test
    public void withdrawRefusals() {
        String mobile = loginNewUser();
        ApiServer.credit(mobile, "20");
        // No pay password and no card yet, so a withdrawal is refused before any password dialog.
        WalletActivity none = start(WalletActivity.class);
        waitUntil(() -> text(none, R.id.tv_balance).equals("20.00"));
        type(none, R.id.edt_withdraw_money, "5");
        click(none, R.id.btn_ti);
        assertEquals("银行卡信息正在审核中", lastToast());

        payPwd(mobile, "666666");
        card();
        // A fresh WalletActivity is started after the card is added, so the card state is loaded
        // again.
        WalletActivity w = start(WalletActivity.class);
        waitUntil(() -> w.findViewById(R.id.btn_ti).isSelected() && text(w, R.id.tv_balance).equals("20.00"));
        // With an empty amount, the click is refused with the 请输入提现金额 toast.
        click(w, R.id.btn_ti);
        assertEquals("请输入提现金额", lastToast());
        // The all button fills in the whole balance, 20.00.
        click(w, R.id.all);
        assertEquals("20.00", text(w, R.id.edt_withdraw_money));
        click(w, R.id.btn_ti);
        Dialog d = ShadowDialog.getLatestDialog();
        // The same dialog stays open across the three attempts, so each call to sure types into it
        // again.
        sure(d, "");
        assertEquals("请输入支付密码", lastToast());
        sure(d, "000000");
        waitUntil(() -> "支付密码错误".equals(lastToast()));
        // The amount is raised to 20.01 while the dialog is open, one cent over the balance. The
        // correct password then gets 余额不足.
        type(w, R.id.edt_withdraw_money, "20.01");
        sure(d, "666666");
        waitUntil(() -> "余额不足".equals(lastToast()));
        assertTrue(d.isShowing());
        // The server balance is still 20.00, so none of the refused attempts took any money.
        assertEquals("20.00", RetrofitManage.wallet(params()).blockingFirst().getData().getMoney());
    }
}
