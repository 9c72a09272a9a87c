/*
 * Shows a ranked invite list in item_invite_top rows. Each row gets a rank badge, the inviter's
 * mobile with the amount text on a second line, and the invite count.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.InviteEntity;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteEntity.DataBean.InviteListBean, BaseViewHolder> {

    private int[] icons = new int[]{R.mipmap.top1, R.mipmap.top2, R.mipmap.top3};

    @Override
    protected void convert(BaseViewHolder helper, InviteEntity.DataBean.InviteListBean item) {
        bindInvite(helper, item);
    }

    public InviteAdapter(@Nullable List<InviteEntity.DataBean.InviteListBean> data) {
        super(R.layout.item_invite_top, data);
    }

    protected void bindInvite(BaseViewHolder helper, InviteEntity.DataBean.InviteListBean item) {
        // The badge comes from a three-entry table indexed by adapter position, so the list must
        // hold at most three entries or binding throws.
        helper.setImageResource(R.id.img_start, icons[helper.getAdapterPosition()]);
        // The HTML <br> places the mobile and the amount text on two separate lines.
        helper.setText(R.id.tv_main, Html.fromHtml(String.format("%s<br>%s", item.getMobile(), "获得" + item.getMoney() + "元红包")));
        helper.setText(R.id.tv_number, "邀请" + item.getNum() + "人");
    }
}
