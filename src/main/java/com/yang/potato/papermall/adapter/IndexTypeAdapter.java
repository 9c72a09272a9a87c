/*
 * Binds other-buy product entries into item_home_type rows: image, title with its norm, distance,
 * prices, a row of label tags and a buy button. Labels come from one comma-separated string, and
 * each is shown as an inflated item_textview chip in a TagFlowLayout. Tapping any chip or the
 * button opens ProductDetailsActivity for the entry's product id.
 */
package com.yang.potato.papermall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.ProductDetailsActivity;
import com.yang.potato.papermall.entity.OtherBuyEntity;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

public class IndexTypeAdapter extends BaseQuickAdapter<OtherBuyEntity.DataBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, OtherBuyEntity.DataBean item) {
        bindType(helper, item);
    }

    public IndexTypeAdapter(@Nullable List<OtherBuyEntity.DataBean> data, Context context) {
        super(R.layout.item_home_type, data);
        this.context = context;
    }

    protected void bindType(BaseViewHolder helper, OtherBuyEntity.DataBean item) {
        ((TextView) helper.getView(R.id.tv_money_old)).setPaintFlags(((TextView) helper.getView(R.id.tv_money_old)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // getLabel must not be null. "a,,b" splits into three labels with an empty middle one,
        // while split drops trailing empty strings.
        String[] labels = item.getLabel().split(",");
        TagFlowLayout flowLayout = helper.getView(R.id.flow);
        // The listener and tag adapter are replaced on every bind because the flow layout is
        // reused across recycled rows.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                JumpUtil.jumpToActivity(context, ProductDetailsActivity.class, item.getProduct_id());
                return false;
            }
        });
        flowLayout.setAdapter(new TagAdapter<String>(Arrays.asList(labels)) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.item_textview, parent, false);
                title.setText(s);
                // An empty label still gets a chip, but it is hidden with GONE so it takes no
                // space. For example, an empty label string splits into one empty entry.
                if (TextUtils.isEmpty(s)) {
                    title.setVisibility(View.GONE);
                }
                return title;
            }
        });
        GlideLoader.load(context, item.getImg(), helper.getView(R.id.img_icon));
        // Title and norm are joined by one space, so "Paper" and "A4" show "Paper A4".
        helper.setText(R.id.tv_title, item.getTitle() + " " + item.getNorm());
        helper.setText(R.id.tv_address, item.getDistance());
        helper.setText(R.id.tv_money_now, "¥" + item.getNow_price());
        helper.setText(R.id.tv_money_old, "¥" + item.getOld_price());
        helper.getView(R.id.btn_buy).setOnClickListener(v ->
                JumpUtil.jumpToActivity(context, ProductDetailsActivity.class, item.getProduct_id())
        );
    }
}
