/*
 * Supplies a ViewPager with the order fragments, one page per list entry, and takes each tab title
 * from its fragment's KEY_TITLE argument. The list is held by reference, so changes to it show up
 * in getCount and getItem.
 */
package com.selroria.auxiliaryapp.ui.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selroria.auxiliaryapp.ui.order.frags.OrderManagerFragment;

import java.util.List;

/**
 * Pages of the order tabs. Each title is the KEY_TITLE argument of its fragment.
 */
public class OrderManagerPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public OrderManagerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment with no arguments, or with arguments lacking KEY_TITLE, gets an empty title
        // rather than null.
        return mFragments.get(position).getArguments() == null ? ""
                : mFragments.get(position).getArguments().getString(OrderManagerFragment.KEY_TITLE, "");
    }
}
