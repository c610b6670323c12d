/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * How a footer's spinner appears while pulled: Translate slides it in at full size, Scale grows it
 * with the pull.
 */
public enum SpinnerStyle {
    /**
     * The library's enum also has FixedBehind, FixedFront and MatchLayout.
     */
    Translate, Scale
}
