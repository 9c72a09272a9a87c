/*
 * Builds one ShopScrollFragment page for each GroupBuyTypeEntity entry and uses that entry's name
 * as the tab title. Each page receives its position and type name as strings plus the sort value
 * shared by all pages.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.yang.potato.papermall.entity.GroupBuyTypeEntity;
import com.yang.potato.papermall.fragment.ShopScrollFragment;

import java.util.List;

public class ShopFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<GroupBuyTypeEntity.DataBean> types;
    private String sort;//"0" 团购 其他 商城

    public ShopFragmentPagerAdapter(FragmentManager fm, List<GroupBuyTypeEntity.DataBean> types) {
        // Defaults sort to 0 when no mode is given.
        this(fm, types, 0);
    }

    public ShopFragmentPagerAdapter(FragmentManager fm, List<GroupBuyTypeEntity.DataBean> types, int sort) {
        super(fm);
        this.types = types;
        // Kept as text, e.g. 0 becomes "0", since it is passed to newInstance alongside the other
        // String arguments.
        this.sort = sort + "";
    }

    @Override
    public Fragment getItem(int position) {
        return ShopScrollFragment.newInstance(position + "", types.get(position).getName(), sort);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getName();
    }
}
