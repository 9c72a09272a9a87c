/*
 * Lists the paper items of one category, chosen by an index passed in the launching intent, and
 * lets the user search by keyword and sort by price or distance. Each load builds a query from the
 * shared location in DataList, the current keyword and the two sort states, and it shows the
 * refresh spinner while the request runs. On a 200 response it either fills the list or shows the
 * empty view. The three header texts act as exclusive sort tabs: picking one resets the other sort
 * to 0 and its arrow to neutral before reloading. Pull-to-refresh, Enter in the search box and
 * every sort tap all reload through the same method.
 */
package com.yang.potato.papermall.activitys;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.IndexTypeAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.OtherBuyEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 纸张列表
 */

public class MarketActivity extends BaseActivity {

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
    @BindView(R.id.tv_search)
    EditText edtSearch;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.lin_null)
    LinearLayout linNull;
    private LinearLayoutManager layoutManager;
    private IndexTypeAdapter indexTypeAdapter;

    /**
     * After each non-empty successful load this is also the adapter's backing list, so an item
     * click reads the product id at the same position the adapter shows.
     */
    private List<OtherBuyEntity.DataBean> otherBuyList = new ArrayList<>();

    /**
     * Indexes typeNames for the title and is sent with every request, so it must lie between 0 and
     * 7; a larger value throws when the title is set.
     */
    private int typeIndex = 0;
    private String[] typeNames=new String[]{"纸板团购","纸板商汇","包装辅料","包装商城","今日原纸","废纸回收","纸业头条","招商入驻"};

    /**
     * Changed only when Enter is pressed, so sort taps and pull-to-refresh reuse the last
     * submitted text, not whatever is typed at that moment.
     */
    private String keyword = "";//搜索关键词
    private Drawable arrowDrawable,arrowUpDrawable,arrowDownDrawable;//排序箭头图片
    private int priceSort=0;//排序状态: 0 不排序, 1 和 2 为两个方向
    private int distanceSort=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    protected void initView() {
        // The title and the first load read typeIndex, which initData fills from the intent; if
        // that has not run yet, the value is still 0 and the first name is used.
        setTitleText(typeNames[typeIndex]);
        tvAll.setSelected(true);
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        indexTypeAdapter = new IndexTypeAdapter(otherBuyList, this);
        recycle.setAdapter(indexTypeAdapter);
        loadOtherBuyList();//获取列表
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOtherBuyList();//获取列表
            }
        });
        indexTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpUtil.jumpToActivity(activity, ProductDetailsActivity.class, otherBuyList.get(position).getProduct_id());
            }
        });
        //搜索框监听回车
        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyword is stored before the load so that the request built in
                    // loadOtherBuyList picks up the new text.
                    keyword=edtSearch.getText().toString();
                    loadOtherBuyList();
                }
                return false;
            }
        });
    }

    private void loadOtherBuyList() {
        // Switched on for every load, including those started by search and sort taps, and
        // switched off again in both the result handler and onError.
        refresh.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("longitude", DataList.longitude);
        map.put("latitude", DataList.latitude);
        map.put("keyword", keyword);
        // Sort states are sent as the strings "0", "1" or "2". For example, after two taps on
        // price, now_price is "2" and distance is "0".
        map.put("now_price", priceSort+"");
        map.put("distance",distanceSort+"");
        RetrofitManage.listOtherBuy(map,typeIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<OtherBuyEntity>() {
            @Override
            public void onNext(OtherBuyEntity otherBuyEntity) {
                handleOtherBuyList(otherBuyEntity);
            }

            @Override
            public void onError(Throwable e) {
                refresh.setRefreshing(false);
            }
            public void handleOtherBuyList(OtherBuyEntity entity) {
                refresh.setRefreshing(false);
                // Any other code changes nothing here beyond the spinner, which was already
                // switched off above.
                if (entity.getCode()==200) {
                    if (entity.getData().size() > 0) {
                        recycle.setVisibility(View.VISIBLE);
                        linNull.setVisibility(View.GONE);
                        otherBuyList = entity.getData();
                        indexTypeAdapter.setNewData(otherBuyList);
                    } else {
                        recycle.setVisibility(View.GONE);
                        linNull.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Falls back to 0 when the intent carries no extra.
        typeIndex = getIntent().getIntExtra(JumpUtil.EXTRA_KEY, 0);
        arrowDrawable=getResources().getDrawable(R.mipmap.arrow);
        //这一步必须要做,否则不会显示.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());

        arrowUpDrawable=getResources().getDrawable(R.mipmap.arrow_up);
        //这一步必须要做,否则不会显示.
        arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());

        arrowDownDrawable=getResources().getDrawable(R.mipmap.arrow_down);
        //这一步必须要做,否则不会显示.
        arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());

    }


    @OnClick({R.id.tv_all, R.id.tv_price, R.id.tv_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Resets both sorts to 0 and both arrows to neutral, so the next request goes out
            // unsorted.
            case R.id.tv_all:
                tvAll.setSelected(true);
                tvPrice.setSelected(false);
                tvDistance.setSelected(false);
                tvDistance.setCompoundDrawables(null, null, arrowDrawable, null);
                tvPrice.setCompoundDrawables(null, null, arrowDrawable, null);
                priceSort = 0;
                distanceSort = 0;
                loadOtherBuyList();
                break;
            case R.id.tv_price:
                tvDistance.setSelected(false);
                tvAll.setSelected(false);
                tvDistance.setCompoundDrawables(null, null, arrowDrawable, null);
                distanceSort = 0;
                // Price taps cycle 0 → 1 → 2 → 1: the first tap shows the up arrow, the second the
                // down arrow, and later taps alternate between the two. The value returns to 0
                // only through the other tabs.
                if (priceSort == 0) {
                    priceSort = 1;
                    tvPrice.setSelected(true);
                    tvPrice.setCompoundDrawables(null, null, arrowUpDrawable, null);
                } else if (priceSort == 1) {
                    priceSort = 2;
                    tvPrice.setSelected(true);
                    tvPrice.setCompoundDrawables(null, null, arrowDownDrawable, null);
                } else {
                    priceSort = 1;
                    tvPrice.setSelected(true);
                    tvPrice.setCompoundDrawables(null, null, arrowUpDrawable, null);
                }
                loadOtherBuyList();
                break;
            // Mirrors the price branch with the roles of price and distance swapped.
            case R.id.tv_distance:
                tvPrice.setSelected(false);
                tvAll.setSelected(false);
                tvPrice.setCompoundDrawables(null, null, arrowDrawable, null);
                priceSort = 0;
                if (distanceSort == 0) {
                    distanceSort = 1;
                    tvDistance.setSelected(true);
                    tvDistance.setCompoundDrawables(null, null, arrowUpDrawable, null);
                } else if (distanceSort == 1) {
                    distanceSort = 2;
                    tvDistance.setSelected(true);
                    tvDistance.setCompoundDrawables(null, null, arrowDownDrawable, null);
                } else {
                    distanceSort = 1;
                    tvDistance.setSelected(true);
                    tvDistance.setCompoundDrawables(null, null, arrowUpDrawable, null);
                }
                loadOtherBuyList();
                break;
        }
    }

    @Override
    protected boolean isTranslucentStatus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
