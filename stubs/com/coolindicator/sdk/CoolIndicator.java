/*
 * Stand-in for the CoolIndicator library (com.coolindicator.sdk), which is not served: a thin
 * horizontal page-load progress bar.
 */
package com.coolindicator.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class CoolIndicator extends ProgressBar {

    public CoolIndicator(Context context) {
        this(context, null);
    }

    public CoolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * Shows the indicator while the load is unfinished; it then follows setProgress until the
     * caller hides it. A finished load (progress at max) keeps it as it is.
     */
    public void start() {
        if (getProgress() < getMax() && getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }
}
