/*
 * Shared helpers for the shop tests. They build request maps that carry the logged-in token, call
 * the retrofit layer directly and block for its reply. They also read Robolectric shadows to find
 * the latest popup window and the next started activity. Each helper asserts as it goes, so a
 * failed call or a missing view or intent stops the test inside the helper.
 */
package com.yang.potato.papermall.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.yang.potato.papermall.AppTest;
import com.yang.potato.papermall.entity.CartEntity;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop tests (product details, configurator, cart, checkout). */
abstract class ShopTest extends AppTest {

    /**
     * Arguments come as key, value pairs after the token. An odd count throws at the last key, and
     * a later "token" pair overrides the one put first. DataList.token must already be set, so
     * call this after login.
     */
    static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<>();
        m.put("token", DataList.token);
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * The server's message is used as the failure text when the code is not 200.
     */
    static void ok(BaseModel m) {
        assertEquals(m.getMessage(), 200, m.getCode());
    }

    /** Puts a 普通箱 连做 carton line of group buy 101 (30×20×10 cm) into the cart, as BuyActivity's 加入购物车 sends it. */
    static void addCartonLine(String few) {
        ok(RetrofitManage.addGroupCart(params("product_id", "101", "box_id", "1", "pressure_line_id", "1", "even", "连做",
                "length", "30", "width", "20", "height", "10", "landscape", "3.5", "portrait", "0.4", "landscape_formula", "3.5+30.0+20.0+30.0+20.0",
                "portrait_formula", "10.20+10.0+10.20", "total_length", "103.50", "total_width", "30.40", "few", few, "piece", "1")).blockingFirst());
    }

    /** Every line of the logged-in user's cart, as the stand-in keeps it. */
    static List<CartEntity.DataBean.OrderProductListBean> cartLines() {
        List<CartEntity.DataBean.OrderProductListBean> l = new ArrayList<>();
        // The cart reply groups lines per shop, and this flattens them in reply order.
        // blockingFirst waits for the call to finish.
        for (CartEntity.DataBean shop : RetrofitManage.cartList(params()).blockingFirst().getData()) l.addAll(shop.getOrder_product_list());
        return l;
    }

    static View popup() {
        // This returns the most recently created popup even if it has been dismissed, which is why
        // popupShowing exists.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(p);
        return p.getContentView();
    }

    static boolean popupShowing() {
        // Unlike popup(), nothing is asserted here, so a NullPointerException results if no popup
        // was ever shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
    }

    static void clickItem(View root, int recyclerId, int position) {
        RecyclerView r = root.findViewById(recyclerId);
        // Items may be laid out after the popup or screen opens, so the helper waits for a holder
        // at the position. After the click, idle lets its effects run.
        waitUntil(() -> r.findViewHolderForAdapterPosition(position) != null);
        r.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static Intent next(Activity a, Class<?> cls) {
        // getNextStartedActivity consumes the intent it returns, so a second call gives the
        // following one or null.
        Intent in = shadowOf(a).getNextStartedActivity();
        assertNotNull(in);
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return in;
    }

    static Bundle bundle(Intent in) {
        // The checkout extras travel inside one bundle under KEY_BUNDLE. The result is null if the
        // intent carries no such bundle.
        return in.getBundleExtra(JumpUtil.KEY_BUNDLE);
    }
}
