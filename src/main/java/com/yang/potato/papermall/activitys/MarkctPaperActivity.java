/*
 * Shows a tabbed pager of group-buy categories fetched from the server, together with a city label
 * and a search field. initView starts the category request. On a 200 response the list gets an
 * extra leading "全部" entry and becomes the data of a new pager adapter, and the tab strip is then
 * built from that adapter. Pressing Enter in the search field posts the text as a SearchReEvent on
 * the default EventBus instead of searching here. onResume copies the shared DataList.cityName
 * into the city label every time the screen comes back.
 */
package com.yang.potato.papermall.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.ShopFragmentPagerAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.GroupBuyTypeEntity;
import com.yang.potato.papermall.event.SearchReEvent;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarkctPaperActivity extends BaseActivity {


    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    /**
     * Replaced wholesale by the response list on success, so it is only the empty starting list
     * until the first 200 reply.
     */
    private  List<GroupBuyTypeEntity.DataBean> groupBuyTypes=new ArrayList<>();
    private ShopFragmentPagerAdapter shopPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_markct_paper;
    }

    @Override
    protected void initView() {
        loadGroupBuyTypes();
        tvSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press post a single event, not one for the
                // key-down and another for the key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    EventBus.getDefault().post(new SearchReEvent(tvSearch.getText().toString()));
                }
                // Returning false leaves the key unconsumed, so the field still handles the Enter
                // itself.
                return false;
            }
        });
    }

    private void loadGroupBuyTypes() {
        RetrofitManage.groupBuyTypes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<GroupBuyTypeEntity>() {
            @Override
            public void onNext(GroupBuyTypeEntity groupBuyTypeEntity) {
                handleGroupBuyTypes(groupBuyTypeEntity);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showError(activity, e);
            }
            public void handleGroupBuyTypes(GroupBuyTypeEntity entity) {
                // Any other code leaves the pager without an adapter, so no tabs are shown.
                if (entity.getCode()==200) {
                    groupBuyTypes=entity.getData();
                    GroupBuyTypeEntity.DataBean dataBean=new GroupBuyTypeEntity.DataBean();
                    dataBean.setName("全部");
                    // Inserting at index 0 puts the extra entry first. With three server
                    // categories the pager gets four pages, and the first of them has only its
                    // name set.
                    groupBuyTypes.add(0, dataBean);
                    shopPagerAdapter=new ShopFragmentPagerAdapter(getSupportFragmentManager(),groupBuyTypes,1);
                    viewPager.setAdapter(shopPagerAdapter);
                    tablayout.setupWithViewPager(viewPager);

                }
            }
        });
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.tv_address, R.id.tv_search})
    public void onViewClicked(View view) {
        // tv_search has no case here, so a tap on it runs no code in this method.
        switch (view.getId()) {
            case R.id.tv_address:
                JumpUtil.jump(activity, CityActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so that a city chosen in CityActivity appears when the user
        // returns.
        tvAddress.setText(DataList.cityName);
    }

}
