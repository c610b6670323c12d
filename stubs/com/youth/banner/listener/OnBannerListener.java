/*
 * Stand-in for Banner 1.4 (com.youth.banner), which is not served.
 */
package com.youth.banner.listener;

/**
 * Called with the index of the tapped image in the list given to setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
