/*
 * Fetches the news list from the server into a pull-to-refresh RecyclerView and opens a detail
 * screen when a row is tapped. initView builds the adapter and starts the first request. The same
 * request runs again on each swipe and on onRestart. Each request runs on an I/O thread and
 * reports on the main thread, where showNews either replaces the adapter data or shows the error
 * state. newsList is shared by the adapter setup, showNews and the click handler, so a tap
 * resolves against the rows last given to the adapter.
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
import com.yang.potato.papermall.adapter.NewsListAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.NewsListEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 政策资讯
 */
public class NewsListActivity extends BaseActivity {

    private List<NewsListEntity.DataBean> newsList;
    private NewsListAdapter newsAdapter;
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
    @BindView(R.id.normal)
    SwipeRefreshLayout normal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        if (MyUtils.shouldShowLoading()) {
            showLoading();
        }
        setTitleText("政策资讯");
        // The adapter has to exist before loadNewsList runs, because a reply reaches showNews,
        // which calls setNewData on it.
        initRecycler();
        loadNewsList();

        //刷新监听
        normal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNewsList();
            }
        });
    }

    /**
     * Each call issues its own request, and each reply updates the list when it arrives.
     */
    private void loadNewsList() {
        RetrofitManage.newsList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<NewsListEntity>() {
                    @Override
                    public void onNext(NewsListEntity o) {
                        showNews(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The null check covers a reply that arrives after unbind has set the
                        // bound view fields back to null.
                        if (normal != null) {
                            normal.setRefreshing(false);
                        }
                        showError();
                    }
                });
    }

    public void showNews(NewsListEntity entity) {
        if (normal != null) {
            normal.setRefreshing(false);
        }

        // Only code 200 counts as success; any other code, such as 500, shows the error state even
        // though the request itself completed.
        if (entity.code == 200) {
            // Keeping the reference that the adapter receives lets the click handler index exactly
            // the rows on screen.
            newsList = entity.data;
            newsAdapter.setNewData(newsList);
            showContent();
        } else {
            showError();
        }
    }

    private void initRecycler() {
        newsList = new ArrayList<>();
        newsAdapter = new NewsListAdapter(newsList);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the tapped row's index in newsList, and that row's news_id goes to
                // the detail screen as the intent extra.
                JumpUtil.jump(activity, NewsInfoActivity.class, newsList.get(position).news_id);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity comes back from the stopped state, for example after
        // returning from the detail screen.
        loadNewsList();
    }
}
