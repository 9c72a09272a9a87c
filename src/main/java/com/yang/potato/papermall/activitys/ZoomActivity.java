/*
 * A full-screen, immersive viewer that loads one image path passed through the intent and closes
 * when the image is tapped.
 */
package com.yang.potato.papermall.activitys;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;

public class ZoomActivity extends BaseActivity {


    @BindView(R.id.img)
    ImageView img;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        GlideLoader.load(activity,imagePath,img);
    }

    @Override
    protected void initData() {
        // The path is read from the JumpUtil.EXTRA_KEY extra. initView reads this field, so the
        // image only loads if initData has already run.
        imagePath = getIntent().getStringExtra(JumpUtil.EXTRA_KEY);
    }

    @OnClick(R.id.img)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoom;
    }


    @Override
    public boolean isImmersive() {
        return true;
    }
}
