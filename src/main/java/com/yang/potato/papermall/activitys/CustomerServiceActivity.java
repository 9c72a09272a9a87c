/*
 * Loads the customer service page: one request with the token returns a phone number and a list of
 * help articles, shown in a TextView and a RecyclerView. Tapping an article opens ProblemActivity
 * with that article's id. A non-200 reply or missing data shows the server message and leaves the
 * page empty.
 */
package com.yang.potato.papermall.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.CustomerServiceAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.ServiceEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 客服中心
 */
public class CustomerServiceActivity extends BaseActivity {

    private TextView tvPhone;
    /**
     * Kept as a field because both the click listener and the request callback use it.
     */
    private CustomerServiceAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitleText("客服中心");
        tvPhone = findViewById(R.id.tv_phone);
        RecyclerView recycle = findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with an empty list so the RecyclerView can be set up before the data arrives.
        adapter = new CustomerServiceAdapter(new ArrayList<>());
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                JumpUtil.jump(activity, ProblemActivity.class, adapter.getData().get(position).getArticle_id()));
        loadService();
    }

    private void loadService() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        RetrofitManage.customerService(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ServiceEntity>() {
                    @Override
                    public void onNext(ServiceEntity entity) {
                        if (entity.getCode() != 200 || entity.getData() == null) {
                            ToastUtil.show(activity, entity.getMessage());
                            return;
                        }
                        // The label is put before the mobile value; a null mobile would show as
                        // the text null.
                        tvPhone.setText("客服电话：" + entity.getData().getMobile());
                        adapter.setNewData(entity.getData().getArticle());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }
}
