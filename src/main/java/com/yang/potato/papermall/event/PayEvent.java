/*
 * Event carrying an int payment code; WXPayEntryActivity posts 10 after a successful recharge.
 */
package com.yang.potato.papermall.event;

public class PayEvent {

    private int type;

    public PayEvent(int type) {
        this.type = type;
    }

    public int getType() { return type; }
}
