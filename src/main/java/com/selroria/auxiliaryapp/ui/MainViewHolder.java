/*
 * Looks up the main screen's tab bar, content container and center shortcut image in the given
 * root view. It makes the shortcut image select tab index 2, the same value MainActivity uses as
 * PAGE_SHORTCUT.
 */
package com.selroria.auxiliaryapp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;

public class MainViewHolder {

    private NavigateTabBar mMainNavBar;
    private FrameLayout mMainContainer;
    private ImageView mMainNavtabShortcut;

    public MainViewHolder(View rootView) {
        initView(rootView);
    }

    private void initView(View rootView) {
        // If an id is missing from the layout, findViewById returns null, and the
        // setOnClickListener call below then throws a NullPointerException.
        mMainNavBar = (NavigateTabBar) rootView.findViewById(R.id.main_nav_bar);
        mMainContainer = (FrameLayout) rootView.findViewById(R.id.main_container);
        mMainNavtabShortcut = (ImageView) rootView.findViewById(R.id.main_navtab_shortcut);

        mMainNavtabShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hard-coded 2 matches MainActivity.PAGE_SHORTCUT, so any change to the tab
                // order has to update both places.
                getMainNavBar().setCurrentSelectedTab(2);
            }
        });
    }

    public FrameLayout getMainContainer() {
        return mMainContainer;
    }

    public NavigateTabBar getMainNavBar() {
        return mMainNavBar;
    }

    public ImageView getMainNavtabShortcut() {
        return mMainNavtabShortcut;
    }

    /**
     * Replaces the stored reference, so getMainNavBar and the shortcut click listener use the new
     * bar from then on.
     */
    public void setMainNavBar(NavigateTabBar homeNavBar) {
        mMainNavBar = homeNavBar;
    }

}
