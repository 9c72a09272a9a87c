package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.BankEntity;

import java.util.List;

public class BankAdapter  extends BaseQuickAdapter {
    public BankAdapter(@Nullable List data) {
        super(R.layout.item_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBank(helper, (BankEntity.DataBean) item);
    }

    protected void bindBank(BaseViewHolder helper, BankEntity.DataBean item) {
        helper.setText(R.id.tv,item.getBank());
    }
}
