/*
 * Shows balance detail records as item_detail_wallet rows, each with its add time and an amount
 * line. convert hands each record to bindDetail, the overridable binding step.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.BalanceDetailEntity;

import java.util.List;

public class DetailWalletAdapter extends BaseQuickAdapter<BalanceDetailEntity.DataBean.AwardListBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailEntity.DataBean.AwardListBean item) {
        bindDetail(helper,item);
    }

    public DetailWalletAdapter(@Nullable List<BalanceDetailEntity.DataBean.AwardListBean> data) {
        super(R.layout.item_detail_wallet, data);
    }

    protected void bindDetail(BaseViewHolder helper, BalanceDetailEntity.DataBean.AwardListBean item){
        helper.setText(R.id.tv_time,item.getAdd_time());
        // The amount text is the result of status + money. With string values the status text sits
        // directly before the amount, so status "A" and money "5.00" show as "A5.00".
        helper.setText(R.id.tv_money,item.getStatus()+item.getMoney());
    }
}
