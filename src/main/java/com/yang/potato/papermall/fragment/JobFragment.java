/*
 * Shows a refreshable list of job offers fetched from the server with the session token held in
 * DataList. initData first wires the refresh header, list and click handler in initViews and only
 * then starts loadJobList, because the reply handler writes into the adapter that initViews
 * creates. Each pull-to-refresh repeats the same request. A reply with code 200 replaces the list,
 * while any other code or a network error switches to the error view.
 */
package com.yang.potato.papermall.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.JobDetailActivity;
import com.yang.potato.papermall.adapter.JobAdapter;
import com.yang.potato.papermall.base.BaseFragment;
import com.yang.potato.papermall.entity.JobListEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JobFragment extends BaseFragment {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.normal)
    SmartRefreshLayout normal;

    private JobAdapter adapter;
    /**
     * Backing list for the adapter and the source for click lookups; each successful reply
     * replaces it outright rather than adding to it.
     */
    private List<JobListEntity.DataBean>jobs=new ArrayList<>();

    public JobFragment() {
    }

    private String param1;
    private String param2;

    /**
     * The values travel in the arguments Bundle so they are restored when the system recreates the
     * fragment; onCreate reads them back under the same keys.
     */
    public static JobFragment newInstance(String param1, String param2) {
        JobFragment fragment = new JobFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", param1);
        bundle.putString("param2", param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The loading view is shown only when MyUtils allows it; initViews and the request run in
        // either case.
        if (MyUtils.shouldShowLoading()) {
            showLoading();
        }

        initViews();
        loadJobList();
    }

    private void loadJobList() {
        // The request runs on the io scheduler and the reply is delivered on the main thread,
        // because both callbacks touch views.
        RetrofitManage.offerList(DataList.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JobListEntity>() {
                    @Override
                    public void onNext(JobListEntity e) {
                        handleJobList(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh header is stopped on failure too, otherwise a
                        // pull-to-refresh would keep spinning.
                        normal.finishRefresh();
                        showError();
                    }
                });

    }

    private void handleJobList(JobListEntity entity) {
        // Runs first on every reply, so the refresh animation ends whatever code the server
        // returns.
        normal.finishRefresh();
        if (entity.code == 200) {
            // jobs is pointed at the same list handed to the adapter, so a click position indexes
            // exactly the rows on screen.
            jobs=entity.data;
            adapter.setNewData(jobs);
            showContent();
        } else {
            showError();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job;
    }

    private void initViews() {
        normal.setRefreshHeader(new ClassicsHeader(hostActivity));
        normal.setPrimaryColorsId(R.color.colorF8, R.color.colorPrimary);
        recycle.setLayoutManager(new LinearLayoutManager(hostActivity));
        adapter = new JobAdapter(jobs);
        recycle.setAdapter(adapter);
        normal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadJobList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the offer_id of the tapped row; this depends on
                // jobs and the adapter data being the same list.
                JumpUtil.jump(hostActivity,JobDetailActivity.class,jobs.get(position).offer_id);
            }
        });
    }
}
