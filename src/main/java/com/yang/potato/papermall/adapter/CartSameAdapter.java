/*
 * The inner cart list for one group's product lines, drawing each line in one of two layouts
 * according to its item type. Every bind recomputes the total from all lines flagged "1" and posts
 * it on the default EventBus as a CartMoneyEvent. Toggling a line or calling setAllChecked only
 * changes flags and redraws, and that redraw produces the new total. Edit and delete taps are
 * reported as CartEditEvent, except edits of lines whose buy type is not "2", which open
 * BuyActivity for a result.
 */
package com.yang.potato.papermall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.BuyActivity;
import com.yang.potato.papermall.entity.CartEntity;
import com.yang.potato.papermall.event.CartEditEvent;
import com.yang.potato.papermall.event.CartMoneyEvent;
import com.yang.potato.papermall.utils.GlideLoader;
import com.yang.potato.papermall.utils.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartSameAdapter extends BaseMultiItemQuickAdapter<CartEntity.DataBean.OrderProductListBean, BaseViewHolder> {

    private Context context;
    private boolean allChecked=false;
    private int position;
    private int selectedCount=0;
    /**
     * A running sum that is rebuilt from zero on each bind. Because this state is shared, the last
     * row bound is the one whose pass is posted last.
     */
    private Double totalMoney=0.0;
    private String selectedProductId="";
    private String selectedBuyType="";
    /**
     * Filled during a bind with one event per checked line, each holding the running total up to
     * that line.
     */
    private List<CartMoneyEvent> selectedEvents=new ArrayList<>();
    private List<CartEntity.DataBean.OrderProductListBean> items;

    public CartSameAdapter(@Nullable List<CartEntity.DataBean.OrderProductListBean> data, int position, Context c) {
        super(data);
        this.context=c;
        // Item type 1 uses item_cart_type2 and type 2 uses item_cart_type1. Each bean's item type
        // decides which case runs in bindItem.
        addItemType(1, R.layout.item_cart_type2);
        addItemType(2, R.layout.item_cart_type1);
        this.position=position;
        this.items =data;

    }

    @Override
    public void setNewData(@Nullable List data) {
        this.items =data;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartEntity.DataBean.OrderProductListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final CartEntity.DataBean.OrderProductListBean item) {
        ToggleButton tb=helper.getView(R.id.radio);
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_title,item.getTitle()+" "+item.getNorm());
                // A type 1 line shows six values, one per line, then the price per square metre in
                // red. The first value adds getEven() only when it is non-empty: box A, line B and
                // even C give A-B-C, while an empty even gives A-B. The count shows getFew() when
                // getEven() equals the fixed label compared there, and getPiece() otherwise.
                helper.setText(R.id.tv_values, Html.fromHtml(String.format("%s<br>%s<br>%s<br>%s<br>%s<br>%s<br><font color=\"#ff0000\">%s",
                        TextUtils.isEmpty(item.getEven())?item.getBox()+"-"+item.getPressure_line():item.getBox()+"-"+item.getPressure_line()+"-"+item.getEven(),
                        item.getLength()+"×"+item.getWidth()+"×"+item.getHeight(),
                        item.getLandscape_formula(),
                        item.getPortrait_formula(),
                        item.getTotal_length()+"×"+item.getTotal_width(),
                        "连做".equals(item.getEven())?item.getFew()+"只":item.getPiece()+"片",
                        item.getNow_price()+"元/㎡")));
                break;
            case 2:
                GlideLoader.load(context,item.getImg(),helper.getView(R.id.img));
                helper.setText(R.id.tv_title,item.getTitle());
                // Colour and size are joined with a dash, so red and L give red-L. If either is
                // empty, only the other is shown.
                if(TextUtils.isEmpty(item.getColour()))
                    helper.setText(R.id.tv_type,item.getSize());
                else if(TextUtils.isEmpty(item.getSize()))
                    helper.setText(R.id.tv_type,item.getColour());
                else
                    helper.setText(R.id.tv_type,item.getColour()+"-"+item.getSize());

                // The price follows the currency sign, then the quantity appears after a × in a
                // second colour, for example ¥12 ×3.
                helper.setText(R.id.tv_money, Html.fromHtml((String.format("¥%s&nbsp;&nbsp;&nbsp;<font color=\"#4D556A\">×%s",item.getNow_price(),item.getNumber()))));
                break;

        }

        // This step is skipped for an empty list, so no total is posted. Otherwise the row's
        // toggle follows its own line's flag.
        if(items.size()>0) {
            tb.setChecked(items.get(helper.getAdapterPosition()).getCheck().equals("1"));
            totalMoney=0.0;
            selectedProductId="";
            selectedBuyType="";
            selectedEvents.clear();
            // Every bind walks all lines, not just this row. For example, checked lines with money
            // "12.5" and "7.5" give totalMoney 20.0, and the id and buy type posted are those of
            // the last checked line.
            for (CartEntity.DataBean.OrderProductListBean line : items) {
                if(line.getCheck().equals("1")){
                    totalMoney+=Double.parseDouble(line.getMoney());
                    selectedProductId=line.getOrder_product_id();
                    selectedBuyType=line.getBuy_type();
                    selectedEvents.add(new CartMoneyEvent(totalMoney,selectedProductId,selectedBuyType));
                }
            }
            // An event is posted once per bound row, so a full redraw of n rows posts n events
            // carrying the same total.
            EventBus.getDefault().post(new CartMoneyEvent(totalMoney,selectedProductId,selectedBuyType));
        }
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag changes here. notifyDataSetChanged rebinds every row, and that
                // bind recomputes and posts the total.
                totalMoney=0.0;
                selectedProductId="";
                selectedBuyType="";
                if(((ToggleButton)view).isChecked())
                    items.get(helper.getAdapterPosition()).setCheck("1");
                else
                    items.get(helper.getAdapterPosition()).setCheck("0");
                notifyDataSetChanged();
            }
        });
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lines with buy type "2" are handed to CartEditEvent subscribers with action 0.
                // Others open BuyActivity with the line id and type 1, expecting a result under
                // JumpUtil.REQUEST_CODE.
                if(item.getBuy_type().equals("2"))
                    EventBus.getDefault().post(new CartEditEvent(item.getOrder_product_id(),0,item.getBuy_type()));
                else{
                    Bundle b=new Bundle();
                    b.putString(JumpUtil.KEY_DATA,item.getOrder_product_id());
                    b.putInt(JumpUtil.KEY_TYPE,1);
                    JumpUtil.jumpForResult(context, BuyActivity.class,JumpUtil.REQUEST_CODE,b);
                }

            }
        });

        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is not performed here. Action 1, with the line id and buy type, goes to
                // whichever EventBus subscriber handles it.
                EventBus.getDefault().post(new CartEditEvent(item.getOrder_product_id(), 1,item.getBuy_type()));

            }
        });

    }

    /**
     * Sets every line's flag to "1" or "0" and redraws. The redraw, not this method, posts the new
     * total.
     */
    public void setAllChecked(boolean ischeck){
        allChecked=ischeck;
        totalMoney=0.0;
        selectedEvents.clear();
        totalMoney=0.0;
        selectedProductId="";
        selectedBuyType="";
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(allChecked?"1":"0");
        }
        notifyDataSetChanged();
    }
}
