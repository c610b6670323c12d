/*
 * Looks up the widgets of the shortcut goods layout once, in the constructor, and hands them out
 * through getters: a pull-to-refresh container, two RecyclerViews and a FrameLayout. The refresh
 * layout is configured here with a water-drop header, the theme primary colour and a scaling
 * ball-pulse footer, so callers receive it ready to use.
 */
package com.selroria.auxiliaryapp.ui.shortcut.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

public class ShortcutGoodsViewHolder {
    private SmartRefreshLayout mShortcutGoodsRefresh;

    private RecyclerView mShortcutGoodsClassify;
    private RecyclerView mShortcutGoodsList;

    private FrameLayout mShortcutBrand;

    public ShortcutGoodsViewHolder(View view) {
        initView(view);
    }

    /**
     * The given view must contain shortcut_goods_refresh, or the setup calls that follow its
     * lookup throw a NullPointerException. Other missing ids just leave null fields for their
     * getters to return.
     */
    private void initView(View view) {
        mShortcutGoodsRefresh = (SmartRefreshLayout) view.findViewById(R.id.shortcut_goods_refresh);
        mShortcutGoodsRefresh.setRefreshHeader(new WaterDropHeader(view.getContext()));
        mShortcutGoodsRefresh.setPrimaryColorsId(R.color.Theme);
        mShortcutGoodsRefresh.setRefreshFooter(new BallPulseFooter(view.getContext()).setSpinnerStyle(SpinnerStyle.Scale));

        mShortcutGoodsClassify = (RecyclerView) view.findViewById(R.id.shortcut_goods_classify);
        mShortcutGoodsList = (RecyclerView) view.findViewById(R.id.shortcut_goods_list);

        mShortcutBrand = (FrameLayout) view.findViewById(R.id.shortcut_brand);
    }

    public SmartRefreshLayout getShortcutGoodsRefresh() {
        return mShortcutGoodsRefresh;
    }

    public RecyclerView getShortcutGoodsClassify() {
        return mShortcutGoodsClassify;
    }

    public RecyclerView getShortcutGoodsList() {
        return mShortcutGoodsList;
    }

    public FrameLayout getShortcutBrand() {
        return mShortcutBrand;
    }
}
