/*
 * Lets the user pick a province, then a city, then a district from a list fetched from the server,
 * reusing one RecyclerView and swapping its adapter at each level. The chosen province and city
 * are kept in fields, so the back key can step up one level. The final choice is posted as an
 * AreaEvent, and then the activity finishes. The flag extra is passed on to the province request.
 */
package com.yang.potato.papermall.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.AreaAdapter;
import com.yang.potato.papermall.adapter.CityAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.AreaEntity;
import com.yang.potato.papermall.event.AreaEvent;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class AreaActivity extends BaseActivity {

  @BindView(R.id.recycle)
  RecyclerView recycle;

  // 0 收货地址的省份  1 申请入驻的省份
  private int flag;
  /**
   * Current selection path; null means that level has not been chosen yet, and onBackPressed reads
   * these fields to decide which list to return to.
   */
  private AreaEntity.DataBean province;
  private AreaEntity.DataBean.CityBean city;
  /**
   * Kept so the province list can be restored on back without fetching it again.
   */
  private BaseQuickAdapter<AreaEntity.DataBean, BaseViewHolder> provinceAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_area;
  }

  @Override
  protected void initView() {
    setTitleText("选择地区");
    recycle.setLayoutManager(new LinearLayoutManager(this));
    provinceAdapter = new BaseQuickAdapter<AreaEntity.DataBean, BaseViewHolder>(R.layout.item_area, null) {
      @Override
      protected void convert(BaseViewHolder helper, AreaEntity.DataBean item) {
        helper.setText(R.id.tv, item.getName());
      }
    };
    provinceAdapter.setOnItemClickListener((a, view, position) -> showCities(provinceAdapter.getData().get(position)));
    recycle.setAdapter(provinceAdapter);
    RetrofitManage.getProvinces(flag)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<AreaEntity>() {
          @Override
          public void onNext(AreaEntity o) {
            // A reply that isn't 200 leaves the list empty and shows no message.
            if (o.getCode() == 200) {
              provinceAdapter.setNewData(o.getData());
            }
          }

          @Override
          public void onError(Throwable e) {
            ToastUtil.showError(activity, e);
          }
        });
  }

  @Override
  protected void initData() {
    flag = getIntent().getIntExtra(JumpUtil.EXTRA_KEY, 0);
  }

  private void showCities(AreaEntity.DataBean p) {
    province = p;
    // Clearing the city marks the city list as the current level, so back from here returns to the
    // provinces.
    city = null;
    CityAdapter adapter = new CityAdapter(p.getCity());
    adapter.setOnItemClickListener((a, view, position) -> showAreas(p.getCity().get(position)));
    recycle.setAdapter(adapter);
  }

  private void showAreas(AreaEntity.DataBean.CityBean c) {
    city = c;
    // Example: a city whose area list is null or empty finishes at once, posting an empty area
    // name and the city's own id as the area id.
    if (c.getArea() == null || c.getArea().isEmpty()) {
      post("", c.getId());   // 没有区县的城市以自身作为区县
      return;
    }
    AreaAdapter adapter = new AreaAdapter(c.getArea());
    adapter.setOnItemClickListener((a, view, position) -> post(c.getArea().get(position).getName(), c.getArea().get(position).getId()));
    recycle.setAdapter(adapter);
  }

  private void post(String areaName, String areaId) {
    // Province and city are both set here, because this is reached only through showCities and
    // then showAreas.
    EventBus.getDefault().post(new AreaEvent(province.getName(), province.getId(), city.getName(), city.getId(), areaName, areaId));
    finish();
  }

  @Override
  public void onBackPressed() {
    // Example: back on the district list reopens that province's cities, back on the city list
    // restores the province adapter, and back on the provinces closes the screen.
    if (city != null) {
      showCities(province);
    } else if (province != null) {
      province = null;
      recycle.setAdapter(provinceAdapter);
    } else {
      super.onBackPressed();
    }
  }
}
