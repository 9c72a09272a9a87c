/*
 * Immutable holder for a cart edit: productId, an int type and buy_type, set once by the
 * constructor and read through getters.
 */
package com.yang.potato.papermall.event;

public class CartEditEvent {

    private String productId;
    private int type;
    private String buy_type;

    public CartEditEvent(String productId, int type, String buy_type) {
        this.productId = productId;
        this.type = type;
        this.buy_type = buy_type;
    }

    public String getProductId() { return productId; }
    public int getType() { return type; }
    public String getBuy_type() { return buy_type; }
}
