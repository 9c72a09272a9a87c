/*
 * Connects NewsInfoActivity's view fields to the views in a layout and sends clicks on five views
 * to its onViewClicked. These are the comment placeholder, the comment area, the like icon, the
 * share icon and the send label. The constructor looks up each view by id and assigns it to its
 * field; ButterKnife's Utils throws if a required view is missing or has the wrong type. Each
 * clickable view is also kept in a field here. unbind runs once, clearing every activity field and
 * then detaching each stored listener.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class NewsInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
     */
    private NewsInfoActivity target;

    /**
     * Each of these five views is kept only so unbind can remove its click listener.
     */
    private View edtCommentView;
    private View fmCommentView;
    private View imgZanView;
    private View imgShareView;
    private View tvApplyView;

    @UiThread
    public NewsInfoActivity_ViewBinding(NewsInfoActivity target, View source) {
        this.target = target;

        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // Shared holder for views that need both a field and a click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.edt_comment, "field 'edtComment' and method 'onViewClicked'");
        // edt_comment is cast to TextView to match its field; the editable input is the separate
        // edt_comment_edit view.
        target.edtComment = Utils.castView(view, R.id.edt_comment, "field 'edtComment'", TextView.class);
        edtCommentView = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick
        // succession, then forwards to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fm_comment, "field 'fmComment' and method 'onViewClicked'");
        target.fmComment = Utils.castView(view, R.id.fm_comment, "field 'fmComment'", FrameLayout.class);
        fmCommentView = view;
        // The comment area is wired the same way. Its case in onViewClicked scrolls the page to
        // the comment header.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_zan, "field 'imgZan' and method 'onViewClicked'");
        target.imgZan = Utils.castView(view, R.id.img_zan, "field 'imgZan'", ImageView.class);
        imgZanView = view;
        // Each tap on the like icon reaches onViewClicked, which sends one like request per
        // accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", NestedScrollView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", CardView.class);
        target.edtCommentEdit = Utils.findRequiredViewAsType(source, R.id.edt_comment_edit, "field 'edtCommentEdit'", EditText.class);
        // The send label goes through the same debounced routing, which limits duplicate
        // submissions from fast repeated taps.
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        tvApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linEdit = Utils.findRequiredViewAsType(source, R.id.lin_edit, "field 'linEdit'", CardView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.tvCom = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'tvCom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsInfoActivity target = this.target;
        // A second call throws instead of clearing again, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the activity no longer refers to the views.
        target.imgRight = null;
        target.tvRight = null;
        target.tvType = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.tvNewsTitle = null;
        target.tvTime = null;
        target.webView = null;
        target.edtComment = null;
        target.tvNumber = null;
        target.fmComment = null;
        target.imgZan = null;
        target.imgShare = null;
        target.normal = null;
        target.bottom = null;
        target.edtCommentEdit = null;
        target.tvApply = null;
        target.linEdit = null;
        target.recycle = null;
        target.tvCom = null;

        // Each stored view loses its listener and is then dropped, so clicks after unbind no
        // longer reach the activity.
        edtCommentView.setOnClickListener(null);
        edtCommentView = null;
        fmCommentView.setOnClickListener(null);
        fmCommentView = null;
        imgZanView.setOnClickListener(null);
        imgZanView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
        tvApplyView.setOnClickListener(null);
        tvApplyView = null;
    }
}
