/*
 * Stand-in for Banner 1.4 (com.youth.banner), which is not served.
 */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages fold like an accordion: the leaving page narrows towards its outer edge while the coming
 * one widens from it.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        page.setPivotX(clamped < 0 ? 0 : page.getWidth());
        page.setScaleX(clamped < 0 ? 1f + clamped : 1f - clamped);
    }
}
