/*
 * Shows one article held on the server. The id from the intent extra is sent as article_id. On a
 * 200 reply that carries data, the title goes to the title bar and the HTML body is rendered in
 * the WebView.
 */
package com.yang.potato.papermall.activitys;

import android.webkit.WebView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.ArticleEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章页：1关于我们 2用户协议 5废纸部落 6纸业头条 7首页广告
 */
public class H5Activity extends BaseActivity {

    /**
     * Article id from the intent extra; it is 0 when the extra is missing.
     */
    private int articleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initData() {
        articleId = getIntent().getIntExtra(JumpUtil.EXTRA_KEY, 0);
    }

    @Override
    protected void initView() {
        final WebView webView = findViewById(R.id.webView);
        Map<String, String> map = new HashMap<>();
        map.put("article_id", "" + articleId);
        RetrofitManage.articles(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ArticleEntity>() {
                    @Override
                    public void onNext(ArticleEntity entity) {
                        if (entity.getCode() == 200 && entity.getData() != null) {
                            setTitleText(entity.getData().getTitle());
                            // The content is HTML text rather than a URL, so it is loaded as data;
                            // a null base URL leaves relative links with no site to resolve
                            // against.
                            webView.loadDataWithBaseURL(null, entity.getData().getContent(), "text/html", "UTF-8", null);
                        } else {
                            // Covers both a code other than 200 and a 200 with no data, showing
                            // the server's message in either case.
                            ToastUtil.show(activity, entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }
}
