/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served: a layout
 * around one content view with pull-down refresh and pull-up (or automatic) load-more.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Wraps one content view (its first child). Pulling the content down while it is at its top, far
 * enough and released, shows the header and calls the OnRefreshListener; pulling it up while it is
 * at its end does the same with the footer and the OnLoadMoreListener. With auto load-more on (the
 * default) scrolling a RecyclerView or scroll view content to its end starts a load-more by itself.
 * Refresh needs a refresh listener and load-more a load-more listener; each stays shown until
 * finishRefresh or finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_PULL_UP = 3;
    private static final int STATE_LOADING = 4;
    private static final int STATE_FINISHING = 5;

    private static final int ANIM_DURATION = 250;
    /** How long the header or footer shows its result before springing back. */
    private static final int FINISH_DELAY = 300;
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    /**
     * These default heights are 60 dp for the header and 50 dp for the footer, lower than the
     * library's defaults of 100 dp and 60 dp.
     */
    private int mHeaderHeight = DensityUtil.dp2px(60);
    private int mFooterHeight = DensityUtil.dp2px(50);

    private boolean mEnableRefresh = true;
    private boolean mEnableAutoLoadMore = true;
    private int[] mPrimaryColors;
    private final Paint mZonePaint = new Paint();

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mState = STATE_NONE;
    /** Content offset: above 0 pulled down, below 0 pulled up. */
    private int mOffset;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;

    private int mLastContentScrollY;
    private final RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkAutoLoadMore();
            }
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mContent != null && !(mContent instanceof RecyclerView)) {
                int scrollY = mContent.getScrollY();
                if (scrollY > mLastContentScrollY) {
                    checkAutoLoadMore();
                }
                mLastContentScrollY = scrollY;
            }
        }
    };

    private final Runnable mFinishRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !isDecoration(child)) {
            mContent = child;
        }
    }

    private boolean isDecoration(View child) {
        return (mHeader != null && mHeader.getView() == child) || (mFooter != null && mFooter.getView() == child);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        if (header != null) {
            mHeaderHeight = decorationHeight(header.getView(), mHeaderHeight);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
            if (mPrimaryColors != null) {
                header.setPrimaryColors(mPrimaryColors);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        if (footer != null) {
            mFooterHeight = decorationHeight(footer.getView(), mFooterHeight);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
            if (mPrimaryColors != null) {
                footer.setPrimaryColors(mPrimaryColors);
            }
        }
        return this;
    }

    private static int decorationHeight(View view, int fallback) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : fallback;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = getContext().getResources().getColor(primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        invalidate();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        removeCallbacks(mFinishRefreshRunnable);
        if (mState == STATE_REFRESHING) {
            finish(mHeader, true);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(mFinishRefreshRunnable);
        if (delayed <= 0) {
            return finishRefresh();
        }
        postDelayed(mFinishRefreshRunnable, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == STATE_LOADING) {
            finish(mFooter, success);
        }
        return this;
    }

    // ---- states ----

    private RefreshHeader header() {
        // When no header is set, this stub falls back to WaterDropHeader, where the library by
        // default creates a BezierRadarHeader.
        if (mHeader == null) {
            setRefreshHeader(new WaterDropHeader(getContext()));
        }
        return mHeader;
    }

    private RefreshFooter footer() {
        // When no footer is set, this stub falls back to ClassicsFooter, where the library by
        // default creates a BallPulseFooter.
        if (mFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        return mFooter;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        header().onStart();
        animateTo(mHeaderHeight, 0, null);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        footer().onStart();
        animateTo(-mFooterHeight, 0, null);
        mLoadMoreListener.onLoadMore(this);
    }

    private void finish(RefreshInternal decoration, boolean success) {
        mState = STATE_FINISHING;
        if (decoration != null) {
            decoration.onFinish(success);
        }
        animateTo(0, FINISH_DELAY, new Runnable() {
            @Override
            public void run() {
                mState = STATE_NONE;
            }
        });
    }

    private void springBack() {
        mState = STATE_FINISHING;
        animateTo(0, 0, new Runnable() {
            @Override
            public void run() {
                mState = STATE_NONE;
            }
        });
    }

    private void animateTo(int target, int startDelay, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.setStartDelay(startDelay);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void moveTo(int offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(offset);
            mHeader.onMoving(offset > 0 ? (float) offset / mHeaderHeight : 0f);
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(offset);
            mFooter.onMoving(offset < 0 ? (float) -offset / mFooterHeight : 0f);
        }
        invalidate();
    }

    private boolean canPullDown(float x, float y) {
        // Here a pull-down refresh starts only when a refresh listener is set. The library lets
        // the pull refresh without one and then finishes by itself after a delay.
        return mState == STATE_NONE && mEnableRefresh && mRefreshListener != null && mContent != null
                && !canScroll(mContent, -1, x, y);
    }

    private boolean canPullUp(float x, float y) {
        return mState == STATE_NONE && mLoadMoreListener != null && mContent != null
                && !canScroll(mContent, 1, x, y);
    }

    /**
     * Whether the view, or a descendant under the point (in the view's parent coordinates), can
     * still scroll in the direction (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() + view.getScrollX() - view.getTranslationX();
            float localY = y - view.getTop() + view.getScrollY() - view.getTranslationY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && mContent != null && mContent.canScrollVertically(-1)
                && !mContent.canScrollVertically(1) && mState == STATE_NONE && mLoadMoreListener != null) {
            startLoadMore();
        }
    }

    // ---- touch ----

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The content asks this when it starts scrolling; pulls are only taken where it cannot
        // scroll, so the request goes on to the parents but does not stop this layout.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                tryStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void tryStartDrag(MotionEvent ev) {
        if (mDragging) {
            return;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && canPullDown(mDownX, mDownY)) {
                mState = STATE_PULL_DOWN;
                header();
            } else if (dy < 0 && canPullUp(mDownX, mDownY)) {
                mState = STATE_PULL_UP;
                footer();
            } else {
                return;
            }
            mDragging = true;
            mDragStartY = ev.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                tryStartDrag(ev);
                if (mDragging) {
                    float dy = ev.getY() - mDragStartY;
                    if (mState == STATE_PULL_DOWN) {
                        moveTo((int) Math.min(Math.max(dy, 0) * DRAG_RATE, mHeaderHeight * MAX_DRAG_RATE));
                    } else {
                        moveTo(-(int) Math.min(Math.max(-dy, 0) * DRAG_RATE, mFooterHeight * MAX_DRAG_RATE));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (mState == STATE_PULL_DOWN && released && mOffset >= mHeaderHeight) {
                        startRefresh();
                    } else if (mState == STATE_PULL_UP && released && -mOffset >= mFooterHeight) {
                        startLoadMore();
                    } else {
                        springBack();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeader.getView().measure(childWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.getView().measure(childWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        // Header just above the top edge and footer just below the bottom edge; the offset
        // translates them into sight together with the content.
        if (mHeader != null) {
            mHeader.getView().layout(0, -mHeaderHeight, width, 0);
        }
        if (mFooter != null) {
            mFooter.getView().layout(0, height, width, height + mFooterHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The uncovered strip above or below the content takes the primary colour.
        if (mOffset != 0 && mPrimaryColors != null && mPrimaryColors.length > 0) {
            mZonePaint.setColor(mPrimaryColors[0]);
            if (mOffset > 0) {
                canvas.drawRect(0, 0, getWidth(), mOffset, mZonePaint);
            } else {
                canvas.drawRect(0, getHeight() + mOffset, getWidth(), getHeight(), mZonePaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(mRecyclerScrollListener);
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).removeOnScrollListener(mRecyclerScrollListener);
        }
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
