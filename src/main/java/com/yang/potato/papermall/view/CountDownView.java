/*
 * TextView that counts down to an end time kept on the elapsed-realtime clock, so wall-clock
 * changes do not shift it. start fixes the end, then update renders the seconds left through
 * format, which subclasses override. update reposts itself a second later until the time runs out.
 * Detaching stops the posted tick and attaching resumes it.
 */
package com.yang.potato.papermall.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时：setNewTime(剩余秒数)，自行每秒刷新，显示 "剩余 1天 02:03:04"
 */
public class CountDownView extends TextView {
    private long endAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNewTime(long secondsLeft) {
        start(secondsLeft * 1000L);
    }

    void start(long millisLeft) {
        endAt = SystemClock.elapsedRealtime() + millisLeft;
        update();
    }

    String format(long left) {
        // 90,061 s gives day part 1 and 01:01:01; under 86,400 s the day part is left out.
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", left % 86400 / 3600, left % 3600 / 60, left % 60);
        return left >= 86400 ? "剩余 " + left / 86400 + "天 " + time : "剩余 " + time;
    }

    private void update() {
        // Drops any pending tick first, so repeated start calls do not run two loops.
        removeCallbacks(tick);
        // Rounds up: 1,500 ms left shows 2 s, 1 ms shows 1 s, and only 0 or less ends.
        long left = (endAt - SystemClock.elapsedRealtime() + 999) / 1000;
        if (left <= 0) {
            setText("已结束");
            return;
        }
        setText(format(left));
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // endAt stays 0 until start is called, so a view that was never started does not tick.
        if (endAt > 0) {
            update();
        }
    }
}
