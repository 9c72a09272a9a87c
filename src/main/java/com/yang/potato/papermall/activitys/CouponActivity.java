/*
 * Shows coupons in three tabs, unused, used and expired, by giving CouponFragmentAdapter the tab
 * titles and linking the TabLayout to the ViewPager.
 */
package com.yang.potato.papermall.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.CouponFragmentAdapter;
import com.yang.potato.papermall.base.BaseActivity;

import java.util.Arrays;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitleText("优惠券");
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The list order sets the page order; setupWithViewPager then builds one tab per adapter
        // page.
        viewPager.setAdapter(new CouponFragmentAdapter(getSupportFragmentManager(), Arrays.asList("未使用", "已使用", "已过期")));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }
}
