/*
 * Detects the soft keyboard showing or hiding in an activity. It registers itself on the decor
 * view's tree observer when constructed. On every global layout pass it measures how much of the
 * root view the visible window frame leaves uncovered. It calls the KeyBoardListener only when the
 * shown state flips, so repeated layouts with the keyboard up stay silent.
 */
package com.yang.potato.papermall.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View contentView;
    private KeyBoardListener listener;
    private boolean showing;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = contentView.getRootView().getHeight();
        int keyboardHeight = screenHeight - rect.bottom;
        // More than a quarter of the root height hidden counts as shown: with a 1920 px root and a
        // visible bottom of 1100, 820 > 480.
        boolean isShow = keyboardHeight > screenHeight / 4;
        if (isShow != showing) {
            showing = isShow;
            if (listener != null) {
                listener.onKeyboardChange(isShow, isShow ? keyboardHeight : 0);
            }
        }
    }
}
