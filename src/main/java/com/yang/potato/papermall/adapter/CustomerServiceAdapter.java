/*
 * Binds service article entries into item_service rows, writing each article's title into the
 * row's text view. convert hands every entry to bindArticle, the binding step a subclass can
 * override.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.ServiceEntity;

import java.util.List;

public class CustomerServiceAdapter extends BaseQuickAdapter<ServiceEntity.DataBean.ArticleBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ServiceEntity.DataBean.ArticleBean item) {
        bindArticle(helper,item);
    }

    public CustomerServiceAdapter(@Nullable List<ServiceEntity.DataBean.ArticleBean> data) {
        super(R.layout.item_service, data);
    }

    protected void bindArticle(BaseViewHolder helper, ServiceEntity.DataBean.ArticleBean item){
        helper.setText(R.id.tv,item.getTitle());
    }
}
