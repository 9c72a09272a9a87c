/*
 * Shows the user's orders as six fixed status tabs in a swipeable pager, opening on the tab index
 * passed in the launch intent. initData reads that index and fills the titles. initView hands the
 * title list to the fragment adapter, links the TabLayout to the pager and selects the starting
 * tab, so it relies on initData having run first.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.OrderFragmentAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.utils.JumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderActivity extends BaseActivity {

    private OrderFragmentAdapter fragmentAdapter;

    /**
     * Passed to the fragment adapter in initView; by then it must hold the six titles that
     * initData adds.
     */
    private List<String> tabTitles = new ArrayList<>();

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private int tabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitleText("我的订单");

        fragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        tablayout.setupWithViewPager(viewPager);
        // With an extra of 2 the pager opens on the third tab; with no extra the default of 0
        // selects the first tab.
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    protected void initData() {
        // Valid indexes are 0 to 5, matching the six titles added below in order.
        tabIndex = getIntent().getIntExtra(JumpUtil.EXTRA_KEY, 0);

        tabTitles.add("全部");
        tabTitles.add("待付款");
        tabTitles.add("已付款");
        tabTitles.add("生产中");
        tabTitles.add("配送中");
        tabTitles.add("已收货");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

}
