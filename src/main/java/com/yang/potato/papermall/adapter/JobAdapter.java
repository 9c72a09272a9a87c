/*
 * Binds job listings into item_job rows: title, salary, city, experience years, education, the
 * name field and a head image. It reads the entry's public fields directly, with bindJob as the
 * overridable step.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.JobListEntity;
import com.yang.potato.papermall.utils.GlideLoader;

import java.util.List;

public class JobAdapter extends BaseQuickAdapter<JobListEntity.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JobListEntity.DataBean item) {
        bindJob(helper, item);
    }

    public JobAdapter(@Nullable List<JobListEntity.DataBean> data) {
        super(R.layout.item_job, data);
    }

    protected void bindJob(BaseViewHolder helper, JobListEntity.DataBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_company, item.name);
        helper.setText(R.id.tv_money, item.salary);
        helper.setText(R.id.tv_address, item.city);
        helper.setText(R.id.tv_ex, item.year);
        helper.setText(R.id.tv_education, item.education);
        helper.setText(R.id.tv_name, item.name);
        // Taking the context from the row's own view means the constructor needs no Context
        // argument.
        GlideLoader.load(helper.itemView.getContext(), item.head_img, helper.getView(R.id.icon));
    }
}
