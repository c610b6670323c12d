/*
 * Stand-in for the vertical banner library (com.taobao.library), which is not served.
 */
package com.taobao.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the items of a VerticalBannerView: makes an item view and fills it with one item.
 */
public abstract class BaseBannerAdapter<T> {
    private final List<T> mDatas = new ArrayList<>();

    public BaseBannerAdapter(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * A new, empty item view; the banner asks for two and reuses them.
     */
    public abstract View getView(VerticalBannerView parent);

    /**
     * Shows the item in a view made by getView.
     */
    public abstract void setItem(View view, T data);
}
