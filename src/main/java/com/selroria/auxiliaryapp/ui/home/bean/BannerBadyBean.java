package com.selroria.auxiliaryapp.ui.home.bean;

import java.util.List;

/**
 * The body of index/banner: the ads of one banner place.
 */
public class BannerBadyBean {

    /**
     * Stays null when the body has no ads.
     */
    private List<BannerBean> ads;

    public List<BannerBean> getAds() {
        return ads;
    }
}
