/*
 * Hosts the four bottom tabs, keeping one fragment instance per tab and swapping them inside one
 * container by hiding the old fragment and showing or adding the new one. Tab changes asked for by
 * the home and cart fragments go through checking a radio button, and that button's listener maps
 * its id to a tab index. At startup the activity also asks for a single location fix. It stores
 * the city and coordinates in DataList, then posts an event so listeners can load their data.
 */
package com.yang.potato.papermall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.yang.potato.papermall.activitys.CityActivity;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.event.LocationFinishedEvent;
import com.yang.potato.papermall.fragment.CartFragment;
import com.yang.potato.papermall.fragment.HomeFragment;
import com.yang.potato.papermall.fragment.MineFragment;
import com.yang.potato.papermall.fragment.ShopFragment;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.view.OnChangeFragmentListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面：首页、拼团、购物车、我的
 */
public class MainActivity extends BaseActivity implements OnChangeFragmentListener, CartFragment.onCartFragmrntLIstener {

    /**
     * Radio button ids in the same order as the fragments array, so a button's position here is
     * the index that showTab receives.
     */
    private static final int[] TABS = {R.id.rb_home, R.id.rb_shop, R.id.rb_cart, R.id.rb_mine};
    private Fragment[] fragments;
    private CartFragment cartFragment;
    /**
     * Index of the tab on screen; it is -1 until the first tab is shown, which tells showTab there
     * is nothing to hide yet.
     */
    private int current = -1;
    private RadioGroup rgTab;
    private AMapLocationClient locationClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        startLocation();
    }

    @Override
    protected void initView() {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setOnChangeFragmentListener(this);
        cartFragment = new CartFragment();
        cartFragment.setListener(this);
        // The order must match TABS; index 2 is the cart, and onBackPressed relies on that.
        fragments = new Fragment[]{homeFragment, new ShopFragment(), cartFragment, new MineFragment()};
        rgTab = findViewById(R.id.rg_tab);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == checkedId) showTab(i);
                }
            }
        });
        // Checking home fires the listener registered just above, which shows tab 0 and sets
        // current; the listener must be set before this call or the first screen stays empty.
        rgTab.check(R.id.rb_home);
    }

    private void showTab(int index) {
        // Selecting the tab already on screen does nothing, so no empty transaction is committed.
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments[current]);
        // Once added, a fragment is only hidden and shown, so it keeps its state between visits;
        // only the first visit adds it into fl_content.
        if (fragments[index].isAdded()) transaction.show(fragments[index]);
        else transaction.add(R.id.fl_content, fragments[index]);
        transaction.commit();
        current = index;
    }

    /**
     * 定位一次，结果放进 DataList 后通知首页加载
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(CityActivity.getLocationOption());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Stopping on the first callback turns this into a one-shot fix.
                locationClient.stopLocation();
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    DataList.cityName = aMapLocation.getCity();
                    DataList.latitude = aMapLocation.getLatitude() + "";
                    DataList.longitude = aMapLocation.getLongitude() + "";
                }
                // Posted after failures too, so subscribers always get the signal and fall back to
                // whatever DataList already held.
                EventBus.getDefault().post(new LocationFinishedEvent());
            }
        });
        locationClient.startLocation();
    }

    @Override
    public void switchToShop() {
        rgTab.check(R.id.rb_shop);
    }

    @Override
    public void switchToCart() {
        rgTab.check(R.id.rb_cart);
    }

    @Override
    public void onLookClicked() {
        rgTab.check(R.id.rb_home);
    }

    @Override
    public void onBackPressed() {
        // While the cart tab (index 2) has its popup open, back is handed to the cart fragment
        // instead of leaving the activity.
        if (current == 2 && cartFragment.isPopupShowing()) cartFragment.handleBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client that startLocation created.
        locationClient.onDestroy();
    }
}
