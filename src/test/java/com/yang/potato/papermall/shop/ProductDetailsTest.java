/*
 * Drives the product-details screen under Robolectric in two tests. The first opens a product by
 * id alone, works the colour/size popup through stock checks, add to cart and buy now, then starts
 * the checkout screen from the intent that buy now produced. The second opens a product with a
 * value of 0 and checks that buy now hands the carton data to BuyActivity. Each test logs in a new
 * user first, and reads the cart and toasts through the shared helpers.
 */
package com.yang.potato.papermall.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.BuyActivity;
import com.yang.potato.papermall.activitys.BuyOrderActivity;
import com.yang.potato.papermall.activitys.ProductDetailsActivity;
import com.yang.potato.papermall.entity.CartEntity;
import com.yang.potato.papermall.utils.JumpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailsTest extends ShopTest {

    /**
     * Starts the activity, then waits until the lin_btn bar is visible before returning. Callers
     * read the title and other fields right after this, so they rely on that wait.
     */
    private ProductDetailsActivity open(Intent in) {
        ProductDetailsActivity a = start(ProductDetailsActivity.class, in);
        waitUntil(() -> a.findViewById(R.id.lin_btn).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Market/category lists open the page with KEY_ID only (type 1): SKU popup, stock, add to cart, buy now. */
    @Test
    public void skuPopupAddsToCartAndBuysNow() {
        // A new user starts with an empty cart, so the later cartLines checks see only the line
        // this test adds.
        loginNewUser();
        ProductDetailsActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra(JumpUtil.KEY_ID, "301"));
        assertEquals("封箱胶带", text(a, R.id.tv_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_cart).getVisibility());
        click(a, R.id.btn_cart);
        View p = popup();
        // The stock text fills in after the popup is shown, so the test waits for "库存N件" before it
        // asserts on the popup.
        waitUntil(() -> text(p, R.id.tv_number).matches("库存\\d+件"));
        assertEquals("¥12.00", text(p, R.id.tv_price));
        assertEquals("已选:'透明,48mm'", text(p, R.id.tv_check));
        assertEquals("库存100件", text(p, R.id.tv_number));
        // From the assertions, recycle2 picks the colour (透明 becomes 米黄) and recycle1 picks the
        // size (48mm becomes 60mm). Each pick also updates the stock shown.
        clickItem(p, R.id.recycle2, 1);
        assertEquals("已选:'米黄,48mm'", text(p, R.id.tv_check));
        assertEquals("库存50件", text(p, R.id.tv_number));
        clickItem(p, R.id.recycle1, 1);
        assertEquals("已选:'米黄,60mm'", text(p, R.id.tv_check));
        assertEquals("库存0件", text(p, R.id.tv_number));
        // 米黄,60mm shows 0 in stock, so the add is refused with 库存不足. The popup stays open and no
        // cart line is created.
        p.findViewById(R.id.btn).performClick();
        waitUntil(() -> "库存不足".equals(lastToast()));
        assertTrue(popupShowing());
        assertTrue(cartLines().isEmpty());
        // Going back to the first size keeps 米黄 as the colour. tv_add then raises the quantity
        // from 1 to 2.
        clickItem(p, R.id.recycle1, 0);
        p.findViewById(R.id.tv_add).performClick();
        idle();
        assertEquals("2", text(p, R.id.edt_number));
        p.findViewById(R.id.btn).performClick();
        waitUntil(() -> "已加入购物车".equals(lastToast()));
        // On success the popup closes, and the cart holds exactly one line with the chosen colour,
        // size and count.
        assertFalse(popupShowing());
        List<CartEntity.DataBean.OrderProductListBean> lines = cartLines();
        assertEquals(1, lines.size());
        assertEquals("米黄", lines.get(0).getColour());
        assertEquals("48mm", lines.get(0).getSize());
        assertEquals("2", lines.get(0).getNumber());

        // Buy now opens the popup again, reset to the first colour and size rather than the 米黄
        // chosen before.
        click(a, R.id.btn);
        View q = popup();
        waitUntil(() -> text(q, R.id.tv_check).equals("已选:'透明,48mm'"));
        ((EditText) q.findViewById(R.id.edt_number)).setText("");
        // With the quantity cleared, buying shows 请输入数量 and starts no activity.
        q.findViewById(R.id.btn).performClick();
        idle();
        assertEquals("请输入数量", lastToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The intent checked below expects a quantity of 2 after this one tap on the cleared
        // field.
        q.findViewById(R.id.tv_add).performClick();
        idle();
        q.findViewById(R.id.btn).performClick();
        idle();
        Intent in = next(a, BuyOrderActivity.class);
        Bundle b = bundle(in);
        assertEquals("301", b.getString(JumpUtil.KEY_ID));
        // The spec arrives as "1,1", and the checkout screen shows it as 透明;48mm.
        assertEquals("1,1", b.getString(JumpUtil.KEY_VALUE));
        assertEquals(2, b.getInt(JumpUtil.KEY_NUMBER));
        // Starting checkout from the same intent loads that product and spec. The total is 2 ×
        // ¥12.00, which shows as ¥24.0.
        BuyOrderActivity o = start(BuyOrderActivity.class, in);
        waitUntil(() -> text(o, R.id.tv_title2).length() > 0);
        assertEquals("封箱胶带", text(o, R.id.tv_title2));
        assertEquals("透明;48mm", text(o, R.id.tv_suk));
        assertEquals("×2", text(o, R.id.tv_number));
        assertEquals("合计：¥24.0", text(o, R.id.tv_money_all));

        // a product with sizes only: the popup opened again starts from the first size, with its stock
        ProductDetailsActivity s = open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra(JumpUtil.KEY_ID, "302"));
        // The second round shows that reopening starts again from the first size. onBackPressed
        // closes the popup between rounds.
        for (int i = 0; i < 2; i++) {
            click(s, R.id.btn_cart);
            View r = popup();
            waitUntil(() -> text(r, R.id.tv_price).length() > 0);
            assertEquals("已选:'500m'", text(r, R.id.tv_check));
            assertTrue(text(r, R.id.tv_number).matches("库存\\d+件"));   // another test may have bought some
            s.onBackPressed();
        }
    }

    /** Group-buy lists open the page with type 0: no cart button, 立即购买 opens the carton configurator. */
    @Test
    public void groupBuyOpensTheConfigurator() {
        loginNewUser();
        ProductDetailsActivity a = open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra(JumpUtil.KEY_ID, "101").putExtra(JumpUtil.KEY_VALUE, 0));
        // A value of 0 hides the cart button, and the page shows the minimum order area in ㎡.
        assertEquals(View.GONE, a.findViewById(R.id.btn_cart).getVisibility());
        assertEquals("起订50㎡", text(a, R.id.tv_begin));
        click(a, R.id.btn);
        // BuyActivity gets id, name, price per ㎡ and minimum area as plain string extras, not in
        // the KEY_BUNDLE bundle that BuyOrderActivity receives.
        Intent in = next(a, BuyActivity.class);
        assertEquals("101", in.getStringExtra(JumpUtil.KEY_ID));
        assertEquals("AB楞五层瓦楞纸板五层", in.getStringExtra(JumpUtil.KEY_NAME));
        assertEquals("2.30", in.getStringExtra(JumpUtil.KEY_PRICE));
        assertEquals("50", in.getStringExtra(JumpUtil.KEY_MIN_AREA));
    }
}
