/*
 * Two-tab job screen: a ViewPager fed by JobFragmentAdapter, with tv1 and tv2 acting as tab
 * headers. Clicking a header only moves the pager, and the page-change listener then sets which
 * header is selected. Both swipes and header taps therefore go through onPageSelected, which keeps
 * the headers in step with the page.
 */
package com.yang.potato.papermall.activitys;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.JobFragmentAdapter;
import com.yang.potato.papermall.base.BaseActivity;

public class TalentMarketActivity extends BaseActivity {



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
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    private JobFragmentAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_market;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleText("人才市场");
        // The pager's fragments are managed by the activity's support fragment manager.
        pagerAdapter = new JobFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        /**
         * 默认选中第一页
         */
        tv1.setSelected(true);
        tv2.setSelected(false);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 selects tv2, so a third page would still highlight the
                // second header.
                if (position == 0) {
                    tv1.setSelected(true);
                    tv2.setSelected(false);

                } else {
                    tv1.setSelected(false);
                    tv2.setSelected(true);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                // Only moves the pager; header selection follows from onPageSelected above.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv2:
                viewpager.setCurrentItem(1);
                break;
        }

    }
}
