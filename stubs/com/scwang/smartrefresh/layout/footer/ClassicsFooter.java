/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served: its classic
 * text footer.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * A line of text telling what a pull up does now: pull, release, loading, then done or failed.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    /**
     * This stub shows only text, unlike the library's ClassicsFooter, which also shows an arrow
     * and a progress image beside the text.
     */
    private static final String TEXT_PULL = "上拉加载更多";
    private static final String TEXT_RELEASE = "释放立即加载";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_FINISH = "加载完成";
    private static final String TEXT_FAILED = "加载失败";

    private boolean mLoading;
    private boolean mFinished;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(0xFF666666);
        setText(TEXT_PULL);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The layout paints the background colour; the text takes the accent, white by default.
        setTextColor(colors.length > 1 ? colors[1] : Color.WHITE);
    }

    @Override
    public void onMoving(float percent) {
        if (percent <= 0) {
            // Back in place: the result text gives way to the prompt for the next pull.
            mFinished = false;
            setText(TEXT_PULL);
        } else if (!mLoading && !mFinished) {
            setText(percent >= 1f ? TEXT_RELEASE : TEXT_PULL);
        }
    }

    @Override
    public void onStart() {
        mLoading = true;
        setText(TEXT_LOADING);
    }

    @Override
    public void onFinish(boolean success) {
        mLoading = false;
        mFinished = true;
        setText(success ? TEXT_FINISH : TEXT_FAILED);
    }
}
