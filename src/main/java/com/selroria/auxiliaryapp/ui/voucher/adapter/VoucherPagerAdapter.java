/*
 * Backs a ViewPager with a list of fragments supplied by the caller. The position indexes straight
 * into that list to give the page, the count and the title.
 */
package com.selroria.auxiliaryapp.ui.voucher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selroria.auxiliaryapp.ui.voucher.frags.VoucherFragment;

import java.util.List;

/**
 * Pages of the voucher tabs. Each title is the KEY_TITLE argument of its fragment.
 */
public class VoucherPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public VoucherPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
        // A fragment with no arguments, or with arguments that lack KEY_TITLE, gets an empty
        // title. For example, if only the first of two fragments carries KEY_TITLE, the titles are
        // that string and "".
        return mFragments.get(position).getArguments() == null ? ""
                : mFragments.get(position).getArguments().getString(VoucherFragment.KEY_TITLE, "");
    }
}
