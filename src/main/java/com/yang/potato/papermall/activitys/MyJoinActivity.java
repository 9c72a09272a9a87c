/*
 * Shows the application record fetched for the current token. Setup hides the tab strip and pager,
 * prepares two arrow icons, attaches a fragment adapter over the tab title list, and requests the
 * record. A code-200 reply is kept in applyInfo and copied into the company, number, region,
 * address, contact and phone text views and the image view. Later clicks read that stored reply:
 * the zoom icon opens the image in ZoomActivity, and the more label shows or hides the extra
 * details block and swaps its arrow icon.
 */
package com.yang.potato.papermall.activitys;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.JoinFragmentAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.ApplyInfoEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用途：我的入驻
 */
public class MyJoinActivity extends BaseActivity {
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
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.img_img)
    ImageView imgImg;
    @BindView(R.id.img_zoom)
    ImageView imgZoom;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.lin_city)
    LinearLayout linCity;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.lin_name)
    LinearLayout linName;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Arrow icons for the tvMore toggle: downDrawable is shown while the lin block is expanded,
     * moreDrawable while it is collapsed.
     */
    Drawable downDrawable, moreDrawable;
    private JoinFragmentAdapter fragmentAdapter;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Last code-200 reply from loadApplyInfo. It stays null until such a reply arrives, so until
     * then the zoom click does nothing.
     */
    private ApplyInfoEntity applyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitleText("我的入驻");
        // Tabs and pager start hidden, and no code in this class makes them visible again.
        tablayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        downDrawable = getResources().getDrawable(R.mipmap.down);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // here. Without them the icon would have zero size; here they take the minimum width and
        // height.
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        moreDrawable = getResources().getDrawable(R.mipmap.more);
        moreDrawable.setBounds(0, 0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());

        // The adapter is given the same tabTitles list that initData fills with two titles.
        fragmentAdapter = new JoinFragmentAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        tablayout.setupWithViewPager(viewPager);

        loadApplyInfo();
    }

    private void loadApplyInfo() {
        Map<String, String> map = new HashMap<>();
        // The request carries only the token held in DataList.
        map.put("token", DataList.token);
        RetrofitManage.applyInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ApplyInfoEntity>() {
                    @Override
                    public void onNext(ApplyInfoEntity info) {
                        // Replies with any other code are ignored. No message is shown, the views
                        // keep their layout text, and applyInfo keeps its previous value.
                        if (info.getCode() == 200) {
                            applyInfo = info;
                            if (info.getData() != null) {
                                GlideLoader.load(activity, info.getData().getImg(), imgImg);
                                tvCompany.setText(info.getData().getCompany());
                                tvNumber.setText(info.getData().getCard());
                                tvAddress.setText(info.getData().getAddress());
                                tvName.setText(info.getData().getContact());
                                tvPhone.setText(info.getData().getMobile());
                                // The region parts are joined with no separator, so province A,
                                // city B and area C show as ABC. Java string concatenation turns a
                                // null part into the text null.
                                tvCity.setText(info.getData().getProvince() + info.getData().getCity() + info.getData().getArea());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only shows a toast; the views and applyInfo
                        // are left as they were.
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    @Override
    protected void initData() {
        tabTitles.add("我的商品");
        tabTitles.add("我的订单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_join;
    }

    @OnClick({R.id.img_zoom, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_zoom:
                // The reply and its data must both be present, so the click does nothing before a
                // successful load. The image URL is passed as the extra to ZoomActivity.
                if (applyInfo != null && applyInfo.getData() != null)
                    JumpUtil.jump(activity, ZoomActivity.class, applyInfo.getData().getImg());
                break;
            case R.id.tv_more:
                // The toggle reads the current visibility. GONE becomes VISIBLE with the down
                // arrow; any other state, VISIBLE or INVISIBLE, becomes GONE with the more arrow.
                if (lin.getVisibility() == View.GONE) {
                    lin.setVisibility(View.VISIBLE);
                    tvMore.setCompoundDrawables(null, null, downDrawable, null);
                } else {
                    lin.setVisibility(View.GONE);
                    tvMore.setCompoundDrawables(null, null, moreDrawable, null);
                }
                break;
        }
    }
}
