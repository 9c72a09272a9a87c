/*
 * Tests BuyOrderActivity from the order preview to payment against the stub server. It covers
 * choosing an address, 发票 with its tax, balance payment behind a password, and WeChat and Alipay
 * payments that leave orders unpaid. The helpers open the page with the bundles the product page
 * and the cart send. They add addresses and read the wallet and orders straight from the API, and
 * drive the pay popup and password dialog. Wallet credit and failing endpoints are set on
 * ApiServer.
 */
package com.yang.potato.papermall.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.BuyOrderActivity;
import com.yang.potato.papermall.activitys.InvoiceActivity;
import com.yang.potato.papermall.activitys.OrderActivity;
import com.yang.potato.papermall.activitys.ReceivingAddressActivity;
import com.yang.potato.papermall.entity.OrderEntity;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.stub.ApiServer;
import com.yang.potato.papermall.utils.JumpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends ShopTest {

    /** The order page with the bundle ProductDetailsActivity's 立即购买 sends for 2 × 封箱胶带 透明/60mm. */
    private static BuyOrderActivity tapeOrder() {
        Bundle b = new Bundle();
        b.putInt("typeInt", 0);
        b.putString(JumpUtil.KEY_ID, "301");
        b.putString(JumpUtil.KEY_VALUE, "1,2");
        b.putInt(JumpUtil.KEY_NUMBER, 2);
        b.putString(JumpUtil.KEY_PRICE, "24.0");
        b.putString("buy_type", "2");
        return start(BuyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyOrderActivity.class).putExtra(JumpUtil.KEY_BUNDLE, b));
    }

    private static BuyOrderActivity buyTape() {
        BuyOrderActivity o = tapeOrder();
        // The title fills in only once the preview answer has arrived.
        waitUntil(() -> text(o, R.id.tv_title2).length() > 0);
        return o;
    }

    private static void addAddress(String name) {
        // The stub shows these province, city and area ids as 广东省深圳市南山区, as asserted below.
        ok(RetrofitManage.addAddress(params("name", name, "mobile", "13800000000", "province_id", "19", "city_id", "200", "area_id", "2001",
                "address", "科技园1号")).blockingFirst());
    }

    private static String balance() {
        return RetrofitManage.wallet(params()).blockingFirst().getData().getMoney();
    }

    private static List<OrderEntity.DataBean> orders() {
        return RetrofitManage.orders(params()).blockingFirst().getData();
    }

    /** Opens the pay popup and picks a way to pay (null: the popup's default, Alipay). */
    private static View payPopup(BuyOrderActivity o, Integer way) {
        click(o, R.id.btn_buy);
        View p = popup();
        if (way != null) {
            p.findViewById(way).performClick();
            idle();
        }
        return p;
    }

    private static void pay(View p, String pwd) {
        p.findViewById(R.id.btn_pay).performClick();
        idle();
        // With pwd null only btn_pay is pressed, which is enough for WeChat, Alipay or a refusal.
        // Otherwise the latest dialog is taken as the password dialog and filled in.
        if (pwd == null) return;
        View d = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((EditText) d.findViewById(R.id.edt_pwd)).setText(pwd);
        d.findViewById(R.id.btn_sure).performClick();
        idle();
    }

    /** 发票 as the order page opens it, with the product's tax rate. */
    private static void invoice(BuyOrderActivity o, int kind, String name, String code) {
        click(o, R.id.lin_invoice);
        InvoiceActivity inv = start(InvoiceActivity.class, next(o, InvoiceActivity.class));
        assertEquals("开具发票的税点：0.06", text(inv, R.id.tv_tax));
        ((RadioButton) inv.findViewById(kind)).setChecked(true);
        ((EditText) inv.findViewById(R.id.edt_name)).setText(name);
        ((EditText) inv.findViewById(R.id.edt_code)).setText(code);
        click(inv, R.id.btn_submit);
        assertTrue(inv.isFinishing());
    }

    @Test
    public void addressInvoiceAndBalancePay() {
        String mobile = loginNewUser();
        // 100 is credited, and the pay password is set to 654321 with the SMS code the stub
        // issued. The balance payment below needs both.
        ApiServer.credit(mobile, "100");
        ok(RetrofitManage.sendSms(params("mobile", mobile)).blockingFirst());
        ok(RetrofitManage.passwordAction(params("mobile", mobile, "code", ApiServer.smsCode(mobile), "pass", "654321", "type", "2"), 0).blockingFirst());
        // the order preview fails: the error shows, and 发票 and 去支付 wait for a preview
        ApiServer.fail("Buy/to_order");
        BuyOrderActivity failed = tapeOrder();
        waitUntil(() -> "服务器错误".equals(lastToast()));
        click(failed, R.id.lin_invoice);
        click(failed, R.id.btn_buy);
        assertNull(shadowOf(failed).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        ApiServer.fail(null);
        // A new page is opened after clearing the failure, because the failed one never got a
        // preview.
        BuyOrderActivity o = buyTape();
        assertEquals("合计：¥24.0", text(o, R.id.tv_money_all));
        // without an address the order is refused
        View p = payPopup(o, null);
        pay(p, null);
        // The refusal comes before any order is made, so the order list stays empty.
        assertEquals("请选择收货地址", lastToast());
        p.findViewById(R.id.img_close).performClick();
        idle();
        assertTrue(orders().isEmpty());

        addAddress("张三");
        click(o, R.id.tv_address);
        Intent in = next(o, ReceivingAddressActivity.class);
        // ReceivingAddressActivity is opened with type 1. Tapping its first item sets the address
        // on the order page.
        assertEquals(1, in.getIntExtra(JumpUtil.type, 0));
        ReceivingAddressActivity r = start(ReceivingAddressActivity.class, in);
        clickItem(r.getWindow().getDecorView(), R.id.recycle, 0);
        assertEquals("张三   13800000000", text(o, R.id.tv_address));
        assertEquals("广东省深圳市南山区科技园1号", text(o, R.id.tv_address_info));

        invoice(o, R.id.rb_person, "张三", "");
        // 24.0 × 0.06 = 1.44 tax, so the total is 24.0 + 1.44 = 25.44.
        assertEquals("¥1.44", text(o, R.id.tv_invoice));
        assertEquals("合计：¥25.44", text(o, R.id.tv_money_all));
        invoice(o, R.id.rb_none, "", "");
        assertEquals("本次不开具发票", text(o, R.id.tv_invoice));
        assertEquals("合计：¥24.0", text(o, R.id.tv_money_all));
        p = payPopup(o, null);
        // With no invoice the popup asks for the plain 24.0.
        assertEquals("¥24.0", text(p, R.id.tv_money));
        p.findViewById(R.id.img_close).performClick();
        invoice(o, R.id.rb_company, "鹏城纸业", "91440300");
        assertEquals("合计：¥25.44", text(o, R.id.tv_money_all));

        p = payPopup(o, R.id.lin_balance);
        assertEquals("¥25.44", text(p, R.id.tv_money));
        assertEquals("余额支付", text(p, R.id.tv_pay_style));
        pay(p, "000000");
        // A wrong password leaves the balance at 100.00, makes no order and keeps the page open.
        waitUntil(() -> "支付密码错误".equals(lastToast()));
        assertEquals("100.00", balance());
        assertTrue(orders().isEmpty());
        assertFalse(o.isFinishing());
        pay(p, "654321");
        waitUntil(() -> "支付成功".equals(lastToast()));
        next(o, OrderActivity.class);
        assertTrue(o.isFinishing());
        // 100.00 − 25.44 = 74.56 remains, and the order is paid for 25.44.
        assertEquals("74.56", balance());
        assertEquals("已付款", orders().get(0).getStatus());
        assertEquals("25.44", orders().get(0).getOrder_money());
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() {
        loginNewUser();
        addAddress("李四");
        addCartonLine("200");
        // a carton line checked out from the cart, with CartFragment's bundle
        Bundle b = new Bundle();
        b.putString("order_product_id", cartLines().get(0).getOrder_product_id());
        b.putString("buy_type", "1");
        BuyOrderActivity o = start(BuyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyOrderActivity.class).putExtra(JumpUtil.KEY_BUNDLE, b));
        waitUntil(() -> text(o, R.id.tv_values).length() > 0);
        // The saved address shows without a pick, and the 200-box carton line costs 144.74.
        assertEquals("李四   13800000000", text(o, R.id.tv_address));
        assertEquals("合计：¥144.74", text(o, R.id.tv_money_all));
        // WeChat makes the order and takes the line out of the cart, while no money moves.
        pay(payPopup(o, R.id.lin_wx), null);
        waitUntil(() -> orders().size() == 1);
        assertTrue(cartLines().isEmpty());
        // Alipay on a fresh tape order makes a second order and ends with 支付失败.
        pay(payPopup(buyTape(), null), null);
        waitUntil(() -> orders().size() == 2);
        waitUntil(() -> "支付失败".equals(lastToast()));
        // paying again for the line already ordered is refused, with no pay data
        pay(payPopup(o, R.id.lin_wx), null);
        waitUntil(() -> "购物车商品不存在".equals(lastToast()));
        // Both orders stay 待付款 and the balance is still 0.00.
        for (OrderEntity.DataBean x : orders()) assertEquals("待付款", x.getStatus());
        assertEquals("0.00", balance());
        // WeChat's paid answer for the order: 支付成功, the orders open and the order page closes
        assertFalse(o.isFinishing());
        // wxPayAnswer(0, null) hands in a WeChat answer with code 0. OrderActivity must then start
        // from the activity it returns.
        next(wxPayAnswer(0, null), OrderActivity.class);
        assertEquals("支付成功", lastToast());
        assertTrue(o.isFinishing());
    }
}
