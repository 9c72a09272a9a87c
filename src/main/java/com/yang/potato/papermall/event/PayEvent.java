package com.yang.potato.papermall.event;

public class PayEvent {

    private int t;

    public PayEvent(int t) {
        this.t = t;
    }

    public int getT() { return t; }
}
