/*
 * Shows a row of icon-and-text cells. Each label string is paired with the icon at the same
 * position in a fixed table of six drawables.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;

import java.util.List;

public class MineTopAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private int[] icons = new int[]{R.mipmap.mine_all,R.mipmap.mine_pay1, R.mipmap.mine_pay2,R.mipmap.mine_produce,R.mipmap.mine_give,R.mipmap.mine_finish};
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTop(helper,item);
    }

    public MineTopAdapter(@Nullable List<String> data) {
        super(R.layout.item_mine_top, data);
    }

    protected void bindTop(BaseViewHolder helper, String item){
        // The icon is indexed by adapter position, so the label list may hold at most six entries
        // or binding throws.
        helper.setImageResource(R.id.img,icons[helper.getAdapterPosition()]);
        helper.setText(R.id.tv,item);
    }
}
