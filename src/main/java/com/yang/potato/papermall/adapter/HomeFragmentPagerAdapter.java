/*
 * Builds the home tab pages, one HomeScrollFragment per title. The first page is handed the
 * firstItems list and every later page the items list. Both lists are held by reference and read
 * only when getItem creates a page. The setters must therefore run before the pager asks for
 * pages, or those pages receive null.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.yang.potato.papermall.entity.IndexItemEntity;
import com.yang.potato.papermall.fragment.HomeScrollFragment;

import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    private List<IndexItemEntity> firstItems;
    private List<IndexItemEntity> items;

    public void setItems(List<IndexItemEntity> items) {
        this.items = items;
    }

    public void setFirstItems(List<IndexItemEntity> firstItems) {
        this.firstItems = firstItems;
    }

    public HomeFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {

        HomeScrollFragment homeScrollFragment = HomeScrollFragment.newInstance(position + "", null);
        // Page 0 alone uses firstItems. Pages 1 and up all receive the very same items list
        // object.
        if (position == 0) {
            homeScrollFragment.setItems(firstItems);
        } else {
            homeScrollFragment.setItems(items);
        }
        return homeScrollFragment;
    }

    @Override
    public int getCount() {

        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
