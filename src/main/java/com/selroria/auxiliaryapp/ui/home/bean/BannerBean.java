package com.selroria.auxiliaryapp.ui.home.bean;

/**
 * One ad of a banner: its name (the slide title), ad_code (the image URL) and ad_link (the page it
 * opens).
 */
public class BannerBean {

    /**
     * All three are text as sent; none is checked here.
     */
    private String ad_name;
    private String ad_code;
    private String ad_link;

    public String getAd_name() {
        return ad_name;
    }

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_link() {
        return ad_link;
    }
}
