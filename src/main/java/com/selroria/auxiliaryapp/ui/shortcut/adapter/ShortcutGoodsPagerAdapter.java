/*
 * Feeds the shortcut goods fragments to a ViewPager, one page per category fragment in the list,
 * and names each tab after its fragment's KEY_TITLE argument. The adapter keeps the caller's list
 * by reference, so changing that list changes getCount and getItem.
 */
package com.selroria.auxiliaryapp.ui.shortcut.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selroria.auxiliaryapp.ui.shortcut.ShortcutGoodsFragment;

import java.util.List;

/**
 * Pages of the shortcut goods tabs, one per category. Each title is the KEY_TITLE argument of its
 * fragment.
 */
public class ShortcutGoodsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public ShortcutGoodsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
        // Returns an empty title, never null, for a fragment whose arguments are missing or lack
        // KEY_TITLE.
        return mFragments.get(position).getArguments() == null ? ""
                : mFragments.get(position).getArguments().getString(ShortcutGoodsFragment.KEY_TITLE, "");
    }
}
