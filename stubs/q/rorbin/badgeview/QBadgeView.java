/*
 * Stand-in for the BadgeView library (q.rorbin.badgeview), which is not served: a small view laid
 * over its target that draws the text on the background at the chosen corner.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private String mText = "";
    private Drawable mBackground;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QBadgeView(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Wraps the target in a frame together with this view, as the library does.
     */
    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        // Here any number below one hides the badge and large numbers print in full, while the
        // library shows a dot for negatives and "99+" above 99 unless exact mode is on.
        return setBadgeText(number > 0 ? String.valueOf(number) : "");
    }

    @Override
    public Badge setBadgeText(String text) {
        mText = text == null ? "" : text;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        mBackground = drawable;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        mOffsetX = offsetX * scale;
        mOffsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    public String getBadgeText() {
        return mText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty text hides the badge here; the library draws a bare dot for it.
        if (mText.isEmpty()) {
            return;
        }
        int size = (int) (mPaint.getTextSize() * 1.6f + mPaint.measureText(mText) / 2);
        int left = (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START || (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                ? (int) mOffsetX : (int) (getWidth() - size - mOffsetX);
        int top = (mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? (int) (getHeight() - size - mOffsetY) : (int) mOffsetY;
        if (mBackground != null) {
            mBackground.setBounds(left, top, left + size, top + size);
            mBackground.draw(canvas);
        }
        canvas.drawText(mText, left + size / 2f, top + size / 2f - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
