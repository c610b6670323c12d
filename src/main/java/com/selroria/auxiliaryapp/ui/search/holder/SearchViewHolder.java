/*
 * Holds the views of the search screen: the tag area with hot tags and history, looked up at
 * construction, and a result area kept in a ViewStub until first needed. initResultLayout inflates
 * that stub, looks up the tab bar, shortcut balance area, result list and refresh layout, and
 * gives the refresh layout its header, footer and colors. Every getter for the result area returns
 * null until initResultLayout has run, so callers must inflate it before using them.
 */
package com.selroria.auxiliaryapp.ui.search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import me.gujun.android.taggroup.TagGroup;

public class SearchViewHolder {
    private LinearLayout mSearchTagRoot;
    private LinearLayout mSearchHottagLayout;
    private TagGroup mSearchHottag;
    private LinearLayout mSearchHistoryLayout;
    private TagGroup mSearchHistory;
    /**
     * Placeholder for the result area; once inflated, it is replaced in the view tree by the
     * inflated layout.
     */
    private ViewStub mSearchResultStub;

    //延迟初始化
    private RelativeLayout mSearchResultRoot;
    private LinearLayout mSearchTabLayout;
    private TextView mSearchTabSpec;
    private TextView mSearchTabBrand;
    private LinearLayout mShortcutBalanceLayout;
    private TextView mShortcutTotal;
    private TextView mShortcutBalance;
    private RecyclerView mSearchResultRecycle;
    private SmartRefreshLayout mSearchResultRefresh;

    public SearchViewHolder(View view) {
        initView(view);
    }

    private void initView(View view) {
        mSearchTagRoot = view.findViewById(R.id.search_tag_root);
        mSearchHottagLayout = view.findViewById(R.id.search_hottag_layout);
        mSearchHottag = view.findViewById(R.id.search_hottag);
        mSearchHistoryLayout = view.findViewById(R.id.search_history_layout);
        mSearchHistory = view.findViewById(R.id.search_history);
        mSearchResultStub = view.findViewById(R.id.search_result_stub);
    }

    //延迟加载
    public void initResultLayout() {
        // A ViewStub can be inflated just once; a second call throws IllegalStateException because
        // the stub has already left its parent, so this method must run at most once per holder.
        View stubLayout = mSearchResultStub.inflate();
        mSearchResultRoot = stubLayout.findViewById(R.id.search_result_root);
        mSearchTabLayout = stubLayout.findViewById(R.id.search_tab_layout);
        mSearchTabSpec = stubLayout.findViewById(R.id.search_tab_spec);
        mSearchTabBrand = stubLayout.findViewById(R.id.search_tab_brand);
        mShortcutBalanceLayout = stubLayout.findViewById(R.id.shortcut_balance_layout);
        mShortcutTotal = stubLayout.findViewById(R.id.shortcut_total);
        mShortcutBalance = stubLayout.findViewById(R.id.shortcut_balance);
        mSearchResultRecycle = stubLayout.findViewById(R.id.search_result_recycle);
        mSearchResultRefresh = stubLayout.findViewById(R.id.search_result_refresh);
        // Pulling down shows a water-drop header and pulling up a ball-pulse footer with the Scale
        // spinner style, both tinted through R.color.Theme as the primary color.
        mSearchResultRefresh.setRefreshHeader(new WaterDropHeader(stubLayout.getContext()));
        mSearchResultRefresh.setPrimaryColorsId(R.color.Theme);
        mSearchResultRefresh.setRefreshFooter(new BallPulseFooter(stubLayout.getContext())
                .setSpinnerStyle(SpinnerStyle.Scale));
    }

    public LinearLayout getSearchTagRoot() {
        return mSearchTagRoot;
    }

    public LinearLayout getSearchHottagLayout() {
        return mSearchHottagLayout;
    }

    public TagGroup getSearchHottag() {
        return mSearchHottag;
    }

    public LinearLayout getSearchHistoryLayout() {
        return mSearchHistoryLayout;
    }

    public TagGroup getSearchHistory() {
        return mSearchHistory;
    }

    /**
     * Still returns the original stub object after inflation, although by then it is detached from
     * the view tree.
     */
    public ViewStub getSearchResultStub() {
        return mSearchResultStub;
    }

    public RelativeLayout getSearchResultRoot() {
        return mSearchResultRoot;
    }

    public LinearLayout getSearchTabLayout() {
        return mSearchTabLayout;
    }

    public TextView getSearchTabSpec() {
        return mSearchTabSpec;
    }

    public TextView getSearchTabBrand() {
        return mSearchTabBrand;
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

    public RecyclerView getSearchResultRecycle() {
        return mSearchResultRecycle;
    }

    public SmartRefreshLayout getSearchResultRefresh() {
        return mSearchResultRefresh;
    }
}
