/*
 * Gives fragments a shared setup: a FrameLayout root holding the subclass layout plus a state text
 * view, ButterKnife binding, and showing or hiding loading and error text. onCreateView inflates,
 * binds, adds the state view, then calls initView before initData, so subclasses can use bound
 * views in both. onDestroyView unbinds.
 */
package com.yang.potato.papermall.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局、绑定、加载/错误状态
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is available by the time onCreateView builds the root.
     */
    protected Activity hostActivity;
    private Unbinder unbinder;
    private TextView stateView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the fragment to be attached to an Activity; any other Context type would throw
        // ClassCastException here.
        hostActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Wrapping the layout in a FrameLayout gives the state view a parent shared with the
        // content.
        FrameLayout root = new FrameLayout(hostActivity);
        inflater.inflate(getLayoutId(), root, true);
        unbinder = ButterKnife.bind(this, root);
        stateView = BaseActivity.addStateView(root, 0);
        initView();
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, while the fragment instance itself
        // may live on.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void showLoading() {
        stateView.setText(BaseActivity.LOADING);
        stateView.setVisibility(View.VISIBLE);
    }

    /**
     * The text stays visible until showContent hides it.
     */
    public void showError() {
        stateView.setText("加载失败");
        stateView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        stateView.setVisibility(View.GONE);
    }
}
