package com.selroria.auxiliaryapp.ui.nav.callback;

import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;

/**
 * Receives the tab holder each time a navigation tab is selected.
 */
public interface INavTabBarCallback {
    public void onTabSelected(NavigateTabBar.ViewHolder holder);
}
