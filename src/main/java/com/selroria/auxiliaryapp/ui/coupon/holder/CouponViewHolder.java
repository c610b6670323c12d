/*
 * Finds the coupon screen's refresh layout, list and empty view in a root view. It sets up the
 * refresh layout's pull-down header, theme colour and load-more footer once, in the constructor.
 * Callers reach the three views only through the getters.
 */
package com.selroria.auxiliaryapp.ui.coupon.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

public class CouponViewHolder {

    private SmartRefreshLayout mCouponRefresh;
    private RecyclerView mCouponRecycler;
    private RelativeLayout mCouponEmpty;

    public CouponViewHolder(View rootView) {

        // coupon_refresh must exist in rootView, or the setup calls below throw
        // NullPointerException.
        mCouponRefresh = rootView.findViewById(R.id.coupon_refresh);
        mCouponRefresh.setRefreshHeader(new WaterDropHeader(rootView.getContext()));
        mCouponRefresh.setPrimaryColorsId(R.color.Theme);
        mCouponRefresh.setRefreshFooter(new BallPulseFooter(rootView.getContext()).setSpinnerStyle(SpinnerStyle.Scale));

        mCouponRecycler = rootView.findViewById(R.id.coupon_recycler);
        // Looks up the same view_empty id that CollectViewHolder uses in its own layout.
        mCouponEmpty = rootView.findViewById(R.id.view_empty);
    }

    public SmartRefreshLayout getCouponRefresh() {
        return mCouponRefresh;
    }

    public RecyclerView getCouponRecycler() {
        return mCouponRecycler;
    }

    public RelativeLayout getCouponEmpty() {
        return mCouponEmpty;
    }

}
