/*
 * Shows each city's name in the tv view of an item_area row, one row per city in the list given to
 * the constructor.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.AreaEntity;

import java.util.List;

public class CityAdapter  extends BaseQuickAdapter<AreaEntity.DataBean.CityBean, BaseViewHolder> {

    public CityAdapter(@Nullable List<AreaEntity.DataBean.CityBean> data) {
        super(R.layout.item_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaEntity.DataBean.CityBean item) {
        bindCity(helper, item);
    }

    /**
     * This method is protected, so a subclass can change the row text. convert passes every row
     * through here.
     */
    protected void bindCity(BaseViewHolder helper, AreaEntity.DataBean.CityBean item) {
        helper.setText(R.id.tv,item.getName());

    }
}
