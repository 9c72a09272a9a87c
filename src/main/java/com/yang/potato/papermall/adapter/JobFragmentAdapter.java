/*
 * Gives a pager exactly two pages, each a new JobFragment created with two empty strings, so both
 * pages get identical arguments. No page titles are supplied.
 */
package com.yang.potato.papermall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.yang.potato.papermall.fragment.JobFragment;

public class JobFragmentAdapter extends FragmentStatePagerAdapter {

    public JobFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        return JobFragment.newInstance("", "");
    }

    @Override
    public int getCount() {

        return 2;
    }
}
