/*
 * Keeps a row of TextView tabs in step with a ViewPager. Page callbacks store the current tab and
 * the scroll fraction, which scrollToTab uses to scroll the strip and drawIndicator uses to place
 * the underline. The underline is drawn by the inner LinearLayout after its children, so it
 * redraws whenever that container is invalidated. Tabs are built once, in setViewPager, so the
 * pager's adapter must be set before that call. A tap goes through the pager first and then to the
 * optional listener.
 */
package com.selroria.auxiliaryapp.widget.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of tabs over a ViewPager, one per page titled with the adapter's getPageTitle. Tapping a
 * tab shows its page; the current tab is drawn in the theme colour with a line under it that
 * follows the paging. Tabs share the width when they fit, and scroll when they don't.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout mTabsContainer;
    /**
     * Index in this list equals page position, so both methods look tabs up by mCurrentTab.
     */
    private final List<TextView> mTabViews = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mSelectedColor;
    private final int mNormalColor;

    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    /**
     * While dragging, mCurrentTab is the page on the left and this fraction from 0 to 1 measures
     * how far the view has moved toward the next page.
     */
    private float mCurrentOffset;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentTab = position;
            mCurrentOffset = positionOffset;
            scrollToTab();
            // The container, not this view, draws the underline, so it is the one invalidated.
            mTabsContainer.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // A jump without scrolling reports no scroll, so the line moves here too; a scroll
            // that follows moves it on from there.
            mCurrentTab = position;
            mCurrentOffset = 0;
            scrollToTab();
            updateTabStyles(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport lets the weighted tabs stretch to the full width when they are narrower
        // than the screen.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mSelectedColor = getResources().getColor(R.color.Theme);
        mNormalColor = getResources().getColor(R.color.TextBlack);
        // 2 dp in pixels; on a density-3 screen that is 6 pixels.
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(mSelectedColor);
        mTabsContainer = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(canvas);
            }
        };
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager's adapter, which must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        // The old pager is unhooked so its paging no longer moves these tabs.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        buildTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Styling and scrolling happen here too, so this also works before a pager is attached.
     */
    public void setCurrentTab(int currentTab) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        mCurrentTab = currentTab;
        mCurrentOffset = 0;
        updateTabStyles(currentTab);
        scrollToTab();
    }

    /**
     * The text view of the tab at the position; setting its text relabels the tab, for example with
     * a count.
     */
    public TextView getMsgView(int position) {
        // position must be below the number of built tabs, or ArrayList.get throws.
        return mTabViews.get(position);
    }

    private void buildTabs() {
        mTabsContainer.removeAllViews();
        mTabViews.clear();
        PagerAdapter adapter = mViewPager.getAdapter();
        // A pager without an adapter gives an empty strip.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the page already shown does not move the pager and is reported as a
                    // reselect.
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // Weight 1 on wrap-content tabs splits any spare width equally. When the tabs are
            // wider than the view, they keep their natural widths and the strip scrolls.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
            mTabViews.add(tab);
        }
        // The pager may already show a page other than 0, so the strip starts on that one.
        mCurrentTab = mViewPager.getCurrentItem();
        mCurrentOffset = 0;
        updateTabStyles(mCurrentTab);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabViews.size(); i++) {
            mTabViews.get(i).setTextColor(i == selected ? mSelectedColor : mNormalColor);
        }
        mTabsContainer.invalidate();
    }

    private void drawIndicator(Canvas canvas) {
        // With no tabs, or an index past the end such as one given to setCurrentTab, nothing is
        // drawn.
        if (mCurrentTab < 0 || mCurrentTab >= mTabViews.size()) {
            return;
        }
        View tab = mTabViews.get(mCurrentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The underline slides between the two tabs' edges. A tab at 0–100 and a next tab at
        // 100–250, at offset 0.5, give an underline from 50 to 175.
        if (mCurrentOffset > 0 && mCurrentTab + 1 < mTabViews.size()) {
            View next = mTabViews.get(mCurrentTab + 1);
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        int bottom = mTabsContainer.getHeight();
        canvas.drawRect(left, bottom - mIndicatorHeight, right, bottom, mIndicatorPaint);
    }

    private void scrollToTab() {
        if (mCurrentTab < 0 || mCurrentTab >= mTabViews.size()) {
            return;
        }
        View tab = mTabViews.get(mCurrentTab);
        // This centres the tab, plus the dragged share of its width. A tab at left 300 with width
        // 100 in a 400-pixel view, at offset 0, gives 300 − 150 = 150.
        int target = tab.getLeft() + (int) (tab.getWidth() * mCurrentOffset) - (getWidth() - tab.getWidth()) / 2;
        // Negative targets near the first tabs are clamped to 0; HorizontalScrollView.scrollTo
        // limits the far end.
        scrollTo(Math.max(0, target), 0);
    }
}
