/*
 * Walks MainActivity's cart tab end to end against the stub server. It covers selecting lines and
 * the whole shop, the running total, and editing a colour/size line in the SKU popup and a carton
 * line in BuyActivity. It then covers deleting, checkout, and late server answers after the screen
 * is gone. The shop list holds a view per shop, each with its own nested list of cart lines, and
 * both fill asynchronously, hence the waits in line(). The field cart holds the current
 * CartFragment's view and is looked up again after each new MainActivity.
 */
package com.yang.potato.papermall.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

import com.yang.potato.papermall.MainActivity;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.BuyActivity;
import com.yang.potato.papermall.activitys.BuyOrderActivity;
import com.yang.potato.papermall.entity.CartEntity;
import com.yang.potato.papermall.fragment.CartFragment;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.stub.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.*;

public class CartTest extends ShopTest {

    private View cart;

    /** The cart line view at position of the first shop. */
    private View line(int position) {
        RecyclerView shops = cart.findViewById(R.id.recycle);
        // View holders exist only once an adapter has bound them, so the shop row is awaited first
        // and then the line inside it.
        waitUntil(() -> shops.findViewHolderForAdapterPosition(0) != null);
        RecyclerView lines = shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycle);
        waitUntil(() -> lines.findViewHolderForAdapterPosition(position) != null);
        return lines.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean checked(int position) {
        return ((Checkable) line(position).findViewById(R.id.radio)).isChecked();
    }

    private void tap(View v) {
        v.performClick();
        idle();
    }

