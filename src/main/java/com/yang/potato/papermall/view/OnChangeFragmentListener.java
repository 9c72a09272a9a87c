package com.yang.potato.papermall.view;

public interface OnChangeFragmentListener {
    void switchToFirst();

    void switchToSecond();
}
