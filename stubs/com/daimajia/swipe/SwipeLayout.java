/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which is not served: a row whose last
 * child is the surface and whose first child is the bottom view (for instance a delete button)
 * lying under it. Dragging the surface sideways slides it aside and shows the bottom view; on
 * release it opens fully when dragged past half of the bottom view's width, else it closes. The
 * bottom view is on the right (the surface slides left) unless its layout_gravity says left or
 * start. Tapping the surface of an open row closes it, and a row comes back closed after it was
 * scrolled out of sight.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private float downX, downY, startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View surface() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /**
     * -1 when the surface slides left to open, 1 when it slides right.
     */
    private int direction() {
        int gravity = ((LayoutParams) bottom().getLayoutParams()).gravity;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT ? 1 : -1;
    }

    private boolean isOpen() {
        return surface() != null && surface().getTranslationX() != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (surface() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = surface().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the surface of an open row closes it instead of clicking it.
                if (isOpen() && inSurface(ev)) {
                    close();
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean inSurface(MotionEvent ev) {
        View surface = surface();
        float x = ev.getX() - surface.getTranslationX();
        return x >= surface.getLeft() && x < surface.getRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        if (surface == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) <= touchSlop) {
                    return true;
                }
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                float range = bottom().getWidth();
                float t = startTranslation + ev.getX() - downX;
                t = direction() < 0 ? Math.max(-range, Math.min(0, t)) : Math.max(0, Math.min(range, t));
                surface.setTranslationX(t);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    close();
                } else {
                    if (Math.abs(surface.getTranslationX()) > bottom().getWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                }
                dragging = false;
                return true;
        }
        return true;
    }

    /**
     * A row scrolled out of sight comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        View surface = surface();
        if (surface != null) {
            surface.animate().cancel();
            surface.setTranslationX(0);
        }
    }

    /**
     * Slides the surface aside to show the bottom view.
     */
    private void open() {
        // open and close are private in this stub, whereas the library's SwipeLayout offers them
        // as public methods.
        View surface = surface();
        if (surface != null) {
            surface.animate().translationX(direction() * bottom().getWidth()).setDuration(150).start();
        }
    }

    /**
     * Slides the surface back over the bottom view.
     */
    private void close() {
        View surface = surface();
        if (surface != null) {
            surface.animate().translationX(0).setDuration(150).start();
        }
    }
}
