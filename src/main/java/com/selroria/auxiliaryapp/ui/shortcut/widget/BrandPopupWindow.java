/*
 * Shows the brands in a popup under an anchor view, laid out as a three-column grid. Callers
 * configure it through chained setters for the activity, brands and click listener, then call
 * showAsDropDown. The popup is built on first show and built again after each dismissal, and every
 * show refreshes the adapter with the current brand list. A brand tap closes the popup before the
 * caller's listener is told.
 */
package com.selroria.auxiliaryapp.ui.shortcut.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.BrandBean;
import com.selroria.auxiliaryapp.ui.shortcut.adapter.BrandAdapter;
import com.selroria.tools.ScreenUtils;

import java.util.List;

public class BrandPopupWindow {
    private Activity activity;
    private List<BrandBean> brands;

    private RecyclerView mBrandRecycler;

    private BrandAdapter mBrandAdapter;

    private BrandAdapter.OnItemClickListener listener;

    private PopupWindow mPopupWindow;

    /**
     * Wraps the caller's listener so that a tap dismisses the popup first. The caller's listener
     * is read at click time, so setListener still takes effect after the popup is shown.
     */
    BrandAdapter.OnItemClickListener mItemClickListener = new BrandAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            mPopupWindow.dismiss();
            if(getListener() != null){
                getListener().onItemClick(view,position);
            }
        }
    };

    public Activity getActivity() {
        return activity;
    }

    public BrandPopupWindow setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public List<BrandBean> getBrands() {
        return brands;
    }

    public BrandPopupWindow setBrands(List<BrandBean> brands) {
        this.brands = brands;
        return this;
    }

    public BrandAdapter.OnItemClickListener getListener() {
        return listener;
    }

    public BrandPopupWindow setListener(BrandAdapter.OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BrandPopupWindow getInstance(){
        return new BrandPopupWindow();
    }

    /**
     * Requires setActivity first. The width is 80 percent of the screen width, truncated by the
     * int cast: a 1080 px screen gives 864 px.
     */
    public void showAsDropDown(View anchor) {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_brand, null, false);
            mBrandRecycler = (RecyclerView) view.findViewById(R.id.brand_recycler);
            mBrandAdapter = new BrandAdapter(getActivity(), mItemClickListener);
            mBrandRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mBrandRecycler.setAdapter(mBrandAdapter);

            mPopupWindow.setContentView(view);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFF));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setClippingEnabled(true);
            mPopupWindow.showAsDropDown(anchor,0,0,Gravity.RIGHT);
            // Clearing the field on dismiss makes the next call build and show a fresh popup,
            // while a call made as it stays open only updates the adapter.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupWindow = null;
                }
            });
        }
        mBrandAdapter.updata(getBrands());
    }


}
