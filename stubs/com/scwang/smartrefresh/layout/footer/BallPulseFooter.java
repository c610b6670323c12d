/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served: its pulsing
 * balls footer.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Three balls that pulse one after another while loading. With SpinnerStyle.Scale they grow with
 * the pull; with Translate they slide in at full size.
 */
public class BallPulseFooter extends View implements RefreshFooter {
    private static final int PULSE_PERIOD = 750;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private float mPercent;
    private boolean mLoading;
    private long mStartTime;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFF9E9E9E);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The layout paints the background colour; the balls take the accent, white by default.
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
        mLoading = true;
        mStartTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public void onFinish(boolean success) {
        mLoading = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) * 0.1f;
        float gap = radius * 3;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float scale = mSpinnerStyle == SpinnerStyle.Scale ? Math.min(mPercent, 1f) : 1f;
        long elapsed = System.currentTimeMillis() - mStartTime;
        for (int i = 0; i < 3; i++) {
            float ballScale = scale;
            if (mLoading) {
                // Each ball shrinks and swells in turn, a third of a period after the one before.
                double phase = ((elapsed + i * PULSE_PERIOD / 3) % PULSE_PERIOD) / (double) PULSE_PERIOD;
                ballScale = 0.4f + 0.6f * (float) Math.abs(Math.cos(phase * Math.PI));
            }
            canvas.drawCircle(cx + (i - 1) * gap, cy, radius * ballScale, mPaint);
        }
        if (mLoading) {
            postInvalidateOnAnimation();
        }
    }
}
