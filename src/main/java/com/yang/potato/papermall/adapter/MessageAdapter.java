/*
 * Shows messages in item_message rows with the message type as heading, followed by its add time
 * and content. convert forwards each entry to bindMessage.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.MessageEntity;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity.DataBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MessageEntity.DataBean item) {
        bindMessage(helper,item);
    }

    public MessageAdapter(@Nullable List<MessageEntity.DataBean> data) {
        super(R.layout.item_message, data);
    }

    protected void bindMessage(BaseViewHolder helper, MessageEntity.DataBean item){
        // The type value, not a separate title field, fills the title view.
        helper.setText(R.id.title,item.getType());
        helper.setText(R.id.time,item.getAdd_time());
        helper.setText(R.id.content,item.getContent());
    }
}