    @Test
    public void selectTotalEditDeleteCheckout() {
        loginNewUser();
        // The tape product 301 (choice "1,1", 2 pieces) goes in through the API first. The 200-box
        // carton line is added after it, so it lists first.
        ok(RetrofitManage.addCart(params("product_id", "301", "colour_size", "1,1", "number", "2")).blockingFirst());
        addCartonLine("200");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main, R.id.rb_cart);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CartFragment) cart = f.getView();
        // the shop holds the carton line (newest first) and the tape line
        assertTrue(text(line(0), R.id.tv_values).startsWith("普通箱-有压线-连做"));
        assertEquals("封箱胶带", text(line(1), R.id.tv_title));
        assertEquals("透明-48mm", text(line(1), R.id.tv_type));
        // Nothing is checked, so the total is 0.00. Checking the tape line adds its 2 pieces,
        // 24.00, or 12.00 each.
        assertEquals("合计：¥0.00", text(cart, R.id.tv_all));
        tap(line(1).findViewById(R.id.radio));
        assertEquals("合计：¥24.00", text(cart, R.id.tv_all));
        // the checked line bound again (as when it scrolls back into view) is not added twice
        ((RecyclerView) line(1).getParent()).getAdapter().notifyItemChanged(1);
        idle();
        assertEquals("合计：¥24.00", text(cart, R.id.tv_all));
        // findViewById returns the first match under the shop list, the shop row's own radio,
        // which checks or clears all of that shop's lines.
        View shopRadio = ((View) cart.findViewById(R.id.recycle)).findViewById(R.id.radio);
        tap(shopRadio);
        assertTrue(checked(0) && checked(1));
        // 24.00 for the tape plus 144.74 for the 200-box carton line gives 168.74.
        assertEquals("合计：¥168.74", text(cart, R.id.tv_all));
        tap(shopRadio);
        assertFalse(checked(0) || checked(1));
        assertEquals("合计：¥0.00", text(cart, R.id.tv_all));

        // 编辑 of a colour/size line: the SKU popup with the line's choice
        tap(line(1).findViewById(R.id.tv_edit));
        View p = popup();
        // The stock text appears only once the spec has loaded from the server.
        waitUntil(() -> text(p, R.id.tv_number).matches("库存\\d+件"));
        assertEquals("已选:'透明,48mm'", text(p, R.id.tv_check));
        assertEquals("2", text(p, R.id.edt_number));
        // Item 1 of recycle2 switches the colour to 米黄, whose stock is 50. tv_add then raises the
        // number from 2 to 3.
        clickItem(p, R.id.recycle2, 1);
        assertEquals("库存50件", text(p, R.id.tv_number));
        tap(p.findViewById(R.id.tv_add));
        tap(p.findViewById(R.id.btn));
        waitUntil(() -> "修改成功".equals(lastToast()));
        waitUntil(() -> text(line(1), R.id.tv_type).equals("米黄-48mm"));
        assertFalse(popupShowing());

        // 编辑 of a carton line: BuyActivity in edit mode with the adapter's bundle
        tap(line(0).findViewById(R.id.tv_edit));
        Intent in = next(main, BuyActivity.class);
        // MainActivity is paused and stopped while BuyActivity is in front. restart().resume()
        // afterwards makes the cart reload and show the saved line.
        c.pause().stop();
        BuyActivity b = start(BuyActivity.class, in);
        // Edit mode fills the page from the saved line asynchronously, so the test waits for the
        // count 200 and the sizes.
        waitUntil(() -> "200".equals(text(b, R.id.edt_zhi)) && text(b, R.id.edt_long).length() > 0);
        assertEquals("保存", text(b, R.id.btn_buy));
        assertEquals(View.GONE, b.findViewById(R.id.btn_cart).getVisibility());
        assertEquals("103.50×30.40", text(b, R.id.edt_long_all) + "×" + text(b, R.id.edt_width_all));
        ((EditText) b.findViewById(R.id.edt_zhi)).setText("300");
        // 103.5 × 30.4 cm is 0.31464 ㎡ per box; × 300 gives 94.39 ㎡. 94.392 × 2.30 = 217.10, the
        // money stored below.
        assertEquals("94.39㎡", text(b, R.id.tv_area_all));
        click(b, R.id.btn_buy);
        waitUntil(b::isFinishing);
        assertEquals("修改成功", lastToast());
        c.restart().resume();
        waitUntil(() -> text(line(0), R.id.tv_values).contains("300只"));
        List<CartEntity.DataBean.OrderProductListBean> lines = cartLines();
        assertEquals("300", lines.get(0).getFew());
        assertEquals("217.10", lines.get(0).getMoney());

        // 删除, then check the remaining line and go to checkout
        tap(line(0).findViewById(R.id.tv_del));
        waitUntil(() -> "删除成功".equals(lastToast()));
        // After the delete, the tape line is the only one left and moves to position 0.
        waitUntil(() -> cartLines().size() == 1 && text(line(0), R.id.tv_title).equals("封箱胶带"));
        tap(line(0).findViewById(R.id.radio));
        // The edited tape line now holds 3 pieces: 3 × 12.00 = 36.00.
        assertEquals("合计：¥36.00", text(cart, R.id.tv_all));
        tap(cart.findViewById(R.id.btn_buy));
        in = next(main, BuyOrderActivity.class);
        Bundle bundle = bundle(in);
        // lines was read before the delete, so index 1 is the tape line.
        assertEquals(lines.get(1).getOrder_product_id(), bundle.getString("order_product_id"));
        assertEquals("2", bundle.getString("buy_type"));
        BuyOrderActivity o = start(BuyOrderActivity.class, in);
        waitUntil(() -> text(o, R.id.tv_title2).length() > 0);
        assertEquals("米黄;48mm", text(o, R.id.tv_suk));
        assertEquals("×3", text(o, R.id.tv_number));
        assertEquals("合计：¥36.0", text(o, R.id.tv_money_all));

        // 编辑 of another line whose spec fails to load: the spec chosen for the first line is not sent for it
        ok(RetrofitManage.addCart(params("product_id", "301", "colour_size", "1,2", "number", "1")).blockingFirst());
        c.pause().resume();
        waitUntil(() -> cartLines().size() == 2 && text(line(0), R.id.tv_type).equals("透明-60mm"));
        // With edit_info failing no spec loads, so confirming must answer 请选择规格. The stored colour
        // and size stay 透明60mm.
        ApiServer.fail("Cart/edit_info");
        tap(line(0).findViewById(R.id.tv_edit));
        View p2 = popup();
        tap(p2.findViewById(R.id.tv_add));
        tap(p2.findViewById(R.id.btn));
        waitUntil(() -> "请选择规格".equals(lastToast()));
        assertEquals("透明60mm", cartLines().get(0).getColour() + cartLines().get(0).getSize());
        tap(p2.findViewById(R.id.tv_close));

        // leaving the cart while answers are still on their way: the late answers don't crash
        ApiServer.fail(null);
        tap(line(0).findViewById(R.id.tv_edit));
        View p3 = popup();
        waitUntil(() -> text(p3, R.id.tv_number).matches("库存\\d+件"));
        p3.findViewById(R.id.btn).performClick(); // the spec is being saved
        c.pause().resume(); // the list is reloading
        c.pause().stop().destroy();
        // Runs after destroy, so the answers to the save and the reload started above arrive with
        // no cart on screen.
        settleWithoutErrors();
        // A fresh MainActivity needs the cart tab clicked and cart taken again from its
        // CartFragment.
        c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get(), R.id.rb_cart);
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) if (f instanceof CartFragment) cart = f.getView();
        // Both clicks are sent without waiting, so the delete and the spec load are still pending
        // at destroy.
        line(1).findViewById(R.id.tv_del).performClick(); // a line is being deleted
        line(0).findViewById(R.id.tv_edit).performClick(); // another line's spec is loading
        c.pause().stop().destroy();
        settleWithoutErrors();

        // 编辑 of a line with a size and no colour: just that size is chosen
        ok(RetrofitManage.addCart(params("product_id", "302", "colour_size", "4", "number", "1")).blockingFirst());
        c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get(), R.id.rb_cart);
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) if (f instanceof CartFragment) cart = f.getView();
        tap(line(0).findViewById(R.id.tv_edit));
        View p4 = popup();
        waitUntil(() -> text(p4, R.id.tv_check).endsWith("m'"));
        assertEquals("已选:'1000m'", text(p4, R.id.tv_check));
        assertTrue(text(p4, R.id.tv_number).matches("库存\\d+件"));
    }
}
