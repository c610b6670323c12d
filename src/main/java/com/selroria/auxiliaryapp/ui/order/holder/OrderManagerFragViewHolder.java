/*
 * Finds the refresh container, list and empty-state view of an order list layout once, in the
 * constructor, and hands them out through getters. The refresh container is also set up here with
 * a water-drop pull header, the theme colour and a scaling ball-pulse footer for loading more, so
 * callers only attach listeners and data.
 */
package com.selroria.auxiliaryapp.ui.order.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

/**
 * order_manager_frag
 */

public class OrderManagerFragViewHolder {
    private SmartRefreshLayout mOrderManagerRefresh;
    private RecyclerView mOrderManagerRecycle;
    private RelativeLayout mViewEmpty;

    public OrderManagerFragViewHolder(View view) {
        this.mOrderManagerRefresh = (SmartRefreshLayout) view.findViewById(R.id.order_manager_refresh);
        this.mOrderManagerRecycle = (RecyclerView) view.findViewById(R.id.order_manager_recycle);
        // 刷新头部、主题色与加载底部
        mOrderManagerRefresh.setRefreshHeader(new WaterDropHeader(view.getContext()));
        // Takes colour resource ids, not resolved colour values.
        mOrderManagerRefresh.setPrimaryColorsId(R.color.Theme);
        // setSpinnerStyle returns the footer, which lets it be built and passed in one expression.
        mOrderManagerRefresh.setRefreshFooter(new BallPulseFooter(view.getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        this.mViewEmpty = (RelativeLayout) view.findViewById(R.id.view_empty);
    }

    public SmartRefreshLayout getOrderManagerRefresh() {
        return mOrderManagerRefresh;
    }

    public RecyclerView getOrderManagerRecycle() {
        return mOrderManagerRecycle;
    }

    public RelativeLayout getViewEmpty() {
        return mViewEmpty;
    }
}
