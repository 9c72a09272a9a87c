/*
 * Builds the account page: a row of order-status tabs, a fixed menu list, and a user header with
 * name, avatar and login and register links. onCreateView fills the tab and menu lists and then
 * creates the adapters over them. onResume switches the header between logged-in and logged-out
 * states based on the stored token and calls loadUserInfo, whose reply overwrites the first three
 * menu rows. The menu click handler dispatches purely by row position, so the order of entries in
 * initData, the indices in handleMineEntity and the switch cases must stay aligned.
 */
package com.yang.potato.papermall.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.ApplyFirstActivity;
import com.yang.potato.papermall.activitys.CouponActivity;
import com.yang.potato.papermall.activitys.CustomerServiceActivity;
import com.yang.potato.papermall.activitys.H5Activity;
import com.yang.potato.papermall.activitys.InviteActivity;
import com.yang.potato.papermall.activitys.LoginActivity;
import com.yang.potato.papermall.activitys.MessageActivity;
import com.yang.potato.papermall.activitys.OrderActivity;
import com.yang.potato.papermall.activitys.RegisterActivity;
import com.yang.potato.papermall.activitys.SetActivity;
import com.yang.potato.papermall.activitys.WalletActivity;
import com.yang.potato.papermall.adapter.MineAdapter;
import com.yang.potato.papermall.adapter.MineTopAdapter;
import com.yang.potato.papermall.entity.MineEntity;
import com.yang.potato.papermall.entity.MineRecycleEntity;
import com.yang.potato.papermall.entity.UpdateEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.LogUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.SPUtils;
import com.yang.potato.papermall.utils.SpacesItemDecoration;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends Fragment {

    @BindView(R.id.img_bj)
    ImageView imgBj;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_icon)
    RoundedImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycle_top)
    RecyclerView recycleTop;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.lin_all)
    RelativeLayout linAll;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.lin_login)
    LinearLayout linLogin;
    @BindView(R.id.lin_sh)
    LinearLayout linSh;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String param1;
    private String param2;
    private MineTopAdapter topAdapter;
    /**
     * Six tab labels; a tab's position is passed to OrderActivity, so reordering them changes
     * which page each tab opens.
     */
    private List<String> topTabs = new ArrayList<>();
    private MineAdapter adapter;
    /**
     * Eight menu rows whose indices are hard-wired into the click switch and into
     * handleMineEntity.
     */
    private List<MineRecycleEntity> menuItems = new ArrayList<>();
    /**
     * Holds the user-info subscription so it can be dropped in onDestroyView; clear() disposes it
     * but leaves the container usable for the next view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public MineFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);

        // initData must run before initViews, because the adapters are created over these two
        // lists.
        initData();
        initViews();

        return view;
    }

    private void initData() {
        // Clearing first makes the method repeatable: it runs on every view creation and again
        // from onResume when logged out, and without the clear the rows would be appended a second
        // time.
        topTabs.clear();
        menuItems.clear();
        topTabs.add("全部");
        topTabs.add("代付款");
        topTabs.add("已付款");
        topTabs.add("生产中");
        topTabs.add("配送中");
        topTabs.add("已收货");

        menuItems.add(new MineRecycleEntity("钱包余额", ""));
        menuItems.add(new MineRecycleEntity("优惠券", ""));
        menuItems.add(new MineRecycleEntity("邀请有礼", ""));
        menuItems.add(new MineRecycleEntity("纸板厂入驻", ""));
        menuItems.add(new MineRecycleEntity("客服中心", ""));
        menuItems.add(new MineRecycleEntity("分享", ""));
        menuItems.add(new MineRecycleEntity("关于我们", ""));
        menuItems.add(new MineRecycleEntity("检查更新", ""));
    }

    private void initViews() {
        // A fully transparent colour lets whatever lies behind the toolbar show through.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        tvTitle.setText("我的");
        toolbar.setNavigationIcon(R.mipmap.mine_msg);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.jump(getActivity(), MessageActivity.class);
            }
        });
        topAdapter = new MineTopAdapter(topTabs);

        // Six columns match the six tabs so they all fit in one row; vertical scrolling is turned
        // off so the grid does not scroll by itself.
        recycleTop.setLayoutManager(new GridLayoutManager(getActivity(), 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycleTop.setAdapter(topAdapter);

        adapter = new MineAdapter(menuItems, 0);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycle.setAdapter(adapter);
        // Both spacing values are given in dp (1 and 10) and converted to pixels for the screen
        // density.
        recycle.addItemDecoration(new SpacesItemDecoration(MyUtils.dp2px(getActivity(), 1f), MyUtils.dp2px(getActivity(), 10f)));

        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // checkLogin gates the jump, and the tab position (0 to 5) becomes the value
                // passed to OrderActivity.
                if (DataList.checkLogin(getActivity())) {
                    JumpUtil.jump(getActivity(), OrderActivity.class, position);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        if (DataList.checkLogin(getActivity())) {
                            JumpUtil.jump(getActivity(), WalletActivity.class);
                        }
                        break;
                    case 1:
                        if (DataList.checkLogin(getActivity())) {
                            JumpUtil.jump(getActivity(), CouponActivity.class);
                        }
                        break;
                    case 2:
                        // Also requires userInfo, since the invite code comes from the last
                        // user-info reply; before that reply arrives or after logout the tap does
                        // nothing.
                        if (DataList.checkLogin(getActivity()) && userInfo != null) {
                            JumpUtil.jump(getActivity(), InviteActivity.class, userInfo.getData().getInvite_code());
                        }
                        break;
                    case 3:
                        if (DataList.checkLogin(getActivity())) {
                            JumpUtil.jump(getActivity(), ApplyFirstActivity.class);
                        }
                        break;
                    // Rows 4, 5 and 6 open without a login check, and row 7 starts an update
                    // check.
                    case 4:
                        JumpUtil.jump(getActivity(), CustomerServiceActivity.class);
                        break;
                    case 5:
                        share();
                        break;
                    case 6:
                        JumpUtil.jump(getActivity(), H5Activity.class, 1);
                        break;
                    case 7:
                        checkUpdate();
                        break;
                }
            }
        });

    }

    private void checkUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        RetrofitManage.checkUpdate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<UpdateEntity>() {
                    @Override
                    public void onNext(UpdateEntity e) {
                        // isAdded guards against a reply that arrives after the fragment is
                        // detached, when getActivity() would return null.
                        if (isAdded()) handleUpdateEntity(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) ToastUtil.showError(getActivity(), e);
                    }
                });
    }

    private void handleUpdateEntity(final UpdateEntity entity) {
        if (entity.getCode() == 200) {
            LogUtil.log("" + MyUtils.compareVersion(entity.getData().getVersion_num(), MyUtils.getVersionName(getActivity())));
            // A positive compareVersion result between the server's version_num and the installed
            // version name opens the dialog, and zero or a negative result shows a toast; replies
            // with a code other than 200 are ignored.
            if (MyUtils.compareVersion(entity.getData().getVersion_num(), MyUtils.getVersionName(getActivity())) > 0) {
                showUpdateDialog(entity);
            } else {
                ToastUtil.show(getActivity(), "你当前已是最新版本！");
            }
        }
    }

    private void showUpdateDialog(final UpdateEntity entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("检查到新版本");
        builder.setMessage(entity.getData().getContent());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse(entity.getData().getDownload_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Back and outside taps cannot dismiss the dialog, so the only way out is the confirm
        // button, which hands download_url to whatever app handles ACTION_VIEW for that URI.
        builder.setCancelable(false);
        builder.show();
    }

    private void share() {
        // Sharing needs the invite code from userInfo, so the tap is ignored until user info has
        // loaded.
        if (userInfo != null) {
            UMWeb web = new UMWeb("http://shop.example/api/Register/index?invite_code=" + userInfo.getData().getInvite_code());
            web.setTitle("优选商城");//标题
            web.setDescription("优选商城分享");//描述
            // The share panel offers five targets, and the outcome comes back through
            // shareListener.
            new ShareAction(getActivity()).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                    .setCallback(shareListener).open();
        }
    }

    /**
     * Reports each share outcome with a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and clearing disposes the pending user-info
        // request so a late reply cannot reach handleMineEntity and write to views that are gone.
        unbinder.unbind();
        disposables.clear();
    }

    /**
     * One handler serves four views and dispatches by view id; none of these targets checks login
     * first.
     */
    @OnClick({R.id.img_right, R.id.tv_login, R.id.tv_register, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                JumpUtil.jump(getActivity(), SetActivity.class);
                break;
            case R.id.tv_login:
                JumpUtil.jump(getActivity(), LoginActivity.class);
                break;
            case R.id.tv_register:
                JumpUtil.jump(getActivity(), RegisterActivity.class);
                break;
            case R.id.tv_more:
                JumpUtil.jump(getActivity(), OrderActivity.class);
                break;
        }
    }

    /**
     * Last successful user-info reply, or null while logged out or before a reply arrives; the
     * invite row and share action depend on it.
     */
    private MineEntity userInfo;

    private void loadUserInfo() {
        // With no token in DataList no request is made, and the menu keeps its placeholder values.
        if (TextUtils.isEmpty(DataList.token)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        RetrofitManage.getMine(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<MineEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MineEntity e) {
                        handleMineEntity(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) ToastUtil.showError(getActivity(), e);
                    }
                });
    }

    private void handleMineEntity(MineEntity entity) {
        if (entity.getCode() == 200) {
            userInfo = entity;
            tvName.setText("" + entity.getData().getName());
            GlideLoader.load(getActivity(), entity.getData().getHead_img(), imgIcon);
            // Rows 0 to 2 are replaced in place, so initData must already have added at least
            // three rows; the prefixes turn each value into display text for the adapter.
            menuItems.set(0, new MineRecycleEntity("钱包余额", "¥" + entity.getData().getMoney()));
            menuItems.set(1, new MineRecycleEntity("优惠券", "" + entity.getData().getBonus_num()));
            menuItems.set(2, new MineRecycleEntity("邀请有礼", "推荐码:" + entity.getData().getInvite_code()));
            // A full refresh is used because three rows change at once.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The token is read from stored preferences through SPUtils, so returning here after
        // logging in or out on another screen updates the header.
        if (TextUtils.isEmpty((CharSequence) SPUtils.get(getActivity(), "token", ""))) {
            imgBj.setSelected(false);
            imgIcon.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.INVISIBLE);
            linLogin.setVisibility(View.VISIBLE);
            userInfo = null;
            // The logged-out path resets the menu to placeholder values and drops userInfo, so the
            // old balance and invite code are neither shown nor used.
            initData();
            adapter.notifyDataSetChanged();
        } else {
            imgBj.setSelected(true);
            imgIcon.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            linLogin.setVisibility(View.INVISIBLE);
        }
        // Runs in both branches; it returns at once when DataList.token is empty, so each resume
        // fetches user data again only when that token is set.
        loadUserInfo();
    }
}
