/*
 * Lists balance records and shows one record's details on tap. loadDetails fetches the award list
 * with the token into the adapter; tapping a row sends that row's id with the token to accountInfo
 * and shows the reply in an AlertDialog. Both requests show the server message when the code is
 * not 200 or data is missing, and show the error on failure.
 */
package com.yang.potato.papermall.activitys;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.DetailWalletAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.BalanceDetailEntity;
import com.yang.potato.papermall.entity.DetailInfoEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 余额明细
 */
public class DetailActivity extends BaseActivity {

    private DetailWalletAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitleText("余额明细");
        RecyclerView recycle = findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        // Starts empty; setNewData swaps in the fetched records.
        adapter = new DetailWalletAdapter(new ArrayList<>());
        recycle.setAdapter(adapter);
        // The id comes from the adapter's current data, so it matches the row shown at that
        // position.
        adapter.setOnItemClickListener((a, view, position) -> showDetail(adapter.getData().get(position).getId()));
        loadDetails();
    }

    private void loadDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        RetrofitManage.balanceDetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BalanceDetailEntity>() {
                    @Override
                    public void onNext(BalanceDetailEntity entity) {
                        if (entity.getCode() == 200 && entity.getData() != null) {
                            adapter.setNewData(entity.getData().getAward_list());
                        } else {
                            ToastUtil.show(activity, entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    /**
     * Fetches one record by id and shows it in a dialog; nothing is cached, so each tap makes a
     * new request.
     */
    private void showDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("id", id);
        RetrofitManage.accountInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<DetailInfoEntity>() {
                    @Override
                    public void onNext(DetailInfoEntity entity) {
                        if (entity.getCode() != 200 || entity.getData() == null) {
                            ToastUtil.show(activity, entity.getMessage());
                            return;
                        }
                        DetailInfoEntity.DataBean d = entity.getData();
                        // The amount line puts the status text directly before the money, e.g.
                        // status X and money 10 show as X10; the positive button has no listener
                        // and only closes the dialog.
                        new AlertDialog.Builder(activity).setTitle("明细详情")
                                .setMessage("金额：" + d.getStatus() + d.getMoney() + "\n类型：" + d.getType()
                                        + "\n时间：" + d.getAdd_time() + "\n备注：" + d.getRemark())
                                .setPositiveButton("确定", null).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }
}
