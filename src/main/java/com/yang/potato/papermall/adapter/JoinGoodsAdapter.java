/*
 * Inflates one item_join_goods row per string in the list. bindGoods writes nothing, so every row
 * shows the layout exactly as defined, with no per-entry data.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;

import java.util.List;

public class JoinGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindGoods(helper, item);
    }

    public JoinGoodsAdapter(@Nullable List<String> data) {
        super(R.layout.item_join_goods, data);
    }

    protected void bindGoods(BaseViewHolder helper, String item) {
    }
}
