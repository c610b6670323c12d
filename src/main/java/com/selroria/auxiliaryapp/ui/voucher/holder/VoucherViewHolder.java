/*
 * Looks up the sliding tab strip and the view pager once in the given view and returns the same
 * instances from its getters.
 */
package com.selroria.auxiliaryapp.ui.voucher.holder;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.widget.slidingtab.SlidingTabLayout;

public class VoucherViewHolder {

    private SlidingTabLayout mVoucherTabLayout;
    private ViewPager mVoucherViewPager;

    public VoucherViewHolder(View view) {
        mVoucherTabLayout = view.findViewById(R.id.voucher_tab_layout);
        mVoucherViewPager = view.findViewById(R.id.voucher_view_pager);
    }

    public SlidingTabLayout getVoucherTabLayout() {
        return mVoucherTabLayout;
    }

    public ViewPager getVoucherViewPager() {
        return mVoucherViewPager;
    }

}
