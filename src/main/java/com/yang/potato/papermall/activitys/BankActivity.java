/*
 * Shows the bank list fetched from the server and, when a row is tapped, posts that bank's name
 * and id as a BankEvent over EventBus and closes. The list stays empty until a 200 reply arrives,
 * and request errors show a toast.
 */
package com.yang.potato.papermall.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.BankAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.BankEntity;
import com.yang.potato.papermall.event.BankEvent;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class BankActivity extends BaseActivity {

  @BindView(R.id.recycle)
  RecyclerView recycle;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bank;
  }

  @Override
  protected void initView() {
    setTitleText("选择银行");
    // Starts with null data; setNewData replaces it once the list arrives.
    final BankAdapter adapter = new BankAdapter(null);
    recycle.setLayoutManager(new LinearLayoutManager(this));
    recycle.setAdapter(adapter);
    adapter.setOnItemClickListener((a, view, position) -> {
      // Reads from the adapter's current data, so position indexes the list last passed to
      // setNewData.
      BankEntity.DataBean bank = (BankEntity.DataBean) a.getData().get(position);
      EventBus.getDefault().post(new BankEvent(bank.getBank(), bank.getBank_id()));
      // The screen closes right after posting; the chosen bank reaches other screens only through
      // the event.
      finish();
    });
    RetrofitManage.bankList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpObserver<BankEntity>() {
          @Override
          public void onNext(BankEntity o) {
            // A non-200 reply leaves the list empty and shows no message.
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

  @Override
  protected void initData() {

  }
}
