/*
 * Callback asking the host to switch to the shop page or to the cart page.
 */
package com.yang.potato.papermall.view;

public interface OnChangeFragmentListener {
    void switchToShop();

    void switchToCart();
}
