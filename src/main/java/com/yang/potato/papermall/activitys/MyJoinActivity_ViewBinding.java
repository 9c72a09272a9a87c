/*
 * Connects MyJoinActivity's view fields to the views in a layout and sends clicks on the zoom icon
 * and the more label to its onViewClicked. The constructor looks up each view by id in source and
 * assigns it to the matching field. ButterKnife's Utils throws if a required view is missing or
 * has the wrong type. The two clickable views are also kept here so their listeners can be removed
 * later. unbind reverses all of this once, clearing every field and both listeners.
 */
package com.yang.potato.papermall.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.potato.papermall.R;

public class MyJoinActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private MyJoinActivity target;

    /**
     * These two views are kept only so unbind can detach their click listeners.
     */
    private View imgZoomView;
    private View tvMoreView;

    @UiThread
    public MyJoinActivity_ViewBinding(MyJoinActivity target, View source) {
        this.target = target;

        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.imgImg = Utils.findRequiredViewAsType(source, R.id.img_img, "field 'imgImg'", ImageView.class);
        // Shared holder for the two views that need both a field and a click listener.
        View view;
        // The description string names both the field and the method, so a lookup failure reports
        // what depended on this view.
        view = Utils.findRequiredView(source, R.id.img_zoom, "field 'imgZoom' and method 'onViewClicked'");
        target.imgZoom = Utils.castView(view, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
        imgZoomView = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick
        // succession. It then forwards to onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // The more label is routed to the same method; onViewClicked separates it from the zoom
        // icon by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.linCity = Utils.findRequiredViewAsType(source, R.id.lin_city, "field 'linCity'", LinearLayout.class);
        target.linAddress = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
        target.linName = Utils.findRequiredViewAsType(source, R.id.lin_name, "field 'linName'", LinearLayout.class);
        target.linPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'linPhone'", LinearLayout.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyJoinActivity target = this.target;
        // A second call throws instead of clearing again, because target was already set to null
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the activity no longer refers to the views.
        target.imgRight = null;
        target.tvRight = null;
        target.tvType = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.tvCompany = null;
        target.tvNumber = null;
        target.imgImg = null;
        target.imgZoom = null;
        target.tvCity = null;
        target.tvAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvMore = null;
        target.tablayout = null;
        target.viewPager = null;
        target.linCity = null;
        target.linAddress = null;
        target.linName = null;
        target.linPhone = null;
        target.lin = null;

        // Each stored view loses its listener and is then dropped, so clicks after unbind no
        // longer reach the activity.
        imgZoomView.setOnClickListener(null);
        imgZoomView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
