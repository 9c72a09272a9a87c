/*
 * Shows one page of group-buy items in a RecyclerView under a SwipeRefreshLayout, filtered by a
 * type name and sort order given through newInstance. Each load builds a query from the DataList
 * coordinates, the type name (left out for 全部) and the current keyword. It calls
 * RetrofitManage.listGroupBuy on an IO thread, and on the main thread either swaps in the new data
 * or shows the empty view. Loads start on view creation, on pull-to-refresh, on a sticky
 * LocationEvent and on a SearchReEvent. After the first load, a background thread has
 * HomeScrollAdapter.countDown update the list once a second on the UI thread, until the active
 * flag is cleared.
 */
package com.yang.potato.papermall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.ProductDetailsActivity;
import com.yang.potato.papermall.adapter.HomeScrollAdapter;
import com.yang.potato.papermall.entity.GroupBuyEntity;
import com.yang.potato.papermall.entity.IndexItemEntity;
import com.yang.potato.papermall.event.LocationEvent;
import com.yang.potato.papermall.event.SearchReEvent;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ShopScrollFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShopScrollFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    Unbinder unbinder;
    private String firstArg;
    private String typeName;
    /**
     * The default applies only without an arguments Bundle; with one, getString replaces it, with
     * null if that key is absent.
     */
    private String  sortType="0";


    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.lin_null)
    LinearLayout linNull;

    private HomeScrollAdapter adapter;
    private List<IndexItemEntity> itemList = new ArrayList<>();
    /**
     * Empty until a SearchReEvent arrives; it is sent with every query and kept for later
     * refreshes.
     */
    private String keyword = "";

    /**
     * True while the view exists. Response callbacks and the countdown thread check it before
     * touching views that unbind nulls.
     */
    private boolean active = true;
    private Thread refreshThread;
    private LinearLayoutManager layoutManager;

    public ShopScrollFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment ShopScrollFragment.
     */
    public static ShopScrollFragment newInstance(String param1, String param2,  String param3) {
        // Values go into the arguments Bundle, so onCreate reads them back when the system
        // recreates the fragment.
        ShopScrollFragment fragment = new ShopScrollFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            typeName = getArguments().getString(ARG_PARAM2);
            sortType = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop_scroll, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reset here because the same instance can build a new view after onDestroyView set the
        // flag to false.
        active = true;
        // If a sticky LocationEvent is already held, registering delivers it at once, and that
        // starts a loadPage(1) before the loadPage(0) below.
        EventBus.getDefault().register(this);
        initEvents();
        initAdapter();
        // Load type 0 marks the first load; only its success starts the countdown thread.
        loadPage(0);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Interrupting only cuts the thread's current sleep short; its loop catches the
                // exception and keeps running. loadPage(1) does not start a new thread.
                if (refreshThread != null) {
                    refreshThread.interrupt();
                }
                loadPage(1);
            }
        });

        return view;
    }

    /**
     * Sticky delivery means the last posted LocationEvent also arrives on registration. The stored
     * values feed later queries and ShopFragment's city label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventL(LocationEvent event) {
        DataList.cityName = event.getBackCityName();
        DataList.longitude = event.getLongitude();
        DataList.latitude = event.getLatitude();

        loadPage(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchReEvent event) {
        keyword=event.getKeyword();
        LogUtil.log(keyword+"111");
        loadPage(1);
    }

    private void loadPage(final  int loadType) {
        // Each load shows the spinner; both the error and the success paths hide it again.
        refresh.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("longitude", DataList.longitude);
        map.put("latitude", DataList.latitude);
        // Compared with the label that ShopFragment adds as its first tab, so that page asks for
        // every type.
        if (!typeName.equals("全部")) {
            map.put("norm", typeName);
        }

        map.put("keyword",keyword);
        RetrofitManage.listGroupBuy(map, sortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<GroupBuyEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // After onDestroyView the views are gone, so a late reply must return
                        // before touching refresh.
                        if (!active) {
                            return;
                        }
                        refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(GroupBuyEntity s) {
                        handleEntity(s);
                    }

                    public void handleEntity(GroupBuyEntity entity) {
                        if (!active) {
                            return;
                        }
                        refresh.setRefreshing(false);
                        if (entity.getCode() == 200) {
                            // An empty reply shows lin_null but keeps the old itemList, so the
                            // countdown and the item click handler still see the previous items.
                            if (entity.getData().size()>0){
                                recycle.setVisibility(View.VISIBLE);
                                linNull.setVisibility(View.GONE);
                                // The field is reassigned, and the click handler and countdown
                                // read the field, so both follow the new list.
                                itemList=entity.getData();
                                adapter.setNewData(itemList);
                            }else {
                                recycle.setVisibility(View.GONE);
                                linNull.setVisibility(View.VISIBLE);
                            }

                            // Later loads reuse the thread started here rather than starting
                            // another.
                            if (loadType==0){
                                startCountdown();
                            }

                        }
                    }
                });
    }

    private void initAdapter() {
        layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        adapter = new HomeScrollAdapter(itemList,getActivity());
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes itemList, which is the same list passed to setNewData, so
                // it matches the row that was clicked.
                JumpUtil.jump(getActivity(), ProductDetailsActivity.class,itemList.get(position).getProduct_id(),0);
            }
        });
    }

    private void initEvents() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Cleared after unbind so the countdown loop and pending callbacks return instead of using
        // the released views.
        active = false;
        if (refreshThread != null) {
            refreshThread.interrupt();
        }
    }


    private void startCountdown() {
        // Set again so the new thread's first checks pass.
        active = true;
        refreshThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // getActivity returns null once the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                if (!active) {
                    return;
                }

                LogUtil.log("oooooo");
                // Each pass rereads the activity and the flag, posts one update and sleeps one
                // second; the loop returns only when one of those checks fails.
                while (true) {
                    try {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (!active) {
                            return;
                        }

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Posted to the UI thread because countDown works on the
                                // RecyclerView and its layout manager.
                                HomeScrollAdapter.countDown(itemList, recycle, layoutManager);
                            }
                        });
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        refreshThread.start();
    }


    /**
     * Visibility changes are only logged; no load depends on them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.log(isVisibleToUser + "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.log("change：" + hidden);
    }
}
