/*
 * Holds the tab strip and view pager of the order management screen, found once from the given
 * root view and exposed through getters; this class does not connect the two to each other.
 */
package com.selroria.auxiliaryapp.ui.order.holder;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.widget.slidingtab.SlidingTabLayout;

/**
 * 订单管理
 */

public class OrderManagerViewHolder {
    private SlidingTabLayout mOrderManagerTabLayout;
    private ViewPager mOrderManagerViewpager;

    public OrderManagerViewHolder(View view) {
        this.mOrderManagerTabLayout = (SlidingTabLayout) view.findViewById(R.id.order_manager_tab_layout);
        this.mOrderManagerViewpager = (ViewPager) view.findViewById(R.id.order_manager_viewpager);
    }

    public SlidingTabLayout getOrderManagerTabLayout() {
        return mOrderManagerTabLayout;
    }

    public ViewPager getOrderManagerViewpager() {
        return mOrderManagerViewpager;
    }
}
