/*
 * Lists the user's saved shipping addresses and, when opened to choose one for an order, returns
 * the tapped address. The list is fetched again with the stored token on every onResume, so an
 * address added through the right-hand title button appears on return. In selection mode a tap
 * posts an AddressEvent and finishes; in plain mode taps do nothing.
 */
package com.yang.potato.papermall.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.AddressAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.AddressListEntity;
import com.yang.potato.papermall.event.AddressEvent;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReceivingAddressActivity extends BaseActivity {

  @BindView(R.id.recycle)
  RecyclerView recycle;

  private AddressAdapter adapter;
  // 1 = 下单时选择地址
  private int type;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_receiving_address;
  }

  @Override
  protected void initView() {
    setTitleText(type == 1 ? "选择收货地址" : "收货地址");
    setRightText("新增");
    // Starts with no data; onResume fills it.
    adapter = new AddressAdapter(null);
    recycle.setLayoutManager(new LinearLayoutManager(this));
    recycle.setAdapter(adapter);
    adapter.setOnItemClickListener((a, view, position) -> {
      if (type == 1) {
        AddressListEntity.DataBean item = adapter.getData().get(position);
        // The full address is pro_city and address joined with no separator between them.
        EventBus.getDefault().post(new AddressEvent(item.getShoping_address_id(), item.getName(), item.getMobile(),
            item.getPro_city() + item.getAddress()));
        finish();
      }
    });
  }

  @Override
  protected void initData() {
    // Read with the JumpUtil.type key rather than EXTRA_KEY; a missing extra gives 0, the plain
    // listing.
    type = getIntent().getIntExtra(JumpUtil.type, 0);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Map<String, String> params = new HashMap<>();
    params.put("token", DataList.token);
    RetrofitManage.addressList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<AddressListEntity>() {
          @Override
          public void onNext(AddressListEntity o) {
            // A reply that isn't 200 leaves the previous list in place.
            if (o.getCode() == 200) {
              adapter.setNewData(o.getData());
            }
          }

          @Override
          public void onError(Throwable e) {
            ToastUtil.showError(activity, e);
          }
        });
  }

  @OnClick(R.id.tv_right)
  public void onViewClicked(View view) {
    JumpUtil.jump(activity, AddAddressActivity.class);
  }
}
