/*
 * Drives BuyActivity, where a carton product is set up by box type, press line, sizes and count,
 * and checks the totals, area and price it derives. It also checks the cart line and order bundle
 * it sends, its refusal under the minimum area, and its edit mode. The helpers start it with a
 * group buy's extras, pick list items through SelectActivity and type into its fields. Each test
 * logs in a new user first.
 */
package com.yang.potato.papermall.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.BuyActivity;
import com.yang.potato.papermall.activitys.BuyOrderActivity;
import com.yang.potato.papermall.activitys.SelectActivity;
import com.yang.potato.papermall.entity.CartEntity;
import com.yang.potato.papermall.stub.ApiServer;
import com.yang.potato.papermall.utils.JumpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BuyActivityTest extends ShopTest {

    private static final String TITLE = "AB楞五层瓦楞纸板五层";

    /** Opened as ProductDetailsActivity's 立即购买 opens it for group buy 101 (2.30/㎡, at least 50㎡). */
    private BuyActivity open() {
        return start(BuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra(JumpUtil.KEY_ID, "101")
                .putExtra(JumpUtil.KEY_NAME, TITLE).putExtra(JumpUtil.KEY_PRICE, "2.30").putExtra(JumpUtil.KEY_MIN_AREA, "50"));
    }

    /** Clicks the row that opens SelectActivity and picks its item at position. */
    private static void pick(BuyActivity a, int row, int type, int position) {
        click(a, row);
        // The row click must start SelectActivity with the expected list type. That same intent
        // starts SelectActivity, and choosing an item must finish it.
        Intent in = next(a, SelectActivity.class);
        assertEquals(type, in.getIntExtra(JumpUtil.TYPE, -1));
        SelectActivity s = start(SelectActivity.class, in);
        View root = s.getWindow().getDecorView();
        clickItem(root, R.id.recycle, position);
        assertTrue(s.isFinishing());
    }

    private static void type(BuyActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void box(BuyActivity a, String l, String w, String h, String few) {
        type(a, R.id.edt_long, l);
        type(a, R.id.edt_width, w);
        type(a, R.id.edt_height, h);
        type(a, R.id.edt_zhi, few);
    }

    /**
     * Joins the long and wide totals with ×, e.g. "103.50×49.20"; under 无压线 they show as typed,
     * e.g. "100×50".
     */
    private static String totals(BuyActivity a) {
        return text(a, R.id.edt_long_all) + "×" + text(a, R.id.edt_width_all);
    }

    @Test
    public void configuresAddsToCartAndBuys() {
        loginNewUser();
        BuyActivity a = open();
        assertEquals(TITLE + " ¥2.30/㎡", text(a, R.id.tv_name));
        pick(a, R.id.lin_box, 0, 1);
        assertEquals("全盖箱", text(a, R.id.tv_box));
        box(a, "30", "20", "10", "100");
        // With 全盖箱 and 30×20×10, the long total is 3.5+30+20+30+20 = 103.5 and the wide total
        // 20−0.4+10+20−0.4 = 49.2, the same sums the order bundle carries below.
        assertEquals("103.50×49.20", totals(a));
        // 103.5 × 49.2 = 5092.2 cm², or 0.50922 ㎡ per box; 100 boxes give 50.92 ㎡, and 50.922 ×
        // 2.30 = 117.12.
        assertEquals("50.92㎡", text(a, R.id.tv_area_all));
        assertEquals("合计：¥117.12", text(a, R.id.tv_money_all));
        click(a, R.id.btn_cart);
        // Adding to the cart answers asynchronously, so the test waits for the toast before
        // reading the cart.
        waitUntil(() -> "已加入购物车".equals(lastToast()));
        CartEntity.DataBean.OrderProductListBean line = cartLines().get(0);
        assertEquals("全盖箱", line.getBox());
        assertEquals("100", line.getFew());
        assertEquals("117.12", line.getMoney());

        // 50.92 ㎡ clears the 50 ㎡ minimum, so 立即购买 starts BuyOrderActivity with the sums, area,
        // money and type in its bundle.
        click(a, R.id.btn_buy);
        Intent in = next(a, BuyOrderActivity.class);
        Bundle b = bundle(in);
        assertEquals("3.5+30.0+20.0+30.0+20.0", b.getString("longStr"));
        assertEquals("20.0-0.4+10.0+20.0-0.4", b.getString("widthStr"));
        assertEquals("50.92", b.getString("area"));
        assertEquals("117.12", b.getString("money"));
        assertEquals("全盖箱-有压线-连做", b.getString("type"));
        BuyOrderActivity o = start(BuyOrderActivity.class, in);
        waitUntil(() -> text(o, R.id.tv_values).length() > 0);
        assertEquals(TITLE, text(o, R.id.tv_name));
        assertTrue(text(o, R.id.tv_values), text(o, R.id.tv_values).startsWith("全盖箱-有压线-连做\n30×20×10\n3.5+30.0+20.0+30.0+20.0"));
        assertEquals("合计：¥117.12", text(o, R.id.tv_money_all));

        // 编辑 of that line while its saved values fail to load: what the user types in is saved
        ApiServer.fail("Cart_group/edit_info");
        Bundle e = new Bundle();
        e.putString(JumpUtil.KEY_DATA, line.getOrder_product_id());
        e.putInt(JumpUtil.KEY_TYPE, 1);
        BuyActivity edit = start(BuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra(JumpUtil.KEY_BUNDLE, e));
        settle();
        ApiServer.fail(null);
        box(edit, "30", "20", "10", "200");
        click(edit, R.id.btn_buy);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("200", cartLines().get(0).getFew());
    }

    @Test
    public void totalsPerBoxTypeAndJoin() {
        loginNewUser();
        BuyActivity a = open();
        box(a, "30", "20", "10", "10");
        // Default box type: 103.5 × 30.4 = 3146.4 cm² per box; 10 boxes give 3.15 ㎡, far under the
        // 50 ㎡ minimum used below.
        assertEquals("103.50×30.40", totals(a));
        assertEquals("3.15㎡", text(a, R.id.tv_area_all));
        pick(a, R.id.edt_horizontal, 2, 1);
        // This horizontal choice raises the long total by 0.5, from 103.50 to 104.00.
        assertEquals("104.00×30.40", totals(a));
        pick(a, R.id.edt_vertical2, 3, 1);
        // Choosing vertical2 also fills edt_vertical1 with 0.5, and the wide total moves from
        // 30.40 to 30.50.
        assertEquals("0.5", text(a, R.id.edt_vertical1));
        assertEquals("104.00×30.50", totals(a));
        click(a, R.id.radio_no);
        // radio_no shortens the long total to 54.00 and shows the sheet count, 20 for the 10
        // boxes.
        assertEquals("54.00×30.50", totals(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.edt_pian).getVisibility());
        assertEquals("20", text(a, R.id.edt_pian));
        assertEquals("3.29㎡", text(a, R.id.tv_area_all));   // 20 sheets of 54×30.5 cm
        // The price uses the unrounded area: 3.294 × 2.30 = 7.5762, shown as 7.58. The rounded
        // 3.29 × 2.30 would give 7.57.
        assertEquals("合计：¥7.58", text(a, R.id.tv_money_all));
        click(a, R.id.radio_yes);
        assertEquals(View.GONE, a.findViewById(R.id.edt_pian).getVisibility());
        assertEquals("104.00×30.50", totals(a));
        // under the minimum area neither the cart nor the order takes it
        click(a, R.id.btn_cart);
        assertEquals(TITLE + " 订单面积不能低于50㎡", lastToast());
        click(a, R.id.btn_buy);
        assertEquals(TITLE + " 订单面积不能低于50㎡", lastToast());
        // Neither refused click may start an activity or add a cart line.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(cartLines().isEmpty());

        // Each pair is a box-type position and the totals expected for ten 30×20×10 boxes. Picking
        // a type clears the count, so the sizes are typed again each time.
        String[][] cases = {{"2", "54.00×30.50"}, {"3", "104.00×20.25"}, {"5", "50.00×40.00"}};
        for (String[] c : cases) {
            pick(a, R.id.lin_box, 0, Integer.parseInt(c[0]));
            assertEquals("", text(a, R.id.edt_zhi));
            box(a, "30", "20", "10", "10");
            assertEquals(c[0], c[1], totals(a));
        }
        // After type 5 the radio_no choice is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.radio_no).getVisibility());
        pick(a, R.id.lin_box, 0, 6);
        // Type 6 shows the lin_new fields. The expected 120.00 is the typed edt_horizontal_2, and
        // 60.00 equals 10 + 20 + 30 from the three new fields.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_new).getVisibility());
        type(a, R.id.edt_horizontal_2, "120");
        type(a, R.id.edt_new_1, "10");
        type(a, R.id.edt_new_2, "20");
        type(a, R.id.edt_new_3, "30");
        assertEquals("120.00×60.00", totals(a));
        // 无压线: the totals are typed by hand
        pick(a, R.id.lin_box, 0, 0);
        pick(a, R.id.lin_yaxian, 1, 1);
        assertEquals("无压线", text(a, R.id.tv_yaxian));
        box(a, "30", "20", "10", "");
        type(a, R.id.edt_long_all, "100");
        type(a, R.id.edt_width_all, "50");
        type(a, R.id.edt_zhi, "100");
        assertEquals("100×50", totals(a));
        assertEquals("50.00㎡", text(a, R.id.tv_area_all));
        assertEquals("合计：¥115.00", text(a, R.id.tv_money_all));
        type(a, R.id.edt_long_all, "120");
        // 120 × 50 cm × 100 boxes = 60.00 ㎡.
        assertEquals("60.00㎡", text(a, R.id.tv_area_all));
        type(a, R.id.edt_width_all, ".");   // a lone point is no number yet
        assertEquals("60.00㎡", text(a, R.id.tv_area_all));
        // The lone point leaves the last totals in force, so the price stays 60 × 2.30 = 138.00.
        assertEquals("合计：¥138.00", text(a, R.id.tv_money_all));
    }
}
