/*
 * Lets the user create a shipping address or, when an address id arrives in the launching intent's
 * bundle, load, edit or delete that address through RetrofitManage calls. initData copies that id
 * and the province, city and area ids from the bundle, and initView then picks edit or add mode by
 * whether the id is empty. An AreaEvent received on the default EventBus replaces the region text
 * and the three ids. The submit handler validates the form and sends either an add or an edit
 * request. Every request carries DataList.token, runs on the io scheduler, reports on the main
 * thread, and closes the screen when the server returns code 200.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.AddressInfoEntity;
import com.yang.potato.papermall.event.AreaEvent;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActivity extends BaseActivity {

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
  @BindView(R.id.edt_name)
  EditText edtName;
  @BindView(R.id.edt_phone)
  EditText edtPhone;
  @BindView(R.id.edt_city)
  TextView edtCity;
  @BindView(R.id.edt_address)
  EditText edtAddress;
  @BindView(R.id.edt_remark)
  EditText edtRemark;
  @BindView(R.id.switch_s)
  Switch switchS;
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  @BindView(R.id.lin_area)
  LinearLayout linArea;

  /**
   * These region ids are sent with add and edit requests. They start empty, may be replaced from
   * the intent bundle in initData, and are overwritten whenever an AreaEvent arrives.
   */
  private String provinceId = "";
  private String cityId = "";
  private String areaId = "";
  /**
   * Empty means add mode; a non-empty value switches initView to edit mode and is sent as
   * shoping_address_id by load, edit and delete. Bundle.getString returns null for an absent key,
   * and TextUtils.isEmpty also treats null as add mode.
   */
  private String addressId = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_address;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Pairs with the unregister in onDestroy, so the bus stops delivering AreaEvent to a destroyed
    // activity.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void initView() {

    // Reads addressId, which only initData assigns, so the mode is decided correctly only if
    // initData has already run.
    if (!TextUtils.isEmpty(addressId)) {
      loadAddress();
      setTitleText("编辑地址");
      // The right toolbar image is the delete trigger, so it is made visible only when there is an
      // existing address to delete.
      imgRight.setVisibility(View.VISIBLE);
    } else {
      setTitleText("新增地址");
    }

  }


  /**
   * Fetches the stored address and fills the form. The region ids are not read from the reply, so
   * an unchanged region is resubmitted with the ids taken from the intent bundle.
   */
  private void loadAddress() {
    Map<String, String> params = new HashMap<>();
    params.put("token", DataList.token);
    params.put("shoping_address_id", addressId);

    RetrofitManage
        .addressInfo(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<AddressInfoEntity>() {
          @Override
          public void onNext(AddressInfoEntity o) {
            fillAddress(o);
          }

          private void fillAddress(AddressInfoEntity addressInfoEntity) {
            // Any code other than 200 leaves the form as it was, with no message shown.
            if (addressInfoEntity.getCode() == 200) {
              edtName.setText(addressInfoEntity.getData().getName());
              edtPhone.setText(addressInfoEntity.getData().getMobile());
              edtAddress.setText(addressInfoEntity.getData().getAddress());
              edtRemark.setText(addressInfoEntity.getData().getRemark());
              // The server marks the default address with the string "1"; any other value unchecks
              // the switch.
              if (addressInfoEntity.getData().getDefaultX().equals("1")) {
                switchS.setChecked(true);
              } else {
                switchS.setChecked(false);
              }
              // Shows the combined region text, which also satisfies the non-empty region check in
              // onViewClicked.
              edtCity.setText(addressInfoEntity.getData().getPro_city());
            }
          }

          @Override
          public void onError(Throwable e) {
            ToastUtil.showError(activity, e);
          }
        });
  }


  private void addAddress() {
    Map<String, String> params = new HashMap<>();
    params.put("token", DataList.token);
    params.put("name", MyUtils.getText(edtName));
    params.put("mobile", MyUtils.getText(edtPhone));
    params.put("province_id", provinceId);
    params.put("city_id", cityId);
    params.put("area_id", areaId);
    params.put("address", MyUtils.getText(edtAddress));
    params.put("remark", MyUtils.getText(edtRemark));
    // Maps the switch to the same "1" or "0" flag that loadAddress reads back.
    params.put("default", switchS.isChecked() ? "1" : "0");

    RetrofitManage
        .addAddress(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BaseModel>() {
          @Override
          public void onNext(BaseModel o) {
            showResult(o);
          }

          private void showResult(BaseModel baseModel) {
            // The server message is shown for every reply, but only code 200 closes the screen;
            // other codes keep the form open for correction.
            ToastUtil.show(activity, baseModel.getMessage());
            if (baseModel.getCode() == 200) {
              finish();
            }
          }

          @Override
          public void onError(Throwable e) {
            ToastUtil.showError(activity, e);
          }
        });

  }


  /**
   * Sends the same fields as addAddress plus shoping_address_id, so the request targets the
   * existing record.
   */
  private void editAddress() {
    Map<String, String> params = new HashMap<>();
    params.put("token", DataList.token);
    params.put("shoping_address_id", addressId);
    params.put("name", MyUtils.getText(edtName));
    params.put("mobile", MyUtils.getText(edtPhone));
    params.put("province_id", provinceId);
    params.put("city_id", cityId);
    params.put("area_id", areaId);
    params.put("address", MyUtils.getText(edtAddress));
    params.put("remark", MyUtils.getText(edtRemark));
    params.put("default", switchS.isChecked() ? "1" : "0");
    RetrofitManage
        .editAddress(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BaseModel>() {
          @Override
          public void onNext(BaseModel o) {
            showResult(o);
          }

          private void showResult(BaseModel baseModel) {
            ToastUtil.show(activity, baseModel.getMessage());
            if (baseModel.getCode() == 200) {
              finish();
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
    if (getIntent() != null) {
      // Values are read only when the caller supplied a bundle under JumpUtil.bundleKey; otherwise
      // all four ids keep their empty defaults and the screen opens in add mode.
      Bundle bundle = getIntent().getBundleExtra(JumpUtil.bundleKey);
      if (bundle != null) {
        addressId = bundle.getString(JumpUtil.idKey);
        provinceId = bundle.getString(JumpUtil.provinceIdKey);
        cityId = bundle.getString(JumpUtil.cityIdKey);
        areaId = bundle.getString(JumpUtil.areaIdKey);
      }

    }

  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AreaEvent e) {
    // The three names are joined with no separator, so a province "A", city "B" and area "C" show
    // as "ABC".
    edtCity.setText(e.getProviceName() + e.getCityName() + e.getAreaName());
    provinceId = e.getProviceId();
    cityId = e.getCityId();
    areaId = e.getAreaId();
  }


  @OnClick({R.id.btn_submit, R.id.img_right, R.id.lin_area})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_submit:
        // Checks run in the order name, phone, region text, detail address. The first empty field
        // shows its prompt and stops, so no request is sent; the remark is optional.
        if (TextUtils.isEmpty(MyUtils.getText(edtName))) {
          ToastUtil.show(activity, "请输入姓名");
          return;
        }
        if (TextUtils.isEmpty(MyUtils.getText(edtPhone))) {
          ToastUtil.show(activity, "请输入联系电话");
          return;
        }
        if (TextUtils.isEmpty(edtCity.getText().toString())) {
          ToastUtil.show(activity, "请选择省市区");
          return;
        }
        if (TextUtils.isEmpty(MyUtils.getText(edtAddress))) {
          ToastUtil.show(activity, "请输入详细地址");
          return;
        }
        // Re-checks addressId at click time, so add or edit follows the same rule as the title
        // chosen in initView.
        if (TextUtils.isEmpty(addressId)) {
          addAddress();
        } else {
          editAddress();
        }

        break;
      case R.id.lin_area:
        // Opens the region picker with request code 0; the chosen region is applied in onEvent
        // when an AreaEvent arrives.
        JumpUtil.startActivityWithCode(activity, AreaActivity.class, 0);
        break;
      case R.id.img_right:
        deleteAddress();
        break;
    }
  }

  /**
   * Sends only the token and addressId; a 200 reply closes the screen, like add and edit.
   */
  private void deleteAddress() {
    Map<String, String> params = new HashMap<>();
    params.put("token", DataList.token);
    params.put("shoping_address_id", addressId);
    RetrofitManage
        .deleteAddress(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BaseModel>() {
          @Override
          public void onNext(BaseModel o) {

            showResult(o);

          }

          private void showResult(BaseModel o) {
            ToastUtil.show(activity, o.getMessage());
            if (o.getCode() == 200) {
              finish();
            }
          }


          @Override
          public void onError(Throwable e) {
            ToastUtil.showError(activity, e);
          }
        });
  }
}
