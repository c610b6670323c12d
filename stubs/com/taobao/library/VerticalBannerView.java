/*
 * Stand-in for the vertical banner library (com.taobao.library), which is not served: a one-line
 * ticker that flips upwards through its adapter's items.
 */
package com.taobao.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows one item of its adapter at a time. After start() it waits the gap time, slides the shown
 * item up and out while the next one slides in from below, and goes on round the items until
 * stop(). With a single item it only shows that item.
 */
public class VerticalBannerView extends LinearLayout {
    /**
     * The gap and the slide time are fixed here and the constructor's attributes are ignored,
     * unlike the library, which reads its gap and animation duration from the layout's attributes.
     */
    private static final int GAP = 4000;
    private static final int ANIM_DURATION = 1000;

    @SuppressWarnings("rawtypes")
    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    private int mPosition;
    private boolean mStarted;
    private AnimatorSet mAnimator;

    private final Runnable mFlipTask = new Runnable() {
        @Override
        public void run() {
            flip();
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the adapter's first item; a running ticker is stopped.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        mFirstView = null;
        mSecondView = null;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        mFirstView = adapter.getView(this);
        mSecondView = adapter.getView(this);
        adapter.setItem(mFirstView, adapter.getItem(0));
        if (adapter.getCount() > 1) {
            adapter.setItem(mSecondView, adapter.getItem(1));
        }
        addView(mFirstView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mSecondView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void start() {
        if (mAdapter != null && mAdapter.getCount() > 1 && !mStarted) {
            mStarted = true;
            postDelayed(mFlipTask, GAP);
        }
    }

    public void stop() {
        mStarted = false;
        removeCallbacks(mFlipTask);
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
            if (mFirstView != null) {
                mFirstView.setTranslationY(0);
                mSecondView.setTranslationY(0);
            }
        }
    }

    private void flip() {
        if (!mStarted || mFirstView == null) {
            return;
        }
        float distance = getHeight() - getPaddingTop() - getPaddingBottom();
        mAnimator = new AnimatorSet();
        mAnimator.playTogether(
                ObjectAnimator.ofFloat(mFirstView, View.TRANSLATION_Y, 0, -distance),
                ObjectAnimator.ofFloat(mSecondView, View.TRANSLATION_Y, 0, -distance));
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                swap();
                if (mStarted) {
                    postDelayed(mFlipTask, GAP);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * The item slid in becomes the first view; the one slid out goes below and takes the next item.
     */
    @SuppressWarnings("unchecked")
    private void swap() {
        View shown = mSecondView;
        View hidden = mFirstView;
        removeView(hidden);
        hidden.setTranslationY(0);
        shown.setTranslationY(0);
        addView(hidden);
        mFirstView = shown;
        mSecondView = hidden;
        mPosition = (mPosition + 1) % mAdapter.getCount();
        mAdapter.setItem(mSecondView, mAdapter.getItem((mPosition + 1) % mAdapter.getCount()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The banner is one item high (its own height if fixed, else its first item's) and each
        // item is given that height; the second sits below, out of sight.
        int height = getMeasuredHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mFirstView != null) {
            height = mFirstView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(getMeasuredWidth(), height);
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        boolean started = mStarted;
        stop();
        mStarted = started;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            mStarted = false;
            start();
        }
    }
}
