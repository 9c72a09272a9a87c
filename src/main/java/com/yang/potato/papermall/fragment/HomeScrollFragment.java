/*
 * Shows one product list in the home pager as a vertical RecyclerView inside a NestedScrollView,
 * with a countdown refreshed every second. The list arrives through setItems or a sticky
 * IndexEntity event, and either path rebuilds the recycler once the views are bound. Before that
 * the list is only stored and is used when onCreateView runs. Each rebuild restarts a background
 * timer thread that posts HomeScrollAdapter.countDown to the main thread; the thread is
 * interrupted on the next rebuild and in onDestroy.
 */
package com.yang.potato.papermall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.ProductDetailsActivity;
import com.yang.potato.papermall.adapter.HomeScrollAdapter;
import com.yang.potato.papermall.entity.IndexEntity;
import com.yang.potato.papermall.entity.IndexItemEntity;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeScrollFragment extends Fragment {
	private String mParam1;
	private String mParam2;
	
	Unbinder unbinder;
	@BindView(R.id.recycle)
	RecyclerView recycle;
	@BindView(R.id.net)
	NestedScrollView net;
	
	private List<IndexItemEntity> items = new ArrayList<>();
	private HomeScrollAdapter adapter;
	private Thread countDownThread;
	
	private LinearLayoutManager layoutManager;
	
	public HomeScrollFragment() {
	}
	
	/**
	 * The first parameter picks which list onEvent uses: "0" for recommended products, anything
	 * else for hot products.
	 */
	public static HomeScrollFragment newInstance(String param1, String param2) {
		HomeScrollFragment fragment = new HomeScrollFragment();
		Bundle args = new Bundle();
		args.putString("param1", param1);
		args.putString("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString("param1");
			mParam2 = getArguments().getString("param2");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_home_scroll, container, false);
		// Binding comes before registration because a sticky IndexEntity is delivered during
		// register and setupRecycler needs the views.
		unbinder = ButterKnife.bind(this, view);
		EventBus.getDefault().register(this);
		
		LogUtil.log("oncreate");
		doNothing();
		setupRecycler();
		return view;
	}
	
	/**
	 * Callable before the view exists; the list is kept and the recycler is built later in
	 * onCreateView.
	 */
	public void setItems(List<IndexItemEntity> items) {
		this.items = items;
		LogUtil.log("setList");
		setupRecycler();
	}
	
	
	private void setupRecycler() {
		// Null until onCreateView binds the views, and again after unbind.
		if (recycle != null) {
			layoutManager = new LinearLayoutManager(getActivity());
			recycle.setLayoutManager(layoutManager);
			adapter = new HomeScrollAdapter(items, getActivity());
			// Shows the empty layout, parented to the scroll view, when the list has no items.
			adapter.setEmptyView(R.layout.layout_null_coupon, net);
			recycle.setAdapter(adapter);
			recycle.setHasFixedSize(true);
			// Nested scrolling is off so the outer NestedScrollView does the scrolling instead of
			// the list.
			recycle.setNestedScrollingEnabled(false);
			
			adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

					
					// Reads the item from the list field at this position and opens its product
					// details with a second argument of 0.
					JumpUtil.jump(getActivity(), ProductDetailsActivity.class, items.get(position).getProduct_id(), 0);
					
				}
			});
			
			startCountDown();
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEvent(IndexEntity indexEntity) {
		if (mParam1.equals("0")) {
			items = indexEntity.getData().getRecommend_product_list();
		} else {
			items = indexEntity.getData().getHot_product_list();
		}
		
		setupRecycler();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the view fields, so later calls to setupRecycler do nothing until the
		// view is recreated.
		unbinder.unbind();
		EventBus.getDefault().unregister(this);
	}
	
	// Every second, counts down each item's remaining time and refreshes the visible rows.
	private void startCountDown() {
		// Stops the previous timer first so one thread per fragment posts updates.
		if (countDownThread != null) countDownThread.interrupt();
		countDownThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						// An interrupt during sleep ends the loop; one arriving between sleeps
						// leaves the flag set, so the next sleep throws at once and the loop still
						// ends.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							HomeScrollAdapter.countDown(items, recycle, layoutManager);
						}
					});
				}
			}
		});
		countDownThread.start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer outlives onDestroyView and is stopped only here or by a new rebuild.
		if (countDownThread != null) countDownThread.interrupt();
	}
	
	private void doNothing() {
	
	}
}
