package com.yang.potato.papermall.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 详情页倒计时：setTime(剩余毫秒)，自行每秒刷新，显示 "距结束 1天02时03分04秒"
 */
public class DetailsCountDownView extends TextView {
    private long endAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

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
        endAt = SystemClock.elapsedRealtime() + millisLeft;
        update();
    }

    private void update() {
        removeCallbacks(tick);
        long left = (endAt - SystemClock.elapsedRealtime()) / 1000;
        if (left <= 0) {
            setText("已结束");
            return;
        }
        setText(String.format(Locale.CHINA, "距结束 %d天%02d时%02d分%02d秒",
                left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60));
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
        if (endAt > 0) {
            update();
        }
    }
}
