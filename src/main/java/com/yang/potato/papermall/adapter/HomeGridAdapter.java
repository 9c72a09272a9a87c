/*
 * Fills a grid of labelled icons. Each string becomes a cell's text, and the icon is the drawable
 * at the same index in a fixed table of eight, loaded through GlideLoader with the context given
 * at construction.
 */
package com.yang.potato.papermall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.utils.GlideLoader;

import java.util.List;

public class HomeGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int[] images = {R.mipmap.item1, R.mipmap.item2,
            R.mipmap.item3, R.mipmap.item4,
            R.mipmap.item5, R.mipmap.item6,
            R.mipmap.item7, R.mipmap.item8,};
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindGrid(helper, item);
    }

    public HomeGridAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_home_grid, data);
        this.context = context;
    }

    protected void bindGrid(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
        // The icon is picked by adapter position, so the list may hold at most eight entries. A
        // cell at position 8 would index past the table and throw.
        GlideLoader.loadResource(context, images[helper.getAdapterPosition()],
                helper.getView(R.id.img));
    }
}
