/*
 * Lists option entries in the item_area row layout, choosing which text to show by the type given
 * at construction.
 */
package com.yang.potato.papermall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.SelectEntity;

import java.util.List;

public class SelectorAdapter extends BaseQuickAdapter<SelectEntity.DataBean, BaseViewHolder> {
    private int type;//0 箱型 1 压线方式 2 接舌 3 毛边

    public SelectorAdapter(List<SelectEntity.DataBean> data, int type) {
        super(R.layout.item_area, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectEntity.DataBean item) {
        // Types 0 and 1 show getName(); types 2, 3 and any other value show getValue().
        helper.setText(R.id.tv, type == 0 || type == 1 ? item.getName() : item.getValue());
    }
}
