/*
 * Shows a shop screen with a city label, a search box and a tab strip tied to a ViewPager. When
 * the view is created, ButterKnife binds the fields. RetrofitManage.groupBuyTypes then runs on an
 * IO thread, and on the main thread a reply with code 200 becomes one tab per type, plus a leading
 * 全部 tab, through ShopFragmentPagerAdapter. Pressing Enter in the search box hides the keyboard
 * and posts a SearchReEvent on the default EventBus, which subscribers such as ShopScrollFragment
 * answer by reloading. onDestroyView releases the bindings and disposes the pending request, and
 * onResume refreshes the city label from DataList.
 */
package com.yang.potato.papermall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.CityActivity;
import com.yang.potato.papermall.adapter.ShopFragmentPagerAdapter;
import com.yang.potato.papermall.entity.GroupBuyTypeEntity;
import com.yang.potato.papermall.event.SearchReEvent;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class ShopFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null.
     */
    Unbinder unbinder;
    /**
     * Both stay null when no arguments Bundle is attached.
     */
    private String firstArg;
    private String secondArg;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Built only after the types reply arrives, so the ViewPager has no adapter until then.
     */
    private ShopFragmentPagerAdapter pagerAdapter;
    /**
     * The server's list replaces this empty list on success.
     */
    private List<GroupBuyTypeEntity.DataBean> typeList = new ArrayList<>();
    /**
     * Captured in onSubscribe so onDestroyView can cancel a request still in flight; null until
     * the subscription starts.
     */
    private Disposable typesRequest;

    public ShopFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // Binding must come first, because loadTypes and the key listener below use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        loadTypes();
        tvSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        // Enter sends both a down and an up event, so acting only on ACTION_DOWN
                        // posts one search per key press.
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            break;
                        }
                        // 先隐藏键盘
                        ((InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                getActivity()
                                        .getCurrentFocus()
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // The text goes out as typed, including an empty string, which
                        // ShopScrollFragment stores as its keyword and reloads with.
                        EventBus.getDefault().post(new SearchReEvent(tvSearch.getText().toString()));
                        break;
                    default:
                        break;
                }
                // Returning false leaves the key unconsumed, so the EditText still runs its own
                // Enter handling.
                return false;
            }
        });

        return view;
    }

    private void loadTypes() {
        // The request runs on an IO thread and its results come back on the main thread, so
        // setupTabs can touch views directly.
        RetrofitManage.groupBuyTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<GroupBuyTypeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        typesRequest = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The isAdded check stops a late failure from showing a toast after the
                        // fragment is detached.
                        if (isAdded()) ToastUtil.showError(getActivity(), e);
                    }

                    @Override
                    public void onNext(GroupBuyTypeEntity s) {
                        handleTypes(s);
                    }

                    public void handleTypes(GroupBuyTypeEntity entity) {
                        // A reply with any other code is dropped without a message, and the tab
                        // strip stays empty.
                        if (entity.getCode() == 200) {
                            typeList=entity.getData();
                            setupTabs();
                        }
                    }
                });
    }

    private void setupTabs() {
        // The extra entry has only a name. ShopScrollFragment leaves out the norm filter for this
        // name, so its page lists every type. For example, a server list [A, B] becomes tabs 全部,
        // A, B.
        GroupBuyTypeEntity.DataBean item=new GroupBuyTypeEntity.DataBean();
        item.setName("全部");
        typeList.add(0,item);
        // The child fragment manager ties the page fragments to this fragment's lifecycle, not the
        // activity's.
        pagerAdapter = new ShopFragmentPagerAdapter(getChildFragmentManager(), typeList);
        viewPager.setAdapter(pagerAdapter);
        // The tabs take their titles from the adapter's page titles and stay in sync with swipes.
        tablayout.setupWithViewPager(viewPager);
    }

    private void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing stops handleTypes from reaching setupTabs after unbind has nulled the views.
        if (typesRequest != null) typesRequest.dispose();
    }


    @OnClick({R.id.tv_address, R.id.tv_search})
    public void onViewClicked(View view) {
        // Only the address view acts on a click; a click on the search box matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_address:
                JumpUtil.jump(getActivity(), CityActivity.class);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume, so the label picks up any city written into DataList while
        // paused, such as by ShopScrollFragment.onEventL.
        tvAddress.setText(DataList.cityName);
    }
}
