/*
 * Supplies one OrderFragment page per title for a ViewPager, with the page count and tab text
 * taken from the titles list. getItem passes the position as a string, e.g. position 2 becomes
 * "2", with null as the second argument; FragmentStatePagerAdapter may drop pages and recreate
 * them through getItem later.
 */
package com.yang.potato.papermall.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.yang.potato.papermall.fragment.OrderFragment;

import java.util.List;

public class OrderFragmentAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;


    public OrderFragmentAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {

        return OrderFragment.newInstance(position + "", null);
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
