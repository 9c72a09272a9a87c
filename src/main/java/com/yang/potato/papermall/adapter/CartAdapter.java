/*
 * The outer cart list, where each row is a group with a title, a group toggle and a nested
 * RecyclerView of that group's product lines. A CartSameAdapter drives each nested list, and these
 * adapters are cached by row position so that rebinding a row reuses the same instance. setNewData
 * drops the cache because positions then refer to different groups. The group toggle pushes its
 * state into every line and records it on the group as "1" or "0".
 */
package com.yang.potato.papermall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.CartEntity;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<CartEntity.DataBean, CartAdapter.MyViewHolder> {

    private Context context;
    /**
     * This is the same list the base adapter holds, and the toggle writes check flags into it by
     * position.
     */
    private List<CartEntity.DataBean> cartItems;
    /**
     * A position-keyed cache of nested adapters. A stale entry would bind one group's lines under
     * another group's title.
     */
    private SparseArray<CartSameAdapter> sameAdapters;

    public CartAdapter(@Nullable List<CartEntity.DataBean> data, Context c) {
        super(R.layout.item_cart,data);
        this.context=c;
        this.cartItems =data;
        sameAdapters =new SparseArray<>();
    }

    @Override
    public void setNewData(@Nullable List data) {
        this.cartItems =data;
        // The cache is cleared before the base call, since the new list's groups no longer line up
        // with the cached positions.
        sameAdapters.clear();
        super.setNewData(data);

    }

    public  class MyViewHolder extends BaseViewHolder{
        /**
         * The nested adapter this row currently shows. The toggle listener reads it at click time,
         * so it follows whatever the row was last bound to.
         */
        public CartSameAdapter sameAdapter;
        public MyViewHolder(View view) {
            super(view);

        }
    }

    @Override
    protected void convert(MyViewHolder helper, CartEntity.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final MyViewHolder helper, final CartEntity.DataBean item) {
        helper.setText(R.id.tv_title,item.getName());
        RecyclerView cartSameList=helper.getView(R.id.recycle);
        final ToggleButton rb=helper.getView(R.id.radio);
        cartSameList.setLayoutManager(new LinearLayoutManager(context));

        // Reuses the cached nested adapter for this position when one exists. Otherwise a new one
        // is built from the group's product lines and its position.
        if(sameAdapters.get(helper.getAdapterPosition())==null)
            helper.sameAdapter=new CartSameAdapter(item.getOrder_product_list(),helper.getAdapterPosition(),context);
        else
            helper.sameAdapter=sameAdapters.get(helper.getAdapterPosition());

        cartSameList.setAdapter(helper.sameAdapter);
        // Only the exact string "1" counts as checked. Null or any other value shows the toggle
        // unchecked.
        rb.setChecked("1".equals(item.getCheck()));
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nested adapter rewrites every line's check flag and redraws, so ticking the
                // group selects all of its lines.
                helper.sameAdapter.setAllChecked(rb.isChecked());
                if(((ToggleButton)view).isChecked())
                    cartItems.get(helper.getAdapterPosition()).setCheck("1");
                else
                    cartItems.get(helper.getAdapterPosition()).setCheck("0");

            }
        });

        sameAdapters.put(helper.getAdapterPosition(),helper.sameAdapter);
    }
}
