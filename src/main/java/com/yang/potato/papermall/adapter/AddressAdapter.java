/*
 * Fills each address row of a BaseQuickAdapter list and opens AddAddressActivity for editing.
 * convert writes the name, phone, and the province-city text joined to the street address, shows
 * the default tag only for rows whose default flag is the string "1", and wires the edit button to
 * pass the row's ids in a Bundle.
 */
package com.yang.potato.papermall.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yang.potato.papermall.R;
import com.yang.potato.papermall.activitys.AddAddressActivity;
import com.yang.potato.papermall.entity.AddressListEntity;
import com.yang.potato.papermall.utils.JumpUtil;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressListEntity.DataBean, BaseViewHolder> {

    public AddressAdapter(@Nullable List<AddressListEntity.DataBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressListEntity.DataBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_address, item.getPro_city() + item.getAddress());
        // Written as "1".equals so a null flag hides the tag instead of throwing.
        helper.getView(R.id.tv_default).setVisibility("1".equals(item.getDefaultX()) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_edit).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // All four ids go into one Bundle stored under JumpUtil.bundleKey, so the receiving
            // activity must read that bundle first, then each key.
            bundle.putString(JumpUtil.idKey, item.getShoping_address_id());
            bundle.putString(JumpUtil.provinceIdKey, item.getProvince_id());
            bundle.putString(JumpUtil.cityIdKey, item.getCity_id());
            bundle.putString(JumpUtil.areaIdKey, item.getArea_id());
            v.getContext().startActivity(new Intent(v.getContext(), AddAddressActivity.class).putExtra(JumpUtil.bundleKey, bundle));
        });
    }
}
