/*
 * Shows the user's invite code, a ranking of top inviters and the user's own invitees, and lets
 * the code be shared as a registration link. initView reads the code that initData took from the
 * intent, and one request with the token fills both lists. Sharing opens the UMeng share panel for
 * QQ and WeChat targets, and shareListener turns the outcome into a toast.
 */
package com.yang.potato.papermall.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.InviteAdapter;
import com.yang.potato.papermall.adapter.MyInviteAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.InviteEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请有礼
 */
public class InviteActivity extends BaseActivity {

    /**
     * Read from the intent extra; if it is missing it stays null, and both the label and the share
     * link then contain the text null.
     */
    private String inviteCode;
    /**
     * Holds the ranking, cut to at most three rows; myAdapter holds the user's own invitees.
     */
    private InviteAdapter topAdapter;
    private MyInviteAdapter myAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initData() {
        inviteCode = getIntent().getStringExtra(JumpUtil.EXTRA_KEY);
    }

    @Override
    protected void initView() {
        setTitleText("邀请有礼");
        ((TextView) findViewById(R.id.tv_code)).setText("我的邀请码：" + inviteCode);
        findViewById(R.id.btn_share).setOnClickListener(v -> share());
        RecyclerView recycleTop = findViewById(R.id.recycle_top);
        recycleTop.setLayoutManager(new LinearLayoutManager(activity));
        topAdapter = new InviteAdapter(new ArrayList<>());
        recycleTop.setAdapter(topAdapter);
        RecyclerView recycle = findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        myAdapter = new MyInviteAdapter(new ArrayList<>());
        recycle.setAdapter(myAdapter);
        loadInvites();
    }

    private void loadInvites() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        RetrofitManage.invite(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<InviteEntity>() {
                    @Override
                    public void onNext(InviteEntity entity) {
                        if (entity.getCode() != 200 || entity.getData() == null) {
                            ToastUtil.show(activity, entity.getMessage());
                            return;
                        }
                        List<InviteEntity.DataBean.InviteListBean> top = entity.getData().getInvite_list();
                        // 排行只有三个奖牌图标
                        if (top != null && top.size() > 3) top = new ArrayList<>(top.subList(0, 3));
                        topAdapter.setNewData(top);
                        myAdapter.setNewData(entity.getData().getMy_invite_list());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    private void share() {
        // The invite code goes into the invite_code query parameter of the shared link.
        UMWeb web = new UMWeb("http://shop.example/api/Register/index?invite_code=" + inviteCode);
        web.setTitle("优选商城");//标题
        web.setDescription("优选商城分享");//描述
        // open() shows a panel with the five listed targets; the outcome arrives on shareListener.
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener).open();
    }

    /**
     * One listener serves every share: onStart does nothing, and each of the other three callbacks
     * shows a long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error's message is appended to the failure text.
            Toast.makeText(activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
        }
    };
}
