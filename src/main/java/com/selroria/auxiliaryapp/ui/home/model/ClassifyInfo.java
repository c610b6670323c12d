package com.selroria.auxiliaryapp.ui.home.model;

import android.graphics.drawable.Drawable;

/**
 * One entry of the home category grid: its id, title and icon.
 */
public class ClassifyInfo {

    private int id;
    private String title;
    /**
     * Holds the Drawable itself. Views given the same instance share its bounds and state.
     */
    private Drawable icon;

    public ClassifyInfo(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
