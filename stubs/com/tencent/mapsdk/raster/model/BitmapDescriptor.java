/*
 * Stand-in for the Tencent raster map SDK (not served; a plain renderer, no tiles): the picture
 * of a marker, drawn with its bottom centre on the marker's point.
 */
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
