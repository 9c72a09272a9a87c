/*
 * Binds home product entries into item_home rows showing image, title, company, distance,
 * remaining text, current and struck-through old prices, a stock bar and a buy button that opens
 * product details. The static countDown works on entry objects and on the RecyclerView directly.
 * It lowers end_time in the data and refreshes only the countdown views of rows currently laid out
 * on screen.
 */
package com.yang.potato.papermall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.ProductDetailsActivity;
import com.yang.potato.papermall.entity.IndexItemEntity;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;
import com.yang.potato.papermall.utils.LogUtil;
import com.yang.potato.papermall.view.CountDownView;

import java.util.List;

public class HomeScrollAdapter extends BaseQuickAdapter<IndexItemEntity, BaseViewHolder> {

    private Context context;
    private int mode = 0;

    @Override
    protected void convert(BaseViewHolder helper, IndexItemEntity item) {
        bindItem(helper, item);
    }

    public HomeScrollAdapter(@Nullable List<IndexItemEntity> data, Context context) {
        super(R.layout.item_home, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, IndexItemEntity item) {
        if (mode != 0) {
            helper.getView(R.id.tv_info).setVisibility(View.GONE);
            helper.getView(R.id.progress).setVisibility(View.GONE);
            helper.getView(R.id.countdownview).setVisibility(View.GONE);
            helper.getView(R.id.tv_leave).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_money_old)).setPaintFlags(((TextView) helper.getView(R.id.tv_money_old)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideLoader.load(context, item.getImg(), helper.getView(R.id.img_icon));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_info, item.getCompany());
        helper.setText(R.id.tv_address, item.getDistance());
        helper.setText(R.id.tv_leave, item.getLave());
        helper.setText(R.id.tv_money_now, "¥" + item.getNow_price());
        helper.setText(R.id.tv_money_old, "¥" + item.getOld_price());
        // Total and sale must parse as numbers, or parseDouble throws. With total "200" and sale
        // "50", the logged and bar value is (200 - 50) * 100 / 200 = 75.
        LogUtil.log("" + (Double.parseDouble(item.getTotal()) - Double.parseDouble(item.getSale())) * 100.0 / Double.parseDouble(item.getTotal()));
        // percentage of stock still left
        double progress = (Double.parseDouble(item.getTotal()) - Double.parseDouble(item.getSale())) * 100.0 / Double.parseDouble(item.getTotal());
        ((ProgressBar)helper.getView(R.id.progress)).setProgress((int) progress);
        // The listener is set again on every bind, so a recycled row always opens the product it
        // currently shows.
        helper.getView(R.id.btn_buy).setOnClickListener(v ->
                JumpUtil.jump(context, ProductDetailsActivity.class, item.getProduct_id(), 0)
        );
    }

    // A second off each item's remaining time; the rows on screen show the new time. Run on the main thread.
    public static void countDown(List<IndexItemEntity> items, RecyclerView recycle, LinearLayoutManager layoutManager) {
        // When nothing is visible, both positions are -1 (RecyclerView.NO_POSITION). Every index
        // then lies past the last position, and no row is touched.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        for (int i = 0; i < items.size(); i++) {
            // Every entry is decremented whether visible or not, so a row scrolled back into view
            // later holds the correct remaining time.
            items.get(i).setEnd_time(items.get(i).getEnd_time() - 1);
            // With rows 2 to 5 on screen, only indices 2, 3, 4 and 5 reach the view update below.
            // A null RecyclerView still lets the data decrement happen.
            if (i < firstVisibleItem || i > lastVisibleItem || recycle == null) {
                continue;//没在屏幕中，不更新
            }
            // The holder can be null when the row at that position is not laid out yet, hence the
            // null check.
            BaseViewHolder holder = (BaseViewHolder) recycle.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.getView(R.id.countdownview) != null) {
                ((CountDownView) holder.getView(R.id.countdownview)).setNewTime(items.get(i).getEnd_time());
            }
        }
    }
}
