/*
 * Reserves and paints horizontal divider strips in a RecyclerView. getItemOffsets leaves a gap of
 * the divider height above every item after the first, and optionally above the first and below
 * the last. onDraw then paints the drawable into exactly those gaps, so both methods must keep the
 * same conditions.
 */
package com.selroria.auxiliaryapp.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable between the items of a vertical list, and optionally above the first
 * and below the last; its height is the drawable's intrinsic height.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private boolean mShowFirstDivider;
    private boolean mShowLastDivider;

    public DividerItemDecoration(Drawable divider) {
        this(divider, false, false);
    }

    public DividerItemDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        mDivider = divider;
        mShowFirstDivider = showFirstDivider;
        mShowLastDivider = showLastDivider;
    }

    /**
     * A drawable with no intrinsic size reports -1, so the floor of 1 still gives, for example, a
     * plain colour drawable a 1-pixel line.
     */
    private int getDividerHeight() {
        return Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    /**
     * Without an adapter no item counts as last. With 5 items, only position 4 matches.
     */
    private boolean isLast(int position, RecyclerView parent) {
        return parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no gap.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int height = getDividerHeight();
        // With a 2-pixel divider, three items and neither flag set, the tops are 0, 2 and 2, so
        // dividers only sit between items.
        outRect.top = position > 0 || mShowFirstDivider ? height : 0;
        outRect.bottom = mShowLastDivider && isLast(position, parent) ? height : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = getDividerHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the child's Y translation keeps the divider on its item while item animations
            // move it.
            int translation = Math.round(child.getTranslationY());
            if (position > 0 || mShowFirstDivider) {
                // The divider's bottom edge sits on the item's top margin, which is the gap that
                // getItemOffsets reserved.
                int bottom = child.getTop() - lp.topMargin + translation;
                mDivider.setBounds(left, bottom - height, right, bottom);
                mDivider.draw(c);
            }
            if (mShowLastDivider && isLast(position, parent)) {
                int top = child.getBottom() + lp.bottomMargin + translation;
                mDivider.setBounds(left, top, right, top + height);
                mDivider.draw(c);
            }
        }
    }
}
