/*
 * Immutable holder of money, cartId and type; money is a boxed Double, so unboxing a null value
 * into a double throws NullPointerException.
 */
package com.yang.potato.papermall.event;

public class CartMoneyEvent {

    private Double money;
    private String cartId;
    private String type;

    public CartMoneyEvent(Double money, String cartId, String type) {
        this.money = money;
        this.cartId = cartId;
        this.type = type;
    }

    public Double getMoney() { return money; }
    public String getCartId() { return cartId; }
    public String getType() { return type; }
}
