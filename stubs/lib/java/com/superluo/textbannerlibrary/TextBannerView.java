// Stand-in for TextBannerView (com.superluo.textbannerlibrary); a small replacement because that library is not served here.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Swaps the text on a timer with no animation, unlike the library's view, which slides each item
 * in and out.
 */
public class TextBannerView extends TextView {

    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> datas;
    private int index;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (datas != null && !datas.isEmpty()) {
                index = (index + 1) % datas.size();
                setText(datas.get(index));
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        index = 0;
        setText(datas == null || datas.isEmpty() ? "" : datas.get(0));
        startViewAnimator();
    }

    public void startViewAnimator() {
        running = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stopViewAnimator() {
        running = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            startViewAnimator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
