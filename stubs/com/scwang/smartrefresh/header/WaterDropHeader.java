/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served: its water
 * drop header.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A drop that swells as the content is pulled down and stretches a tail once pulled far enough;
 * while refreshing it turns into a spinning arc.
 */
public class WaterDropHeader extends View implements RefreshHeader {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mArc = new RectF();
    private float mPercent;
    private boolean mRefreshing;
    private long mStartTime;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterDropHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFF9E9E9E);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The layout paints the background colour; the drop takes the accent, white by default.
        if (colors.length > 1) {
            mPaint.setColor(colors[1]);
        } else if (colors.length == 1) {
            mPaint.setColor(Color.WHITE);
        }
        invalidate();
    }

    @Override
    public void onMoving(float percent) {
        mPercent = percent;
        invalidate();
    }

    @Override
    public void onStart() {
        mRefreshing = true;
        mStartTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public void onFinish(boolean success) {
        mRefreshing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float maxRadius = height * 0.25f;
        float cx = width / 2f;
        if (mRefreshing) {
            // A spinning three-quarter ring in the middle of the header.
            float angle = ((System.currentTimeMillis() - mStartTime) % 1000) * 0.36f;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(maxRadius * 0.3f);
            mArc.set(cx - maxRadius, height / 2f - maxRadius, cx + maxRadius, height / 2f + maxRadius);
            canvas.drawArc(mArc, angle, 270, false, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            postInvalidateOnAnimation();
            return;
        }
        if (mPercent <= 0) {
            return;
        }
        float radius = maxRadius * Math.min(mPercent, 1f);
        float cy = height - Math.min(mPercent, 1f) * height / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (mPercent > 1f) {
            // Past the trigger point the drop stretches a tail upwards: releasing now refreshes.
            float tail = Math.min(mPercent - 1f, 1.5f) * maxRadius * 2;
            float tailRadius = radius * 0.5f;
            mPath.reset();
            mPath.moveTo(cx - radius, cy);
            mPath.lineTo(cx - tailRadius, cy - tail);
            mPath.lineTo(cx + tailRadius, cy - tail);
            mPath.lineTo(cx + radius, cy);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
            canvas.drawCircle(cx, cy - tail, tailRadius, mPaint);
        }
    }
}
