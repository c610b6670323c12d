/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served.
 */
package com.scwang.smartrefresh.layout.listener;

/**
 * Both callbacks in one listener.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
