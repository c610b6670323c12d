/*
 * Stand-in for the Tencent raster map SDK (not served; a plain renderer, no tiles): what a new
 * marker looks like.
 */
package com.tencent.mapsdk.raster.model;

public class MarkerOptions {

    private BitmapDescriptor icon;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
