/*
 * Shows selectable size or colour chips and tracks one selected position. Selection can be set by
 * index or by matching a name; both redraw the whole list. getSelectedId returns the size_id or
 * colour_id of the selected row depending on mode, and convert highlights the row whose object is
 * the one at the selected position.
 */
package com.yang.potato.papermall.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.entity.SkuEntity;

import java.util.List;

public class SkuAdapter extends BaseQuickAdapter<SkuEntity.DataBean.SizeListBean, BaseViewHolder> {
    private int mode;//0 尺寸 1 颜色
    /**
     * Starts at 0, so the first item counts as selected until changed; -1 means none.
     */
    private int selectedPosition = 0;

    public SkuAdapter(List<SkuEntity.DataBean.SizeListBean> data, int mode) {
        super(R.layout.item_sku, data);
        this.mode = mode;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setSelectedName(String name) {
        selectedPosition = -1;
        List<SkuEntity.DataBean.SizeListBean> data = getData();
        // A null name skips the loop and leaves nothing selected; with duplicate names the first
        // match wins.
        for (int i = 0; name != null && i < data.size(); i++) {
            if (name.equals(data.get(i).getName())) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectedId() {
        List<SkuEntity.DataBean.SizeListBean> data = getData();
        // An out-of-range position, e.g. -1, or 5 on a 3-item list, yields an empty string instead
        // of throwing.
        if (selectedPosition < 0 || selectedPosition >= data.size()) {
            return "";
        }
        String id = mode == 0 ? data.get(selectedPosition).getSize_id() : data.get(selectedPosition).getColour_id();
        return id == null ? "" : id;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuEntity.DataBean.SizeListBean item) {
        List<SkuEntity.DataBean.SizeListBean> data = getData();
        // Matches by object identity against the item at the selected position, not by the
        // holder's own position.
        boolean selected = selectedPosition >= 0 && selectedPosition < data.size() && data.get(selectedPosition) == item;
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getName());
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), selected ? R.color.white : R.color.black));
        tv.setBackgroundColor(ContextCompat.getColor(tv.getContext(), selected ? R.color.colorPrimary : R.color.colorF8));
    }
}
