/*
 * Shows the home screen: a location label, an image banner, an announcement ticker, an ad image,
 * an eight-cell shortcut grid and a two-tab product pager whose content comes from one index
 * request. Location events from EventBus set the shown city and coordinates and trigger that
 * request. The response arrives on the main thread and fills every section before calling
 * showContent, or showError on failure. EventBus registration and the request's disposable are
 * tied to the view and released together in onDestroyView. Grid and header taps open other
 * activities through JumpUtil or ask the host, through the optional OnChangeFragmentListener, to
 * switch tabs.
 */
package com.yang.potato.papermall.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.superluo.textbannerlibrary.TextBannerView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.ApplyFirstActivity;
import com.yang.potato.papermall.activitys.CityActivity;
import com.yang.potato.papermall.activitys.H5Activity;
import com.yang.potato.papermall.activitys.MarkctPaperActivity;
import com.yang.potato.papermall.activitys.MarketActivity;
import com.yang.potato.papermall.adapter.HomeFragmentPagerAdapter;
import com.yang.potato.papermall.adapter.HomeGridAdapter;
import com.yang.potato.papermall.base.BaseFragment;
import com.yang.potato.papermall.entity.IndexEntity;
import com.yang.potato.papermall.event.LocationEvent;
import com.yang.potato.papermall.event.LocationFinishedEvent;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.GlideImageLoader;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.LogUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.view.OnChangeFragmentListener;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
	private String mParam1;
	private String mParam2;
	private OnChangeFragmentListener fragmentListener;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_search)
	TextView tvSearch;
	@BindView(R.id.img_cart)
	ImageView imgCart;
	@BindView(R.id.banner)
	Banner banner;
	@BindView(R.id.recycle)
	RecyclerView recycle;
	@BindView(R.id.tv_ann)
	TextBannerView tvAnn;
	@BindView(R.id.img_ad)
	ImageView imgAd;
	@BindView(R.id.tablayout)
	TabLayout tablayout;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	
	/**
	 * Labels for the eight grid cells; the grid click handler's positions 0 to 7 follow this
	 * order.
	 */
	private List<String> tabTitles = new ArrayList<>();
	/**
	 * Page titles for the product pager, handed to each new pager adapter.
	 */
	private List<String> productTabs = new ArrayList<>();
	private String longitude = "";
	private String latitude = "";
	private List<String> announcements = new ArrayList<>();
	private List<String> bannerUrls;
	
	private HomeGridAdapter gridAdapter;
	private HomeFragmentPagerAdapter pagerAdapter;
	private IndexEntity indexEntity;
	/**
	 * Holds the in-flight index request so onDestroyView can cancel it; clear keeps the container
	 * usable when the view is created again.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	
	/**
	 * Shows a toast for a finished, failed or cancelled share; the start callback does nothing.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
		}
		
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(getActivity(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
		}
		
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_LONG).show();
		}
		
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
	};
	
	public HomeFragment() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are optional; without them both params stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString("param1");
			mParam2 = getArguments().getString("param2");
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home;
	}
	
	/**
	 * Sends the coordinates held in DataList, not the fields of this class, as strings to the
	 * index endpoint.
	 */
	private void loadIndex() {
		Map<String, String> map = new HashMap<>();
		map.put("longitude", DataList.longitude + "");
		map.put("latitude", DataList.latitude + "");
		
		
		// The request runs on the IO scheduler and results are delivered on the main thread, since
		// the handler touches views directly.
		RetrofitManage.index(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpObserver<IndexEntity>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Registering the disposable lets onDestroyView cancel a request still
						// running when the view goes away.
						disposables.add(d);
					}
					
					@Override
					public void onNext(IndexEntity indexEntity) {
						handleIndexData(indexEntity);
					}
					
					public void handleIndexData(IndexEntity indexEntity) {
						// Any code other than 200 is ignored: no section changes and the loading
						// state from initData stays.
						if (indexEntity.getCode() == 200) {
							HomeFragment.this.indexEntity = indexEntity;
							bannerUrls = new ArrayList<>();
							// The banner is only started when there is at least one picture; an
							// empty list leaves it as it was.
							if (indexEntity.getData().getBanner_list().size() > 0) {
								for (int i = 0; i < indexEntity.getData().getBanner_list().size(); i++) {
									bannerUrls.add(indexEntity.getData().getBanner_list().get(i).getBanner_pic());
								}
								banner.setImages(bannerUrls).start();
							}
							// Cleared first so repeated loads, one per location event, replace
							// rather than append announcements.
							announcements.clear();
							for (int i = 0; i < indexEntity.getData().getAnnouncement_list().size(); i++) {
								announcements.add(indexEntity.getData().getAnnouncement_list().get(i).getContent());
							}
							
							tvAnn.setDatas(announcements);
							// Only the first ad entry is used.
							if (indexEntity.getData().getAds_list().size() > 0) {
								GlideLoader.load(getActivity(), indexEntity.getData().getAds_list().get(0).getBanner_pic(), imgAd);
							}
							
							LogUtil.log("Hot:" + indexEntity.getData().getHot_product_list().size());
							LogUtil.log("other:" + indexEntity.getData().getRecommend_product_list().size());
							// A fresh adapter is built on every successful load, with the two
							// productTabs entries as page titles, hot products as items and
							// recommended products as first items.
							pagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), productTabs);
							pagerAdapter.setItems(indexEntity.getData().getHot_product_list());
							pagerAdapter.setFirstItems(indexEntity.getData().getRecommend_product_list());
							viewpager.setAdapter(pagerAdapter);
							// Called after setAdapter so the tabs are built from the new adapter's
							// pages.
							tablayout.setupWithViewPager(viewpager);
							
							
							showContent();
						}
					}
					
					@Override
					public void onError(Throwable e) {
						LogUtil.log(e.toString());
						showError();
					}
				});
	}
	
	public void setOnChangeFragmentListener(final OnChangeFragmentListener fragmentListener) {
		this.fragmentListener = fragmentListener;
	}
	@Override
	protected void initView() {
		// Both label lists are refilled from scratch, so calling this again does not duplicate
		// grid cells or tabs.
		tabTitles.clear();
		productTabs.clear();
		tabTitles.add("纸板拼团");
		tabTitles.add("纸板商汇");
		tabTitles.add("包装辅料");
		tabTitles.add("包装商城");
		tabTitles.add("今日原纸");
		tabTitles.add("废纸部落");
		tabTitles.add("纸业头条");
		tabTitles.add("招商入驻");
		productTabs.add("推荐");
		productTabs.add("热卖");

	}
	
	@Override
	protected void initData() {
		// Loading stays visible until a successful index response calls showContent or a failure
		// calls showError.
		showLoading();

		initLayout();
		// Registering here delivers any sticky LocationEvent already posted, which immediately
		// starts a load.
		EventBus.getDefault().register(this);
	}
	
	private void initLayout() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// The pager gets the screen height minus the status bar and fixed heights of 44, 38 and 50
		// dp; for example 1920 px on a 3x screen with a 72 px status bar gives 1920 - 72 - 132 -
		// 114 - 150 = 1452 px.
		int h = displayMetrics.heightPixels - MyUtils.getStatusBarHeight(getActivity()) -
				MyUtils.dp2px(getActivity(), 44) -
				MyUtils.dp2px(getActivity(), 38) -
				MyUtils.dp2px(getActivity(), 50);
		ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
		layoutParams.height = h;
		LogUtil.log("总高度：" + displayMetrics.heightPixels);
		LogUtil.log("状态栏：" + MyUtils.getStatusBarHeight(getActivity()));
		LogUtil.log("标题栏：" + MyUtils.dp2px(getActivity(), 44));
		LogUtil.log("总高度：" + displayMetrics.heightPixels);
		LogUtil.log(h+"");
		viewpager.setLayoutParams(layoutParams);

		banner.setImageLoader(new GlideImageLoader());
		
		gridAdapter = new HomeGridAdapter(tabTitles, getActivity());
		
		// Four columns lay the eight labels out in two rows; vertical scrolling is disabled so the
		// grid does not scroll on its own inside the page.
		recycle.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		
		recycle.setAdapter(gridAdapter);
		
		gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				
				// Position 0 asks the host to switch tabs, 1 opens the paper market, 5 and 6 open
				// the web page activity with those codes, 7 requires login first, and 2 to 4 open
				// MarketActivity with the position as its argument.
				if (position == 0) {
					//拼团
					
					if (fragmentListener != null) {
						fragmentListener.switchToShop();
					}
				} else if (position == 1) {
					JumpUtil.jump(getActivity(), MarkctPaperActivity.class, position);
				} else if (position == 5) {
					//废纸部落
					JumpUtil.jump(getActivity(), H5Activity.class, 5);
				} else if (position == 6) {
					//头条
					JumpUtil.jump(getActivity(), H5Activity.class, 6);
				} else if (position == 7) {
					// When checkLogin returns false nothing opens here.
					if (DataList.checkLogin(getActivity())) {
						JumpUtil.jump(getActivity(), ApplyFirstActivity.class);
					}
				} else {
					JumpUtil.jump(getActivity(), MarketActivity.class, position);
				}
				
				
			}
		});
		
		
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the registration in initData, so events are not delivered to a fragment whose
		// views are gone.
		EventBus.getDefault().unregister(this);
		disposables.clear();
	}
	
	/**
	 * Runs when location finishes; shows the city and reloads using the coordinates held in
	 * DataList.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LocationFinishedEvent event) {
		LogUtil.log("定位成功");
		longitude = DataList.longitude + "";
		latitude = DataList.latitude + "";
		tvAddress.setText(DataList.cityName);
		loadIndex();
	}
	
	/**
	 * Sticky, so a city picked before this fragment registered is still received; the choice is
	 * also written into DataList so later loads and onResume use it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventL(LocationEvent event) {
		tvAddress.setText(event.getBackCityName());
		longitude = event.getLongitude();
		latitude = event.getLatitude();
		DataList.cityName = event.getBackCityName();
		DataList.longitude = event.getLongitude();
		DataList.latitude = event.getLatitude();
		loadIndex();
	}
	
	
	@OnClick({R.id.tv_address, R.id.tv_search, R.id.img_cart, R.id.img_ad})
	public void onViewClicked(View view) {
		// The address opens city selection, the cart asks the host to switch to the cart, and the
		// ad opens the web page activity with code 7.
		switch (view.getId()) {
			case R.id.tv_address:
				JumpUtil.jump(getActivity(), CityActivity.class);
				
				break;
			case R.id.img_cart:
				if (fragmentListener != null) fragmentListener.switchToCart();
				break;
			case R.id.img_ad:
				JumpUtil.jump(getActivity(), H5Activity.class, 7);
				break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the label and coordinates from DataList each time the fragment resumes,
		// picking up a city changed elsewhere.
		longitude = DataList.longitude;
		latitude = DataList.latitude;
		tvAddress.setText(DataList.cityName);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Starts the announcement animation when shown and stops it when hidden, since hide and
		// show alone do not call onPause or onResume.
		if (!hidden) {
			//重新显示到最前端中
			tvAnn.startViewAnimator();
		} else {
			tvAnn.stopViewAnimator();
		}
	}
}
