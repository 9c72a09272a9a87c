/*
 * Lists the user's own invitees in item_my_invite rows, each showing the invitee's mobile and add
 * time. bindMyInvite is the overridable binding step called by convert.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.InviteEntity;

import java.util.List;

public class MyInviteAdapter extends BaseQuickAdapter<InviteEntity.DataBean.MyInviteListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, InviteEntity.DataBean.MyInviteListBean item) {
        bindMyInvite(helper,item);
    }

    public MyInviteAdapter(@Nullable List<InviteEntity.DataBean.MyInviteListBean> data) {
        super(R.layout.item_my_invite, data);
    }

    protected void bindMyInvite(BaseViewHolder helper, InviteEntity.DataBean.MyInviteListBean item){
        helper.setText(R.id.tv_phone,item.getMobile());
        helper.setText(R.id.tv_time,item.getAdd_time());

    }
}
