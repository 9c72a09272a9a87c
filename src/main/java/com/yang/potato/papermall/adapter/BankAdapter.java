/*
 * Shows each bank entry's name in the same item_area row layout that the area and city lists use.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.BankEntity;

import java.util.List;

public class BankAdapter  extends BaseQuickAdapter<BankEntity.DataBean, BaseViewHolder> {
    public BankAdapter(@Nullable List<BankEntity.DataBean> data) {
        super(R.layout.item_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankEntity.DataBean item) {
        bindBank(helper, item);
    }

    protected void bindBank(BaseViewHolder helper, BankEntity.DataBean item) {
        // The row text comes only from getBank(). The row has a single tv view, so no other bank
        // field is displayed.
        helper.setText(R.id.tv,item.getBank());
    }
}
