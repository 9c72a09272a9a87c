/*
 * A list adapter that shows each area's name in the tv text view of an item_area row.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.AreaEntity;

import java.util.List;

public class AreaAdapter  extends BaseQuickAdapter<AreaEntity.DataBean.CityBean.AreaBean, BaseViewHolder> {
    public AreaAdapter(@Nullable List<AreaEntity.DataBean.CityBean.AreaBean> data) {
        super(R.layout.item_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaEntity.DataBean.CityBean.AreaBean item) {
        // BaseQuickAdapter calls convert for each bound row. bindArea is protected, so a subclass
        // can override how a row is filled without touching convert.
        bindArea(helper, item);
    }

    protected void bindArea(BaseViewHolder helper, AreaEntity.DataBean.CityBean.AreaBean item) {
        helper.setText(R.id.tv,item.getName());

    }
}
