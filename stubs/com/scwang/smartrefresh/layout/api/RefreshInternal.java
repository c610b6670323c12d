/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served: what the
 * layout asks of its header and footer.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A header or footer: a view the layout shows while the content is pulled, told how far it is
 * pulled and when the refresh or load starts and ends.
 */
public interface RefreshInternal {

    /**
     * The view the layout adds above (header) or below (footer) its content.
     */
    View getView();

    /**
     * Colours from setPrimaryColorsId: the first is the background, the second (if any) the accent.
     */
    void setPrimaryColors(int... colors);

    /**
     * Called while pulled or springing back: percent is the pulled distance over the view's height
     * (1 means far enough to start).
     */
    void onMoving(float percent);

    /**
     * The refresh or load has started.
     */
    void onStart();

    /**
     * The refresh or load has ended, with or without success.
     */
    void onFinish(boolean success);
}
