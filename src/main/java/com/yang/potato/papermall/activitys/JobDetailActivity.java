/*
 * Shows one job posting: the offer id comes from the intent in initData, initView requests the
 * details with the token, and showJob fills in the title, salary, a city, year and education line,
 * the company name and the HTML content. A non-200 reply or missing data shows the server message
 * instead.
 */
package com.yang.potato.papermall.activitys;

import android.text.Html;
import android.widget.TextView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.JobDetailEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 职位详情
 */
public class JobDetailActivity extends BaseActivity {

    /**
     * Id of the job to show, read from the intent extra and passed with the token to offerInfo.
     */
    private String offerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    @Override
    protected void initData() {
        offerId = getIntent().getStringExtra(JumpUtil.EXTRA_KEY);
    }

    @Override
    protected void initView() {
        setTitleText("职位详情");
        RetrofitManage.offerInfo(offerId, DataList.token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JobDetailEntity>() {
                    @Override
                    public void onNext(JobDetailEntity entity) {
                        if (entity.getCode() == 200 && entity.getData() != null) {
                            showJob(entity.getData());
                        } else {
                            ToastUtil.show(activity, entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    /**
     * Views are looked up on each call; no view fields are kept.
     */
    private void showJob(JobDetailEntity.DataBean job) {
        ((TextView) findViewById(R.id.tv_job)).setText(job.getTitle());
        ((TextView) findViewById(R.id.tv_money)).setText(job.getSalary());
        ((TextView) findViewById(R.id.tv_info)).setText(job.getCity() + " | " + job.getYear() + " | " + job.getEducation());
        ((TextView) findViewById(R.id.tv_company)).setText(job.getName());
        ((TextView) findViewById(R.id.tv_content)).setText(job.getContent() == null ? "" : Html.fromHtml(job.getContent()));
    }
}
