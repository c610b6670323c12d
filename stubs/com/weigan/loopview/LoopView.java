/*
 * Stand-in for LoopView (com.weigan.loopview), which is not served: a wheel of strings. It is
 * dragged or flung up and down, or an item is tapped; it always comes to rest on one item, and
 * then tells the listener that item's index. By default the wheel loops (after the last item comes
 * the first); setNotLoop makes it stop at both ends. Setting the position from code tells the
 * listener nothing.
 */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    /**
     * Items shown at once, the selected one in the middle, when the view gets the height it asks
     * for.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final long FRAME_MILLIS = 16;

    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean loop = true;
    private int initPosition;

    /**
     * Scroll distance in pixels: item i is in the middle when offset is i * itemHeight.
     */
    private float offset;
    private float itemHeight;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector detector;
    private boolean settling;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                context.getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#FF111111"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(Color.parseColor("#FFAAAAAA"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#FFDDDDDD"));
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
        itemHeight = textSize * 2.2f;
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                settling = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = loop ? Integer.MIN_VALUE / 2 : 0;
                int max = loop ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                animateSettling();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                settleTo(Math.round(offset / itemHeight) + rows);
                return true;
            }
        });
    }

    public void setNotLoop() {
        loop = false;
        offset = clamp(offset);
        invalidate();
    }

    /**
     * The item shown first when items are set.
     */
    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        setCurrentPosition(initPosition);
    }

    /**
     * Shows the item at once; positions out of range are ignored.
     */
    public void setCurrentPosition(int position) {
        if (position < 0 || (!items.isEmpty() && position >= items.size())) {
            return;
        }
        scroller.forceFinished(true);
        settling = false;
        offset = position * itemHeight;
        invalidate();
    }

    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        scroller.forceFinished(true);
        settling = false;
        offset = initPosition < this.items.size() ? initPosition * itemHeight : 0;
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Index of the item in the middle of the wheel, or -1 with no items.
     */
    private int selectedIndex() {
        if (items.isEmpty()) {
            return -1;
        }
        int index = Math.round(offset / itemHeight);
        return loop ? wrap(index) : Math.max(0, Math.min(items.size() - 1, index));
    }

    /**
     * The item index of a row of the looping wheel (rows run on past both ends).
     */
    private int wrap(int row) {
        int index = row % items.size();
        return index < 0 ? index + items.size() : index;
    }

    private float maxOffset() {
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    private float clamp(float value) {
        return loop ? value : Math.max(0, Math.min(maxOffset(), value));
    }

    /**
     * Scrolls to the row (an unwrapped index) and reports it when there.
     */
    private void settleTo(int row) {
        if (items.isEmpty()) {
            return;
        }
        if (!loop) {
            row = Math.max(0, Math.min(items.size() - 1, row));
        }
        scroller.startScroll(0, Math.round(offset), 0, Math.round(row * itemHeight - offset), 250);
        animateSettling();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !settling) {
            settleTo(Math.round(offset / itemHeight));
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    /**
     * Moves the wheel one frame on while it settles; when it is at rest on an item, reports it.
     */
    private final Runnable stepper = new Runnable() {
        @Override
        public void run() {
            if (!settling) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                offset = clamp(scroller.getCurrY());
                invalidate();
                postDelayed(this, FRAME_MILLIS);
                return;
            }
            int row = Math.round(offset / itemHeight);
            if (Math.abs(row * itemHeight - offset) > 1) {
                // A fling ended between two items: settle on the nearer one.
                settleTo(row);
                return;
            }
            settling = false;
            offset = row * itemHeight;
            invalidate();
            if (listener != null && !items.isEmpty()) {
                listener.onItemSelected(selectedIndex());
            }
        }
    };

    private void animateSettling() {
        settling = true;
        removeCallbacks(stepper);
        postDelayed(stepper, FRAME_MILLIS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (items.isEmpty()) {
            return;
        }
        int first = (int) Math.floor((offset - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((offset + centerY) / itemHeight) + 1;
        int middle = Math.round(offset / itemHeight);
        for (int row = first; row <= last; row++) {
            int index = row;
            if (loop) {
                index = wrap(row);
            } else if (row < 0 || row >= items.size()) {
                continue;
            }
            float y = centerY + row * itemHeight - offset;
            Paint paint = row == middle ? centerPaint : outerPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index), centerX, baseline, paint);
        }
    }
}
