/*
 * Takes remaining milliseconds instead of seconds and keeps CountDownView's ticking, changing only
 * the text.
 */
package com.yang.potato.papermall.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 详情页倒计时：setTime(剩余毫秒)，自行每秒刷新，显示 "距结束 1天02时03分04秒"
 */
public class DetailsCountDownView extends CountDownView {

    public DetailsCountDownView(Context context) {
        super(context);
    }

    public DetailsCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailsCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTime(long millisLeft) {
        start(millisLeft);
    }

    @Override
    String format(long left) {
        // Always shows the day count, even zero: 3,725 s gives "距结束 0天01时02分05秒".
        return String.format(Locale.CHINA, "距结束 %d天%02d时%02d分%02d秒", left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60);
    }
}
