/*
 * Renders order rows and reports button taps to the screen that owns the list. convert fills the
 * order number, status, product title and price, then bindAction shows or hides the cancel, pay
 * and confirm buttons by status_code and forwards taps, tagged with one of the three action
 * constants, to the listener given in the constructor.
 */
package com.yang.potato.papermall.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.OrderEntity;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderEntity.DataBean, BaseViewHolder> {

    /**
     * Passed back through onAction so one callback can tell which button was pressed.
     */
    public static final int CANCEL = 0;
    public static final int PAY = 1;
    public static final int CONFIRM = 2;

    public interface OnActionListener {
        void onAction(OrderEntity.DataBean item, int action);
    }

    /**
     * Used without a null check, so the constructor must receive a real listener.
     */
    private OnActionListener listener;

    public OrderAdapter(List<OrderEntity.DataBean> data, OnActionListener listener) {
        super(R.layout.item_order, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity.DataBean item) {
        helper.setText(R.id.tv_order_sn, "订单号：" + item.getOrder_sn());
        helper.setText(R.id.tv_status, item.getStatus());
        // A missing product_info shows an empty title rather than crashing.
        helper.setText(R.id.tv_product, item.getProduct_info() == null ? "" : item.getProduct_info().getTitle());
        helper.setText(R.id.tv_money, "¥" + item.getOrder_money());
        // Status code "1" shows cancel and pay; "4" shows only confirm; any other code, or null,
        // hides all three.
        boolean unpaid = "1".equals(item.getStatus_code());
        bindAction(helper, R.id.btn_cancel, unpaid, item, CANCEL);
        bindAction(helper, R.id.btn_pay, unpaid, item, PAY);
        bindAction(helper, R.id.btn_confirm, "4".equals(item.getStatus_code()), item, CONFIRM);
    }

    private void bindAction(BaseViewHolder helper, int id, boolean shown, final OrderEntity.DataBean item, final int action) {
        View view = helper.getView(id);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled row always reports the item it
        // currently shows.
        view.setOnClickListener(v -> listener.onAction(item, action));
    }
}
