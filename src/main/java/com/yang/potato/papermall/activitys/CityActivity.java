/*
 * Lets the user pick a city from a pinyin-sorted list, a fixed hot-city grid, a search box or the
 * device's current position, and returns the choice to the caller. initData loads provinces,
 * cities and counties from RegionFunction by level and builds the name lists and sorted city
 * models. initView connects these to the adapters and starts an AMap location request. Any pick
 * saves the name, sets result code 100 with a "cityName" extra, starts an asynchronous geocode and
 * finishes 500 ms later. A successful geocode stores the coordinates and city in DataList and
 * posts them as a sticky LocationEvent.
 */
package com.yang.potato.papermall.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.event.LocationEvent;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.city.adapter.CityGridViewAdapter;
import com.yang.potato.papermall.utils.city.adapter.SortAdapter;
import com.yang.potato.papermall.utils.city.bean.CityModel;
import com.yang.potato.papermall.utils.city.bean.RegionInfo;
import com.yang.potato.papermall.utils.city.db.RegionFunction;
import com.yang.potato.papermall.utils.city.utils.ClearEditText;
import com.yang.potato.papermall.utils.city.utils.KeyBoard;
import com.yang.potato.papermall.utils.city.utils.PinyinComparator;
import com.yang.potato.papermall.utils.city.utils.SharedPreferencesUtils;
import com.yang.potato.papermall.utils.city.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
  @BindView(R.id.dialog)
  TextView dialog;
  @BindView(R.id.sidrbar)
  SideBar sidrbar;
  @BindView(R.id.country_lvcountry)
  ListView countryLvcountry;
  @BindView(R.id.tv_tizhi)
  TextView tvTizhi;
  @BindView(R.id.tv_dingwei)
  TextView tvDingwei;
  @BindView(R.id.clearEditText)
  ClearEditText clearEditText;
  private SideBar sideBar;
  private ListView cityListView;
  private SortAdapter sortAdapter;

  /**
   * 数据
   */
  private List<RegionInfo> provinces;
  private List<RegionInfo> cities;
  private List<RegionInfo> counties;
  private List<CityModel> cityModels;
  /**
   * provinceNames and cityNames only decide which branch filterCities takes, by exact match
   * against the typed text.
   */
  private List<String> provinceNames;
  private List<String> cityNames;
  private List<String> countyNames;
  /**
   * 根据拼音来排列ListView里面的数据类
   */
  private PinyinComparator pinyinComparator;

  private CityGridViewAdapter hotCityAdapter;
  private GridView hotCityGrid;
  private List<RegionInfo> hotCities;


    /*高德SDK map*/
  GeocodeSearch geocodeSearch;
  public ProgressDialog progressDialog2;
  private AMapLocationClient locationClient = null;
  /**
   * Set by each location callback; tapping the located address returns a city only while this is
   * true.
   */
  private boolean located = false;
  ///是否定位成功
  private String longitude = "";
  private String latitude = "";
  /**
   * selectedCity is the name placed in the LocationEvent, while locatedCity is the city from the
   * last successful fix.
   */
  private String selectedCity = "";
  private String locatedCity = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_city;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {

    setTitleText("城市选择");
    // The hot-city grid sits in a header view of the city list, which shifts list positions by the
    // header count. Item clicks therefore subtract one, and side-bar jumps add
    // getHeaderViewsCount.
    View headView = View.inflate(this, R.layout.head_city_list, null);
    hotCityGrid = headView.findViewById(R.id.gridview_hot);
    // hotCities and cityModels must already be filled by initData when this runs; otherwise the
    // adapters receive null.
    hotCityAdapter = new CityGridViewAdapter(this, hotCities);
    hotCityGrid.setAdapter(hotCityAdapter);
    hotCityGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

    sideBar = findViewById(R.id.sidrbar);
    // Reassigns fields that are also bound by @BindView from the same ids.
    dialog = findViewById(R.id.dialog);
    sideBar.setTextView(dialog);
    cityListView = findViewById(R.id.country_lvcountry);
    cityListView.addHeaderView(headView);
    sortAdapter = new SortAdapter(this, cityModels);
    cityListView.setAdapter(sortAdapter);
    initListener();
    //初始化高德地图
    geocodeSearch = new GeocodeSearch(this);
    geocodeSearch.setOnGeocodeSearchListener(this);
    // The first location request shows no progress dialog; only a retry through tv_dingwei shows
    // one.
    startLocation();
  }

  @Override
  protected void initData() {
    provinces = RegionFunction.queryByLevel(1);
    cities = RegionFunction.queryByLevel(2);
    counties = RegionFunction.queryByLevel(3);

    provinceNames = new ArrayList<>();
    for (RegionInfo province : provinces) {
      provinceNames.add(province.getName().trim());
    }
    // These seven names are taken out of the province list and added to the city list below.
    // Typing one of them exactly therefore runs the city branch of filterCities instead of the
    // province branch.
    provinceNames.remove("北京");
    provinceNames.remove("天津");
    provinceNames.remove("上海");
    provinceNames.remove("重庆");
    provinceNames.remove("香港");
    provinceNames.remove("澳门");
    provinceNames.remove("台湾");

    cityNames = new ArrayList<>();
    for (RegionInfo city : cities) {
      cityNames.add(city.getName().trim());
    }
    cityNames.add("北京");
    cityNames.add("天津");
    cityNames.add("上海");
    cityNames.add("重庆");
    cityNames.add("香港");
    cityNames.add("澳门");
    cityNames.add("台湾");

    countyNames = new ArrayList<>();
    for (RegionInfo county : counties) {
      countyNames.add(county.getName().trim());
    }

    // The grid always shows these five entries in this order, and only their names are read on
    // click.
    hotCities = new ArrayList<>();
    hotCities.add(new RegionInfo(2, 1, "北京市", "B"));
    hotCities.add(new RegionInfo(25, 1, "上海市", "S"));
    hotCities.add(new RegionInfo(77, 6, "深圳市", "S"));
    hotCities.add(new RegionInfo(76, 6, "广州市", "G"));
    hotCities.add(new RegionInfo(343, 1, "天津市", "T"));

    pinyinComparator = new PinyinComparator();
    // Only level 2 regions go into the main list; counties appear only through search.
    cityModels = toCityModels(cities);
    Collections.sort(cityModels, pinyinComparator);

  }

  private void initListener() {
    // 设置右侧触摸监听
    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

      @Override
      public void onLetterTouched(String s) {
        KeyBoard.hideSoftInput(CityActivity.this);
        // 该字母首次出现的位置
        int position = sortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
          cityListView.setSelection(position + cityListView.getHeaderViewsCount());
        }
      }
    });

    cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one maps a list position past the header back to an adapter index; for
        // example, position 3 reads adapter item 2.
        String city = ((CityModel) sortAdapter.getItem(position - 1)).getName();
        if (city != null && city.length() > 0) {
          KeyBoard.hideSoftInput(CityActivity.this);
          SharedPreferencesUtils.saveCityName(CityActivity.this, city);
          // onGeocodeSearched reads selectedCity when its result arrives and pairs the coordinates
          // with that name.
          geocodeCity(city);
          selectedCity = city;
          Intent data = new Intent();
          data.putExtra("cityName", city);
          // The caller receives result code 100 and the "cityName" extra, and the screen closes
          // 500 ms after this.
          CityActivity.this.setResult(100, data);
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              finish();
            }
          }, 500);
        }
      }
    });

    clearEditText.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
        filterCities(s.toString());
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid has no header, so position indexes hotCities directly.
        String city = hotCities.get(position).getName();

        if (city != null && city.length() > 0) {
          KeyBoard.hideSoftInput(CityActivity.this);
          SharedPreferencesUtils.saveCityName(CityActivity.this, city);
          geocodeCity(city);
          selectedCity = city;
          Intent data = new Intent();
          data.putExtra("cityName", city);
          CityActivity.this.setResult(100, data);
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              finish();
            }
          }, 500);
        }
      }
    });
  }

  /**
   * Copies only the name and pinyin of each region, one model per entry in order, and drops the
   * region id. filterCities therefore finds children through the RegionInfo lists rather than
   * through the models.
   */
  private List<CityModel> toCityModels(List<RegionInfo> list) {
    List<CityModel> cityModels = new ArrayList<>();
    for (int index = 0; index < list.size(); index++) {
      CityModel cityModel = new CityModel();
      String name = list.get(index).getName();
      String pinyin = list.get(index).getPinyin();
      cityModel.setName(name);
      cityModel.setPinyin(pinyin);
      cityModels.add(cityModel);
    }
    return cityModels;
  }

  /**
   * Each call shows a new dialog and keeps only the latest one in progressDialog2, which is the
   * one hideProgress dismisses.
   */
  public void showProgress(String message, boolean maybeCanceled) {
    progressDialog2 = ProgressDialog.show(CityActivity.this, "", message, true, maybeCanceled);
  }

  public void hideProgress() {
    if (progressDialog2 != null) {
      progressDialog2.dismiss();
    }
  }

  /**
   * 根据输入框中的值来过滤数据并更新ListView
   */
  private void filterCities(String filterStr) {
    List<CityModel> filterCityModels = new ArrayList<>();

    // An empty filter restores the master list itself rather than a copy, so the sort below acts
    // on cityModels directly.
    if (TextUtils.isEmpty(filterStr)) {
      filterCityModels = cityModels;
    } else if (provinceNames.contains(filterStr)) {
      filterCityModels.clear();
      for (int index = 0; index < provinces.size(); index++) {
        String provinceName = provinces.get(index).getName();
        int provinceId = provinces.get(index).getId();
        if (provinceName.startsWith(filterStr)) {
          filterCityModels.addAll(toCityModels(RegionFunction.queryByParentId(provinceId)));
        }
      }
    } else if (cityNames.contains(filterStr)) {
      filterCityModels.clear();
      for (int index = 0; index < cities.size(); index++) {
        String cityName = cities.get(index).getName();
        int cityId = cities.get(index).getId();
        if (cityName.equals(filterStr)) {
          for (CityModel cityModel : cityModels) {
            String name = cityModel.getName();
            String pinyin = cityModel.getPinyin().toLowerCase();
            if (name.contains(filterStr) || pinyin.startsWith(filterStr)) {
              filterCityModels.add(cityModel);
            }
          }
          filterCityModels.addAll(toCityModels(RegionFunction.queryByParentId(cityId)));
        }
      }
    } else if (!cityNames.contains(filterStr) && !provinceNames.contains(filterStr)) {
      // 清空之前的Module
      filterCityModels.clear();
      // for循环遍历并找出
      for (CityModel cityModel : cityModels) {
        String name = cityModel.getName();
        String pinyin = cityModel.getPinyin().toLowerCase();
        if (name.indexOf(filterStr.toString()) != -1 || pinyin.startsWith(filterStr.toString())) {
          filterCityModels.add(cityModel);
        }
      }
      if (filterCityModels.size() == 0) {
        for (int index = 0; index < counties.size(); index++) {
          String countyName = counties.get(index).getName();
          String countyPinyin = counties.get(index).getPinyin();
          if (countyName.startsWith(filterStr)) {
            CityModel countyModel = new CityModel();
            countyModel.setName(countyName);
            countyModel.setPinyin(countyPinyin);
            filterCityModels.add(countyModel);
          }
        }
        if (filterCityModels.size() == 0) {
          Toast.makeText(CityActivity.this, "您输入的关键字有误，请重新输入！", Toast.LENGTH_SHORT).show();
        }
      }
    }
    // 根据a-z进行排序
    Collections.sort(filterCityModels, pinyinComparator);
    sortAdapter.updateListView(filterCityModels);
  }

  public void geocodeCity(String cityName) {
    GeocodeQuery query = new GeocodeQuery(cityName, "");
    // The result arrives through onGeocodeSearched, which initView registered as the listener.
    geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

  }

  @Override
  public void onGeocodeSearched(GeocodeResult result, int rCode) {
    // Any code other than success, or an empty address list, leaves DataList unchanged and posts
    // nothing.
    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
      if (result != null && result.getGeocodeAddressList() != null
          && result.getGeocodeAddressList().size() > 0) {
        GeocodeAddress address = result.getGeocodeAddressList().get(0);
        // The coordinates become strings by string concatenation, so 116.4 becomes "116.4".
        longitude = address.getLatLonPoint().getLongitude() + "";
        latitude = address.getLatLonPoint().getLatitude() + "";
        LocationEvent event = new LocationEvent();
        event.setBackCityName(selectedCity);
        event.setLatitude(latitude);
        event.setLongitude(longitude);
        DataList.latitude = latitude;
        DataList.longitude = longitude;
        DataList.cityName = selectedCity;
        // A sticky post keeps this event available to subscribers that register after the screen
        // has closed.
        EventBus.getDefault().postSticky(event);
      }
    }
  }

  public void startLocation() {
    // Destroying the previous client first means a retry does not leave an earlier client running.
    if (locationClient != null) {
      locationClient.onDestroy();
    }
    locationClient = new AMapLocationClient(this);
    locationClient.setLocationOption(getLocationOption());
    locationClient.setLocationListener(new AMapLocationListener() {
      @Override
      public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
          // Any non-null callback hides the progress dialog, whether or not the fix succeeded.
          hideProgress();
          located = aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS;
          if (located) {
            // The displayed text joins city, district and street with no separator.
            tvTizhi.setText(aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet());
            locatedCity = aMapLocation.getCity();
          }
          // Stopping after the first non-null callback makes the repeating 2000 ms request deliver
          // a single result; a null callback leaves the client running.
          stopLocation();
        } else {
          located = false;
        }
      }
    });
    locationClient.startLocation();
  }

  private void stopLocation() {
    locationClient.stopLocation();
  }

  /**
   * Being static, this touches no instance state. setLocationProtocol is itself a static setter,
   * so it applies to every client, not just to this option object.
   */
  public static AMapLocationClientOption getLocationOption() {
    AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
    aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
    aMapLocationClientOption.setGpsFirst(false);
    aMapLocationClientOption.setHttpTimeOut(30000);
    aMapLocationClientOption.setInterval(2000);//设置连续定位间隔
    aMapLocationClientOption.setNeedAddress(true);//设置返回逆地理地址信息
    aMapLocationClientOption.setOnceLocation(false);
    aMapLocationClientOption.setOnceLocationLatest(false);
    AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
    return aMapLocationClientOption;
  }

  @Override
  protected void onDestroy() {
    // locationClient is created by startLocation in initView, and it is released here before the
    // base class tears down.
    locationClient.onDestroy();
    super.onDestroy();
  }

  @OnClick({R.id.tv_dingwei, R.id.tv_tizhi})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_tizhi:
        // Geocodes the full displayed address text but returns only locatedCity as the name;
        // nothing happens until a fix has succeeded.
        if (located) {
          geocodeCity(tvTizhi.getText().toString());
          selectedCity = locatedCity;
          Intent data = new Intent();
          data.putExtra("cityName", locatedCity);
          CityActivity.this.setResult(100, data);
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              finish();
            }
          }, 500);
        }

        break;
      case R.id.tv_dingwei:
        // The dialog can be cancelled, and the next non-null location callback hides it.
        showProgress("正在重新定位", true);
        startLocation();
        break;
    }
  }
}
