/*
 * Settings screen that lists entries in a RecyclerView. initData fills the shared dataList, and
 * initView builds the adapter over it, adds spacing and maps tapped positions to screens, each
 * behind a login check. onResume shows the logout button only while DataList.token is non-empty,
 * so the button tracks login state when the user returns from other screens.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.MineAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.MineRecycleEntity;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.MyUtils;
import com.yang.potato.papermall.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SetActivity extends BaseActivity {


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
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.btn_exit)
    Button btnExit;


    private MineAdapter adapter;
    /**
     * The order in which initData adds entries is what the position switch below relies on;
     * inserting an entry shifts every case after it.
     */
    private List<MineRecycleEntity> dataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        setTitleText("设置");

        adapter = new MineAdapter(dataList, 15);

        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);

        // Both spacings are given in dp and converted through MyUtils.dp2px before reaching
        // SpacesItemDecoration.
        recycle.addItemDecoration(new SpacesItemDecoration(MyUtils.dp2px(this, 1), MyUtils.dp2px(this, 10)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each case opens its screen only if DataList.checkLogin passes; what happens when
                // it fails is left to checkLogin.
                switch (position) {
                    case 0://我的信息
                        if (DataList.checkLogin(activity)){
                            JumpUtil.jump(activity,MyInfoActivity.class);
                        }
                        break;
                    case 1://银行卡
                        if (DataList.checkLogin(activity)) {
                            JumpUtil.jump(activity,AddBankCardActivity.class);
                        }
                        break;
                    case 2://收货地址
                        if (DataList.checkLogin(activity)) {
                            JumpUtil.jump(activity,ReceivingAddressActivity.class);
                        }
                        break;
                    case 3://安全中心
                        if (DataList.checkLogin(activity)){
                            JumpUtil.jump(activity,SafeActivity.class);
                        }
                        break;
                    case 4:
                        if (DataList.checkLogin(activity)){
                            JumpUtil.jump(activity,SafeActivity.class);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }


    @Override
    protected void initData() {

        dataList.add(new MineRecycleEntity("我的信息", ""));
        dataList.add(new MineRecycleEntity("银行卡", ""));
        dataList.add(new MineRecycleEntity("收货地址管理", ""));
        dataList.add(new MineRecycleEntity("安全中心", ""));


    }


    /**
     * Reachable only while the button is visible, which onResume limits to a non-empty token.
     */
    @OnClick(R.id.btn_exit)
    public void onViewClicked() {
     JumpUtil.logout(activity);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than initView so the button reflects login state after
        // returning from other screens; TextUtils.isEmpty treats a null token as empty, so it
        // hides the button too.
        if (TextUtils.isEmpty(DataList.token)){
            btnExit.setVisibility(View.GONE);
        }else {
            btnExit.setVisibility(View.VISIBLE);

        }
    }
}
