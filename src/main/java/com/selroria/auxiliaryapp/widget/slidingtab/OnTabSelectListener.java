/*
 * Callbacks for a tab being selected and reselected, each given the tab's position.
 */
package com.selroria.auxiliaryapp.widget.slidingtab;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
