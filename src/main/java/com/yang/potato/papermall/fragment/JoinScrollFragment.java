/*
 * Displays a list that does not scroll by itself, with the adapter chosen by the first argument. A
 * value of "0" shows goods rows and any other value shows order rows, both fed from
 * DataList.getList(). The view field is bound when the view is inflated and unbound in
 * onDestroyView.
 */
package com.yang.potato.papermall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.JoinGoodsAdapter;
import com.yang.potato.papermall.adapter.JoinOrderAdapter;
import com.yang.potato.papermall.utils.DataList;

public class JoinScrollFragment extends Fragment {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    Unbinder unbinder;
    private JoinGoodsAdapter goodsAdapter;
    private JoinOrderAdapter orderAdapter;

    public JoinScrollFragment() {
    }

    private String param1;
    private String param2;

    /**
     * Both values are stored in the arguments Bundle and read back in onCreate, which runs before
     * onCreateView uses param1.
     */
    public static JoinScrollFragment newInstance(String param1, String param2) {
        JoinScrollFragment fragment = new JoinScrollFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_scroll, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must come after ButterKnife.bind, since recycle is null until the binding runs.
        initRecycler();

        return view;
    }

    private void initRecycler() {
        // Returning false from canScrollVertically stops this list from scrolling vertically by
        // itself, so it does not take vertical scroll gestures.
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Only the exact value "0" picks the goods adapter; every other value, such as "1", falls
        // through to the order adapter.
        if (param1.equals("0")) {
            goodsAdapter=new JoinGoodsAdapter(DataList.getList());
            recycle.setAdapter(goodsAdapter);
        } else {
            orderAdapter=new JoinOrderAdapter(DataList.getList());
            recycle.setAdapter(orderAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view; the fragment instance can outlive its view, and keeping the field
        // would hold the old view tree.
        unbinder.unbind();
    }
}
