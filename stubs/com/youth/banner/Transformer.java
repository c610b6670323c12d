/*
 * Stand-in for Banner 1.4 (com.youth.banner), which is not served.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.AccordionTransformer;

/**
 * The page transitions setBannerAnimation takes.
 */
public class Transformer {
    /**
     * Only Accordion is defined here; the library offers many more transitions.
     */
    public static Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;
}
