/*
 * Lists menu entries in item_mine rows, each with a title and right-hand text. The emphasis value
 * is fixed at construction and decides whether titles are enlarged, and it applies to every row of
 * this adapter.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.MineRecycleEntity;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineRecycleEntity, BaseViewHolder> {

    private int emphasis;

    @Override
    protected void convert(BaseViewHolder helper, MineRecycleEntity item) {
        bindMine(helper, item);
    }

    public MineAdapter(@Nullable List<MineRecycleEntity> data, int emphasis) {
        super(R.layout.item_mine, data);
        this.emphasis = emphasis;
    }

    protected void bindMine(BaseViewHolder helper, MineRecycleEntity item) {
        // Any non-zero emphasis sets the title to 16 in TextView's default unit, scaled pixels.
        // Zero leaves the size from the layout.
        if (emphasis != 0) {
            ((TextView) helper.getView(R.id.tv_title)).setTextSize(16);
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_right, item.getRight());
    }
}
