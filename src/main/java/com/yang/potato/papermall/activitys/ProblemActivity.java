/*
 * Shows one help article, with its title in a text view and its HTML body in a WebView. initData
 * reads the article id from the launch intent, and initView then requests the article. showArticle
 * rewrites every img tag in the body so images fit the screen width before the HTML is loaded.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 常见问题
 */
public class ProblemActivity extends BaseActivity {

    private String articleId;

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv1)
    TextView tv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitleText("常见问题");

        loadArticle();
    }

    private void loadArticle() {
        Map<String, String> map = new HashMap<>();
        // String concatenation turns a missing id into the text "null" rather than putting null
        // into the map.
        map.put("article_id", "" + articleId);
        RetrofitManage.articles(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ArticleEntity>() {
                    @Override
                    public void onNext(ArticleEntity o) {
                        showArticle(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only transport or parse failures reach this toast.
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    public void showArticle(ArticleEntity entity) {
        // A reply with any other code changes nothing on screen.
        if (entity.getCode() == 200) {
            tv1.setText(entity.getData().getTitle());

            Document d = Jsoup.parse(entity.getData().getContent());
            // 图片宽度适配屏幕
            Elements img = d.select("img");
            if (img.size() > 0) {
                for (int i = 0; i < img.size(); i++) {
                    Element e = img.get(i);
                    // Replaces any existing style attribute on the image, so inline sizes from the
                    // server are dropped; an image 1200 pixels wide now scales down to the
                    // WebView's width.
                    e.attr("style", "width: 100%; height: auto;");
                }
            }
            // The rewritten document is passed as a UTF-8 string with no base URL, so relative
            // paths in it resolve against about:blank, and only absolute image URLs load.
            webView.loadDataWithBaseURL(null, d.toString(), "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void initData() {
        articleId = getIntent().getStringExtra(JumpUtil.EXTRA_KEY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem;
    }
}
