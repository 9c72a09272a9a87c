/*
 * Base for the app's screens. onCreate applies window flags chosen by overridable hooks, inflates
 * the subclass layout and binds its views with ButterKnife. It wires an optional toolbar's back
 * arrow to finish, lays a full-size state TextView over the content, then runs initData and
 * initView in that order. showLoading, showError and showContent toggle that overlay, and a tap on
 * it calls onReload only while it shows the error text. One ProgressDialog is created on first use
 * and reused after that.
 */
package com.yang.potato.papermall.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.utils.ActivityCacheUtil;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：布局、绑定、标题栏、加载/错误状态和进度框
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Overlay texts. The click handler compares the overlay's current text with ERROR, so the two
     * must differ; LOADING is also the progress dialog's message.
     */
    static final String LOADING = "正在加载…";
    static final String ERROR = "加载失败，点击重试";

    /**
     * Set to this at the start of onCreate, so it is null before then.
     */
    protected Activity activity;
    private TextView stateView;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Full screen wins: when both hooks return true, only FLAG_FULLSCREEN is added and the
        // translucent status flag is skipped.
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (isTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // isImmersive overrides the platform Activity method of that name, so its value also
        // answers any caller of that method.
        if (isImmersive()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // setContentView must come before ButterKnife.bind and the findViewById calls below, which
        // search the inflated layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // A layout without a view of id toolbar gets no back arrow, and the overlay gets no top
        // gap.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The content frame's first child is the subclass's root view, and the overlay is added to
        // this frame below.
        ViewGroup content = findViewById(android.R.id.content);
        // With a translucent status bar the layout would draw under it, so fitsSystemWindows pads
        // the root view; full screen skips this.
        if (!isFullScreen() && isTranslucentStatus()) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
        // The overlay is added last to the frame, so it draws over the layout. With a toolbar, its
        // top margin is the action bar height, which leaves the toolbar visible and tappable.
        stateView = addStateView(content, toolbar == null ? 0 : actionBarHeight());
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the loading text shows do nothing; only the error text triggers a
                // reload.
                if (ERROR.equals(stateView.getText().toString())) {
                    onReload();
                }
            }
        });
        // Both hooks run after binding and after the overlay exists, so they can call showLoading
        // at once.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the shared list so that finishAll no longer reaches it.
        ActivityCacheUtil.removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    /**
     * Default true: every screen gets a translucent status bar unless it overrides this or
     * isFullScreen.
     */
    protected boolean isTranslucentStatus() {
        return true;
    }

    /**
     * Requires a TextView with id tv_title in the current layout.
     */
    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * Requires a TextView with id tv_right; it is made visible each time it gets text.
     */
    public void setRightText(String text) {
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        showState(LOADING);
    }

    public void showError() {
        showState(ERROR);
    }

    public void showContent() {
        stateView.setVisibility(View.GONE);
    }

    /** 错误页点击重试时调用 */
    public void onReload() {
    }

    /**
     * Built once and reused; later calls only show it again.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(LOADING);
        }
        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showState(String text) {
        stateView.setText(text);
        stateView.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the theme's actionBarSize and converts it to pixels. For example, 56dp on a screen
     * of density 3.0 gives 168.
     */
    private int actionBarHeight() {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.actionBarSize, value, true);
        return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
    }

    /** 盖在内容上的加载/错误状态 */
    static TextView addStateView(ViewGroup parent, int top) {
        TextView view = new TextView(parent.getContext());
        // A white background hides the layout under it while the overlay shows. It starts GONE, so
        // the content shows by default.
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setVisibility(View.GONE);
        // Matches the parent in both directions; a non-zero top pushes it below the toolbar.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = top;
        parent.addView(view, params);
        return view;
    }
}
