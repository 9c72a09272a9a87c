/*
 * Renders news comments as item_comment rows. The commenter's name, text and time are shown as
 * plain strings, and the avatar is loaded from its head image value.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.NewsInfoEntity;
import com.yang.potato.papermall.utils.GlideLoader;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<NewsInfoEntity.DataBean.NewsCommentListBean, BaseViewHolder> {

    public CommentAdapter(@Nullable List<NewsInfoEntity.DataBean.NewsCommentListBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfoEntity.DataBean.NewsCommentListBean item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, NewsInfoEntity.DataBean.NewsCommentListBean item) {
        // Fields are read directly rather than through getters, and the time is shown as given,
        // without any formatting.
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_time, item.add_time);
        // The row's own context is used for image loading, so the adapter needs no context passed
        // to its constructor.
        GlideLoader.load(helper.itemView.getContext(),item.head_img,helper.getView(R.id.img_icon));
    }
}
