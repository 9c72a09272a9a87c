package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.AreaEntity;

import java.util.List;

public class CityAdapter  extends BaseQuickAdapter {

    public CityAdapter(@Nullable List data) {
        super(R.layout.item_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCity(helper, (AreaEntity.DataBean.CityBean) item);
    }

    protected void bindCity(BaseViewHolder helper, AreaEntity.DataBean.CityBean item) {
        helper.setText(R.id.tv,item.getName());

    }
}
