/*
 * Configures the main bottom navigation bar from one shared, lazily created instance. Callers set
 * the context, saved state, view holder and callback through chained setters, then call build.
 * build restores saved state, adds five fragment tabs, selects the first one and installs a
 * listener that forwards tab selections to the callback. destroy clears the held state and the
 * shared instance, so the next getInstance starts fresh.
 */
package com.selroria.auxiliaryapp.ui.nav;

import android.content.Context;
import android.os.Bundle;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.constants.Tabs;
import com.selroria.auxiliaryapp.ui.MainViewHolder;
import com.selroria.auxiliaryapp.ui.cart.ShopCartFragment;
import com.selroria.auxiliaryapp.ui.home.HomeFragment;
import com.selroria.auxiliaryapp.ui.nav.callback.INavTabBarCallback;
import com.selroria.auxiliaryapp.ui.person.PersonFragment;
import com.selroria.auxiliaryapp.ui.service.ServiceFragment;
import com.selroria.auxiliaryapp.ui.shortcut.ShortcutFragment;
import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;

public class NavTabBar {

    /**
     * Shared instance; it is created on first getInstance and set back to null by destroy.
     */
    private static NavTabBar mNavTabBar;

    private INavTabBarCallback mCallback;

    private Context mContext;

    private Bundle mSavedInstanceState;

    private MainViewHolder mMainViewHolder;

    /**
     * Looks up mCallback at each selection rather than at build time, so a callback set or
     * replaced after build still receives events, and a null callback simply drops them.
     */
    NavigateTabBar.OnTabSelectedListener mSelectedListener = new NavigateTabBar.OnTabSelectedListener() {

        @Override
        public void onTabSelected(NavigateTabBar.ViewHolder holder) {
            if (mCallback != null) {
                mCallback.onTabSelected(holder);
            }
        }
    };

    /**
     * Lazy creation with no locking, so it is meant to be reached from a single thread such as the
     * UI thread.
     */
    public static NavTabBar getInstance() {
        if (mNavTabBar == null) {
            mNavTabBar = new NavTabBar();
        }
        return mNavTabBar;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Each setter returns this so a caller can chain them before build.
     */
    public NavTabBar setContext(Context context) {
        this.mContext = context;
        return this;
    }


    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    public NavTabBar setSavedInstanceState(Bundle mSavedInstanceState) {
        this.mSavedInstanceState = mSavedInstanceState;
        return this;
    }

    public MainViewHolder getMainViewHolder() {
        return mMainViewHolder;
    }

    public NavTabBar setMainViewHolder(MainViewHolder mMainViewHolder) {
        this.mMainViewHolder = mMainViewHolder;
        return this;
    }


    public INavTabBarCallback getCallback() {
        return mCallback;
    }

    public NavTabBar setCallback(INavTabBarCallback callback) {
        this.mCallback = callback;
        return this;
    }

    public NavTabBar() {
    }


    /**
     * Requires setMainViewHolder first, since every step dereferences mMainViewHolder. Saved state
     * is applied before the tabs are added, and the listener is attached last.
     */
    public void build() {
        //real works to config the view. final step.
        mMainViewHolder.getMainNavBar().onRestoreInstanceState(mSavedInstanceState);
        mMainViewHolder.getMainNavBar().addTab(HomeFragment.class, new NavigateTabBar.TabParam(R.drawable.nav_home_normal, R.drawable.nav_home_selected, Tabs.TAG_PAGE_HOME));
        mMainViewHolder.getMainNavBar().addTab(ServiceFragment.class, new NavigateTabBar.TabParam(R.drawable.nav_service_normal, R.drawable.nav_service_selected, Tabs.TAG_PAGE_SERVICE));
        mMainViewHolder.getMainNavBar().addTab(ShortcutFragment.class, new NavigateTabBar.TabParam(R.drawable.nav_service_normal, R.drawable.nav_service_selected, Tabs.TAG_PAGE_SHORTCUT));
        mMainViewHolder.getMainNavBar().addTab(ShopCartFragment.class, new NavigateTabBar.TabParam(R.drawable.nav_shopcart_normal, R.drawable.nav_shopcart_selected, Tabs.TAG_PAGE_SHOPCART));
        mMainViewHolder.getMainNavBar().addTab(PersonFragment.class, new NavigateTabBar.TabParam(R.drawable.nav_person_noraml, R.drawable.nav_person_selected, Tabs.TAG_PAGE_PERSON));

        // Index 0 is the first tab added above, HomeFragment.
        mMainViewHolder.getMainNavBar().setDefaultSelectedTab(0);
        mMainViewHolder.getMainNavBar().setTabSelectListener(mSelectedListener);
    }


    /**
     * Requires a non-null view holder; a second call without setting a new holder would fail at
     * setMainNavBar. Clearing mNavTabBar makes the next getInstance build a new object.
     */
    public void destroy() {
        mSavedInstanceState = null;
        mMainViewHolder.setMainNavBar(null);
        mMainViewHolder = null;
        mNavTabBar = null;
    }





}
