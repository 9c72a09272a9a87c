/*
 * Inflates one item_join_order row per string in the list. bindOrder writes nothing, so every row
 * shows the layout exactly as defined, with no per-entry data.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;

import java.util.List;

public class JoinOrderAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindOrder(helper, item);
    }

    public JoinOrderAdapter(@Nullable List<String> data) {
        super(R.layout.item_join_order, data);
    }

    protected void bindOrder(BaseViewHolder helper, String item){

    }
}
