package com.selroria.auxiliaryapp.ui.home.model;

/**
 * A banner ad of the old in-memory home data (HomeDataPresenter).
 */
public class AdsModel {

    private String title;
    private String link;
    private String imageUrl;

    /**
     * Only this constructor sets the fields, and nothing here changes them afterwards.
     */
    public AdsModel(String title, String link, String imageUrl) {
        this.title = title;
        this.link = link;
        this.imageUrl = imageUrl;
    }
}
