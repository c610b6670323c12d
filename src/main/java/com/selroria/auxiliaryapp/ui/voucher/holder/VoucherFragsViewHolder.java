/*
 * Finds the pull-to-refresh layout, the list and the empty view in the fragment's inflated layout
 * once, and sets the refresh layout's water-drop header, theme colour and load-more footer. The
 * fragment then reaches the three views only through the getters.
 */
package com.selroria.auxiliaryapp.ui.voucher.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

public class VoucherFragsViewHolder {

    private SmartRefreshLayout mVoucherRefresh;
    private RecyclerView mVoucherRecycler;
    private RelativeLayout mViewEmpty;

    public VoucherFragsViewHolder(View view) {
        mVoucherRefresh = view.findViewById(R.id.voucher_refresh);
        mVoucherRefresh.setRefreshHeader(new WaterDropHeader(view.getContext()));
        mVoucherRefresh.setPrimaryColorsId(R.color.Theme);

        // The footer is what shows during load-more; the Scale spinner style is chosen for it
        // here.
        mVoucherRefresh.setRefreshFooter(new BallPulseFooter(view.getContext()).setSpinnerStyle(SpinnerStyle.Scale));

        mVoucherRecycler = view.findViewById(R.id.voucher_recycler);
        mViewEmpty = view.findViewById(R.id.view_empty);
    }

    public SmartRefreshLayout getVoucherRefresh() {
        return mVoucherRefresh;
    }

    public RecyclerView getVoucherRecycler() {
        return mVoucherRecycler;
    }

    public RelativeLayout getViewEmpty() {
        return mViewEmpty;
    }
}
