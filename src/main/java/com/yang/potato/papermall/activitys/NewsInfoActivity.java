/*
 * Shows one news item by id. It fetches the item, rewrites each img tag in the HTML body to fill
 * the width, loads the result into a WebView, and fills the title, time, comment count and comment
 * list. A keyboard listener switches between the bottom bar and the comment editor card as the
 * soft keyboard opens and closes. Clicks open the keyboard, scroll to the comment section, send a
 * like, or submit a non-empty comment; like and comment requests show a progress dialog until they
 * finish. A failed or non-200 load shows the error state, and onReload repeats the fetch.
 */
package com.yang.potato.papermall.activitys;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.CommentAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.NewsInfoEntity;
import com.yang.potato.papermall.retrofit.BaseModel;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.KeyBoardUtils;
import com.yang.potato.papermall.utils.KeyboardChangeListener;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 用途：资讯详情
 */
public class NewsInfoActivity extends BaseActivity {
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
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.edt_comment)
    TextView edtComment;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.fm_comment)
    FrameLayout fmComment;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.normal)
    NestedScrollView normal;
    @BindView(R.id.bottom)
    CardView bottom;
    @BindView(R.id.edt_comment_edit)
    EditText edtCommentEdit;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.lin_edit)
    CardView linEdit;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_com)
    TextView tvCom;
    /**
     * Id of the news item taken from the launching intent. The load, like and comment requests all
     * use it.
     */
    private String newsId;
    private CommentAdapter commentAdapter;
    /**
     * Backing list for commentAdapter. After a successful load it is replaced as a whole by the
     * server's list.
     */
    private List<NewsInfoEntity.DataBean.NewsCommentListBean> commentList = new ArrayList<>();

    @Override
    protected void initView() {
        // The loading state is shown only when MyUtils.shouldShowLoading returns true.
        if (MyUtils.shouldShowLoading())
            showLoading();

        setTitleText("资讯详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the soft keyboard tied to the comment editor before the activity
                // finishes.
                KeyBoardUtils.closeKeyboard(edtCommentEdit, activity);
                finish();
            }
        });

        initRecycler();
        initKeyboardListener();
        // loadNewsInfo needs newsId to be already set by initData; a null id would be passed
        // straight into the request.
        loadNewsInfo();
    }

    private void initRecycler() {
        commentAdapter = new CommentAdapter(commentList);
        // Vertical scrolling is turned off in the comment list itself, so the list scrolls along
        // with the page inside the NestedScrollView. The comment shortcut relies on this when it
        // scrolls the page to tvCom.
        recycle.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycle.setAdapter(commentAdapter);
    }

    private void initKeyboardListener() {
        KeyboardChangeListener listener = new KeyboardChangeListener(this);
        listener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // When the keyboard shows, the editor card replaces the bottom bar and takes focus
                // so that typing goes into edtCommentEdit. When it hides, the bottom bar comes
                // back.
                if (isShow) { //软键盘弹出
                    linEdit.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.GONE);
                    edtCommentEdit.setFocusable(true);
                    edtCommentEdit.setFocusableInTouchMode(true);
                    edtCommentEdit.requestFocus();
                } else {
                    linEdit.setVisibility(View.GONE);
                    bottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadNewsInfo() {
        RetrofitManage.newsInfo(newsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<NewsInfoEntity>() {
                    @Override
                    public void onNext(NewsInfoEntity info) {
                        if (info.code == 200) {
                            // The body HTML is parsed so each img can get an inline style of full
                            // width and automatic height. This scales images to the WebView width
                            // and keeps their aspect ratio; a body with no images is loaded
                            // unchanged.
                            Document document = Jsoup.parse(info.data.content);
                            Elements elements = document.select("img");
                            if (elements.size() > 0) {
                                for (int i = 0; i < elements.size(); i++) {
                                    Element img = elements.get(i);
                                    img.attr("style", "width: 100%; height: auto;");
                                }
                            }
                            // The rewritten document, not the original content string, is what
                            // gets loaded, with no base URL.
                            webView.loadDataWithBaseURL(null, document.toString(), "text/html", "UTF-8", null);
                            tvTime.setText("发布时间: " + info.data.add_time);
                            tvNewsTitle.setText(info.data.title);
                            // The comment count is the size of the returned list. A missing list
                            // shows 0 and leaves the adapter's current data in place.
                            if (info.data.news_comment_list != null) {
                                tvNumber.setText(info.data.news_comment_list.size() + "");
                                commentList = info.data.news_comment_list;
                                commentAdapter.setNewData(commentList);
                            } else
                                tvNumber.setText("0");


                            // The content view appears only on code 200. Any other code, or a
                            // network error below, shows the error state, and onReload retries
                            // from there.
                            showContent();
                        } else
                            showError();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }
                });
    }

    @Override
    protected void initData() {
        // The id arrives under JumpUtil.EXTRA_KEY and is null if the intent does not carry it.
        newsId = getIntent().getStringExtra(JumpUtil.EXTRA_KEY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_info;
    }

    @OnClick({R.id.edt_comment, R.id.fm_comment, R.id.img_zan, R.id.img_share, R.id.tv_apply})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.edt_comment:
                // Tapping the placeholder opens the keyboard on the real editor, and the keyboard
                // listener then shows the editor card.
                KeyBoardUtils.openKeyboard(edtCommentEdit, activity);
                break;
            case R.id.fm_comment:
                // The scroll is posted so it runs after pending layout, when tvCom.getTop gives a
                // current position.
                normal.post(new Runnable() {
                    @Override
                    public void run() {
                        normal.smoothScrollTo(0, tvCom.getTop());
                    }
                });
                break;
            case R.id.img_zan:
                likeNews();
                break;
            case R.id.tv_apply:
                // Whitespace-only input counts as empty. For example, three spaces trim to an
                // empty string, so a toast asks for content and no request is sent.
                if (TextUtils.isEmpty(edtCommentEdit.getText().toString().trim())) {
                    ToastUtil.show(activity, "请输入评论内容");
                    return;
                }
                submitComment();
                break;
        }
    }

    @Override
    public void onReload() {
        loadNewsInfo();
    }

    private void likeNews() {
        // The dialog is dismissed in both onNext and onError so it never stays up after the
        // request ends. The server's message is shown whatever code comes back.
        showProgressDialog();
        RetrofitManage.likeNews(newsId, DataList.token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        dismissProgressDialog();
                        ToastUtil.show(activity, model.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtil.showError(activity, e);
                    }
                });

    }

    private void submitComment() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("news_id", newsId);
        // The comment is sent trimmed, which is the same value checked before the call.
        map.put("content", edtCommentEdit.getText().toString().trim());
        RetrofitManage.commentNews(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        dismissProgressDialog();
                        ToastUtil.show(activity, model.getMessage());
                        // Only a code-200 reply clears the editor and closes the keyboard. On any
                        // other code the text stays so the user can try again.
                        if (model.getCode() == 200) {
                            KeyBoardUtils.closeKeyboard(edtCommentEdit, activity);
                            edtCommentEdit.setText("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
