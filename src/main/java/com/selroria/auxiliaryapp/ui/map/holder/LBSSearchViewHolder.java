/*
 * Looks up the search screen's load-more container and result list once and exposes them. The
 * container is set up for paging only: pull-to-refresh is off and a classic footer shows the
 * loading state.
 */
package com.selroria.auxiliaryapp.ui.map.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class LBSSearchViewHolder {

    private SmartRefreshLayout mLbsSearchRefresh;
    private RecyclerView mLbsSearchRecycler;

    public LBSSearchViewHolder(View rootView) {
        mLbsSearchRefresh = rootView.findViewById(R.id.lbs_search_refresh);
        mLbsSearchRecycler = rootView.findViewById(R.id.lbs_search_recycler);

        mLbsSearchRefresh.setEnableRefresh(false);
        mLbsSearchRefresh.setRefreshFooter(new ClassicsFooter(rootView.getContext()));
    }

    public SmartRefreshLayout getLbsSearchRefresh() {
        return mLbsSearchRefresh;
    }

    public RecyclerView getLbsSearchRecycler() {
        return mLbsSearchRecycler;
    }
}
