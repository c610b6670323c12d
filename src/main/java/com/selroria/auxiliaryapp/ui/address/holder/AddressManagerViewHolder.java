/*
 * Binds the address list screen's widgets and sets up its refresh container. A water-drop header
 * is installed, but pull-to-refresh and automatic load-more are both turned off. As a result,
 * neither a pull gesture nor reaching the end of the list triggers this container.
 */
package com.selroria.auxiliaryapp.ui.address.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressManagerViewHolder {
    private SmartRefreshLayout mAddressRefresh;
    private RecyclerView mAddressRecyclerview;
    private TextView mAddressCreate;
    private RelativeLayout mViewEmpty;

    public AddressManagerViewHolder(View rootView) {
        initView(rootView);
    }

    /**
     * Runs once from the constructor; the refresh settings below apply before any caller gets the
     * layout through its getter.
     */
    private void initView(View rootView) {
        mAddressRefresh = rootView.findViewById(R.id.address_refresh);
        // The header takes its context from the root view, so it needs an inflated root passed in.
        mAddressRefresh.setRefreshHeader(new WaterDropHeader(rootView.getContext()));
        // With refresh disabled, the installed header stays unused until something calls
        // setEnableRefresh(true).
        mAddressRefresh.setEnableRefresh(false);
        mAddressRefresh.setEnableAutoLoadMore(false);
        mAddressRecyclerview = rootView.findViewById(R.id.address_recyclerview);
        mAddressCreate = rootView.findViewById(R.id.address_create);
        mViewEmpty = rootView.findViewById(R.id.view_empty);
    }

    public SmartRefreshLayout getAddressRefresh() {
        return mAddressRefresh;
    }

    public RecyclerView getAddressRecyclerview() {
        return mAddressRecyclerview;
    }

    public TextView getAddressCreate() {
        return mAddressCreate;
    }

    public RelativeLayout getViewEmpty() {
        return mViewEmpty;
    }
}
