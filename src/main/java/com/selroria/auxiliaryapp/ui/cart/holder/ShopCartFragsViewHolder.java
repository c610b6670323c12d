/*
 * Looks up the cart screen's views once from a given root view and hands them out through getters.
 * Its parts are a toolbar with an edit label, a bottom bar with a select-all checkbox and total
 * and balance texts, an expandable list inside a SmartRefreshLayout, and an empty-state container.
 * Callers build one holder per inflated root and read the views from it instead of searching the
 * hierarchy again.
 */
package com.selroria.auxiliaryapp.ui.cart.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartFragsViewHolder {
    /**
     * Each field is assigned only in the constructor and never reassigned, so every caller gets
     * the same view instances.
     */
    private RelativeLayout mCartToolbar;
    private TextView mCartEdit;
    private LinearLayout mCartBottombar;
    private CheckBox mCartCheckAll;
    private LinearLayout mCartTotaLayout;
    private TextView mCartTotal;
    private TextView mCartBalance;
    private ExpandableListView mCartExpanList;
    private SmartRefreshLayout mCartRefreshLayout;
    private RelativeLayout mCartEmpty;

    /**
     * Each findViewById result is cast to a fixed widget type. A layout whose element under that
     * id has a different type throws ClassCastException here, and an id missing from the layout
     * leaves the field null.
     */
    public ShopCartFragsViewHolder(View view) {
        mCartToolbar = (RelativeLayout) view.findViewById(R.id.cart_toolbar);
        mCartEdit = (TextView) view.findViewById(R.id.cart_edit);
        mCartBottombar = (LinearLayout) view.findViewById(R.id.cart_bottombar);
        mCartCheckAll = (CheckBox) view.findViewById(R.id.cart_check_all);
        mCartTotaLayout = (LinearLayout) view.findViewById(R.id.cart_total_layout);
        mCartTotal = (TextView) view.findViewById(R.id.cart_total);
        mCartBalance = (TextView) view.findViewById(R.id.cart_balance);
        mCartExpanList = (ExpandableListView) view.findViewById(R.id.cart_expand_list);
        mCartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.cart_refresh_layout);
        mCartEmpty = (RelativeLayout) view.findViewById(R.id.cart_empty);
    }

    public RelativeLayout getCartToolbar() {
        return mCartToolbar;
    }

    public TextView getCartEdit() {
        return mCartEdit;
    }

    public LinearLayout getCartBottombar() {
        return mCartBottombar;
    }

    public CheckBox getCartCheckAll() {
        return mCartCheckAll;
    }

    public TextView getCartTotal() {
        return mCartTotal;
    }

    public TextView getCartBalance() {
        return mCartBalance;
    }

    public ExpandableListView getCartExpanList() {
        return mCartExpanList;
    }

    public SmartRefreshLayout getCartRefreshLayout() {
        return mCartRefreshLayout;
    }

    public RelativeLayout getCartEmpty() {
        return mCartEmpty;
    }

    public LinearLayout getCartTotaLayout() {
        return mCartTotaLayout;
    }
}
