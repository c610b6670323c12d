/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The view shown above the content while it is pulled down and refreshed.
 */
public interface RefreshHeader extends RefreshInternal {
}
