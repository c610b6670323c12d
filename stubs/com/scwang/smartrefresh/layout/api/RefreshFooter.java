/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The view shown below the content while it is pulled up and more is loaded.
 */
public interface RefreshFooter extends RefreshInternal {
}
