/*
 * Pick-list screen for one of four option kinds, chosen by the int type extra. It fetches that
 * kind's options from the server into a RecyclerView and reloads them on pull-to-refresh. A tap
 * posts a SelectEvent on the default EventBus and closes the screen. type must be read in initData
 * before initView runs, because initView uses it for the title, the adapter and the first request.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.SelectorAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.SelectEntity;
import com.yang.potato.papermall.event.SelectEvent;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectActivity extends BaseActivity {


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
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private SelectorAdapter adapter;
    /**
     * Option kind, 0 to 3; any other value leaves the title unset and posts nothing on a tap,
     * though the screen still closes.
     */
    private int type = 0;
    /**
     * Replaced wholesale by each successful load. The click handler reads this field, so it must
     * stay the same list the adapter shows.
     */
    private List<SelectEntity.DataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    protected void initView() {
        recycle.setLayoutManager(new LinearLayoutManager(this));
        switch (type) {
            case 0:
                setTitleText("箱型");
                break;
            case 1:
                setTitleText("压线方式");
                break;
            case 2:
                setTitleText("接舌");
                break;
            case 3:
                setTitleText("毛边");
                break;
        }
        adapter = new SelectorAdapter(dataList, type);
        recycle.setAdapter(adapter);
        // Initial load; the refresh spinner stays on until the response or error arrives.
        loadOptions();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOptions();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kinds 0 and 1 send the option's name and kinds 2 and 3 its value; kind 0 sends
                // the box id and the others the pressure-line id. The event carries type so the
                // receiver knows which field was picked.
                switch (type) {
                    case 0:
                        EventBus.getDefault().post(new SelectEvent(dataList.get(position).getName(), dataList.get(position).getBox_id(), type));
                        break;
                    case 1:
                        EventBus.getDefault().post(new SelectEvent(dataList.get(position).getName(), dataList.get(position).getPressure_line_id(), type));
                        break;
                    case 2:
                        EventBus.getDefault().post(new SelectEvent(dataList.get(position).getValue(), dataList.get(position).getPressure_line_id(), type));
                        break;
                    case 3:
                        EventBus.getDefault().post(new SelectEvent(dataList.get(position).getValue(), dataList.get(position).getPressure_line_id(), type));
                        break;
                }
                // Closes whatever the type, so the choice reaches the caller only through the
                // posted event, not a result intent.
                finish();
            }
        });

    }


    private void loadOptions() {
        // Set before the request so a load started from code shows the spinner just as a pull
        // does.
        refresh.setRefreshing(true);
        // The request runs on the io scheduler and results arrive on the main thread, which the
        // view updates below require.
        RetrofitManage.listSelect(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<SelectEntity>() {
                    @Override
                    public void onNext(SelectEntity entity) {
                        handleResult(entity);
                    }

                    public void handleResult(SelectEntity entity) {
                        refresh.setRefreshing(false);
                        // A non-200 code stops the spinner but keeps the current list and tells
                        // the user nothing; only errors delivered to onError show a toast.
                        if (entity.getCode() == 200) {
                            dataList = entity.getData();
                            adapter.setNewData(dataList);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        refresh.setRefreshing(false);
                        ToastUtil.showError(activity, throwable);
                    }
                });
    }

    @Override
    protected void initData() {


        // Defaults to 0, so a launch without the extra opens the first option kind.
        type = getIntent().getIntExtra(JumpUtil.TYPE, 0);


    }

 
}
