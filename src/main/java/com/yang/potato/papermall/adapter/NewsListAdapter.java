/*
 * Binds news entries into item_news rows with title, time, browse count and like count read from
 * the entry's public fields. The content field is rendered as HTML.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.NewsListEntity;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsListEntity.DataBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, NewsListEntity.DataBean item) {
        bindNews(helper, item);
    }

    public NewsListAdapter(@Nullable List<NewsListEntity.DataBean> data) {
        super(R.layout.item_news, data);
    }

    protected void bindNews(BaseViewHolder helper, NewsListEntity.DataBean item){
        helper.setText(R.id.tv_title,item.title);
        // Html.fromHtml turns markup in content into styled text, so a tag such as <b> shows as
        // bold rather than as literal characters.
        helper.setText(R.id.tv_content, Html.fromHtml(item.content));
        helper.setText(R.id.tv_time,item.add_time);
        helper.setText(R.id.tv_look,item.browse);
        helper.setText(R.id.tv_zan,item.like);
    }
}
