package com.selroria.auxiliaryapp.widget.idea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * A scroll view made of sections that start at the offsets in arrayDistance. While it scrolls it
 * tells which section is on top and how far the header has faded in (0 while the top image is
 * fully shown, 1 once the image has scrolled under the header); setPosition scrolls to a section.
 */
public class IdeaScrollView extends ScrollView {

    private IdeaViewPager viewPager;
    /**
     * Height of the header that covers the top of this view.
     */
    private int headerHeight;
    private ArrayList<Integer> arrayDistance = new ArrayList<>();
    /**
     * Section last reported to onSelectedChanged.
     */
    private int position = 0;
    /**
     * Offset a setPosition call is scrolling to, or -1. Until it is reached the sections passed on
     * the way are not reported, since the tab already shows the target.
     */
    private int targetY = -1;

    private OnScrollChangedColorListener onScrollChangedColorListener;
    private OnSelectedIndicateChangedListener onSelectedIndicateChangedListener;

    public IdeaScrollView(Context context) {
        super(context);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdeaScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The header fades in over the pager's height less the header's.
     */
    public void setViewPager(IdeaViewPager viewPager, int headerHeight) {
        this.viewPager = viewPager;
        this.headerHeight = headerHeight;
    }

    /**
     * Offsets of the sections, first to last; they index like the section tabs.
     */
    public void setArrayDistance(ArrayList<Integer> arrayDistance) {
        // Null becomes an empty list, so the other methods need no null check; a non-null list is
        // kept, not copied.
        this.arrayDistance = arrayDistance == null ? new ArrayList<Integer>() : arrayDistance;
    }

    /**
     * Scrolls to the section at position; an unknown position is ignored.
     */
    public void setPosition(int position) {
        if (position < 0 || position >= arrayDistance.size()) {
            return;
        }
        // Recorded before scrolling, so once the target is reached notifySection sees no change
        // and does not report it again.
        this.position = position;
        // Clamped to what the view can actually reach; an offset past the bottom would never be
        // hit, and sections would stay unreported until the next touch.
        targetY = Math.max(0, Math.min(arrayDistance.get(position), getMaxScrollY()));
        // Already there, no scroll event will come to clear targetY, so it is cleared here.
        if (getScrollY() == targetY) {
            targetY = -1;
        } else {
            smoothScrollTo(0, targetY);
        }
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener onScrollChangedColorListener) {
        this.onScrollChangedColorListener = onScrollChangedColorListener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener onSelectedIndicateChangedListener) {
        this.onSelectedIndicateChangedListener = onSelectedIndicateChangedListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch takes over from a scroll started by setPosition.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            targetY = -1;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The fade follows every scroll, including those started by setPosition.
        notifyColor(t);
        if (targetY >= 0) {
            // The clamp in setPosition makes this offset reachable; from here on sections are
            // reported again.
            if (t == targetY) {
                targetY = -1;
            }
            return;
        }
        notifySection(t);
    }

    private void notifyColor(int scrollY) {
        if (onScrollChangedColorListener == null) {
            return;
        }
        int pagerHeight = 0;
        if (viewPager != null) {
            // Before the pager is laid out its height is 0, so its measured height is used
            // instead.
            pagerHeight = viewPager.getHeight() > 0 ? viewPager.getHeight() : viewPager.getMeasuredHeight();
        }
        int range = pagerHeight - headerHeight;
        // Example: a 600 pager under a 100 header gives a range of 500, and a scroll of 250 gives
        // 0.5. With no range, any scroll at all gives 1.
        float percentage = range > 0 ? clamp((float) scrollY / range) : (scrollY > 0 ? 1f : 0f);
        onScrollChangedColorListener.onChanged(percentage);
        onScrollChangedColorListener.onChangedFirstColor(fractionBetween(scrollY, 0));
        onScrollChangedColorListener.onChangedSecondColor(fractionBetween(scrollY, 1));
    }

    /**
     * How far the view has scrolled from the section at index towards the next one, 0 to 1.
     */
    private float fractionBetween(int scrollY, int index) {
        // Both this section and the next one must exist.
        if (arrayDistance.size() < index + 2) {
            return 0f;
        }
        int from = arrayDistance.get(index);
        int to = arrayDistance.get(index + 1);
        // Equal or falling offsets leave no span to divide by, so the value jumps from 0 to 1 at
        // the next offset.
        if (to <= from) {
            return scrollY >= to ? 1f : 0f;
        }
        // Example: offsets 0 and 800 with a scroll of 200 give 0.25.
        return clamp((float) (scrollY - from) / (to - from));
    }

    private void notifySection(int scrollY) {
        if (arrayDistance.isEmpty()) {
            return;
        }
        int current = 0;
        // With ascending offsets this ends on the last section whose start has reached the top;
        // above the first offset it stays at 0.
        for (int i = 0; i < arrayDistance.size(); i++) {
            if (scrollY >= arrayDistance.get(i)) {
                current = i;
            }
        }
        // At the very bottom the last section is shown, even when it is too short to reach the top.
        if (getMaxScrollY() > 0 && scrollY >= getMaxScrollY()) {
            current = arrayDistance.size() - 1;
        }
        // Only a change is reported, and position records it, so each section is announced once.
        if (current != position) {
            position = current;
            if (onSelectedIndicateChangedListener != null) {
                onSelectedIndicateChangedListener.onSelectedChanged(current);
            }
        }
    }

    private int getMaxScrollY() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        // Example: a 2000 child in an 800 view with no padding can scroll 1200.
        return Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /**
     * Told the header's fade while scrolling: onChanged gets how far the top image has gone under
     * the header; the other two get how far the view is from the first section to the second and
     * from the second to the third. Each is 0 to 1.
     */
    public interface OnScrollChangedColorListener {

        void onChanged(float percentage);

        void onChangedFirstColor(float percentage);

        void onChangedSecondColor(float percentage);
    }

    /**
     * Told when a scroll by the user brings another section to the top.
     */
    public interface OnSelectedIndicateChangedListener {

        void onSelectedChanged(int position);
    }
}
