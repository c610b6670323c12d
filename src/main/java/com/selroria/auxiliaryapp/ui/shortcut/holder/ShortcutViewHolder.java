/*
 * Caches the views of the shortcut screen layout: a search area with its text, a balance area with
 * total and balance labels, and a sliding tab strip paired with a pager. The constructor resolves
 * every view once through findViewById, so callers use the getters instead of repeating lookups.
 * No listeners or state are set here.
 */
package com.selroria.auxiliaryapp.ui.shortcut.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.widget.NoScrollViewPager;
import com.selroria.auxiliaryapp.widget.slidingtab.SlidingTabLayout;

public class ShortcutViewHolder {
    private FrameLayout mShortcutSearchLayout;
    private TextView mShortcutSearch;

    private LinearLayout mShortcutBalanceLayout;
    private TextView mShortcutTotal;
    private TextView mShortcutBalance;

    private SlidingTabLayout mShortcutTabLayout;
    private NoScrollViewPager mShortcutViewPager;

    public ShortcutViewHolder(View view) {
       initView(view);
    }

    /**
     * Every lookup searches the given root view, so it must be the inflated shortcut layout, and
     * any id absent from it leaves that field null. The casts assume each id is bound to the
     * matching widget type, otherwise construction throws a ClassCastException.
     */
    private void initView(View view) {
        mShortcutSearchLayout = (FrameLayout) view.findViewById(R.id.shortcut_search_layout);
        mShortcutSearch = (TextView) view.findViewById(R.id.shortcut_search);
        mShortcutBalanceLayout = (LinearLayout) view.findViewById(R.id.shortcut_balance_layout);
        mShortcutTotal = (TextView) view.findViewById(R.id.shortcut_total);
        mShortcutBalance = (TextView) view.findViewById(R.id.shortcut_balance);
        mShortcutTabLayout = (SlidingTabLayout) view.findViewById(R.id.shortcut_tab_layout);
        mShortcutViewPager = (NoScrollViewPager) view.findViewById(R.id.shortcut_view_pager);
    }

    public FrameLayout getShortcutSearchLayout() {
        return mShortcutSearchLayout;
    }

    public TextView getShortcutSearch() {
        return mShortcutSearch;
    }

    public LinearLayout getShortcutBalanceLayout() {
        return mShortcutBalanceLayout;
    }

    public TextView getShortcutTotal() {
        return mShortcutTotal;
    }

    public TextView getShortcutBalance() {
        return mShortcutBalance;
    }

    public SlidingTabLayout getShortcutTabLayout() {
        return mShortcutTabLayout;
    }

    public NoScrollViewPager getShortcutViewPager() {
        return mShortcutViewPager;
    }
}
