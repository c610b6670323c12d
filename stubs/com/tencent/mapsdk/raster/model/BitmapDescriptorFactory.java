/*
 * Stand-in for the Tencent raster map SDK (not served; a plain renderer, no tiles): makes marker
 * pictures.
 */
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class BitmapDescriptorFactory {

    private static final int WIDTH = 48;
    private static final int HEIGHT = 64;

    /**
     * A red pin, 48 by 64 pixels at density 1, its tip at the bottom centre.
     */
    public static BitmapDescriptor defaultMarker() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FFE53935"));
        float r = WIDTH / 2f - 2;
        Path path = new Path();
        path.moveTo(WIDTH / 2f, HEIGHT);
        path.lineTo(WIDTH / 2f - r * 0.8f, r * 1.6f);
        path.lineTo(WIDTH / 2f + r * 0.8f, r * 1.6f);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawCircle(WIDTH / 2f, r + 2, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(WIDTH / 2f, r + 2, r / 2.5f, paint);
        return new BitmapDescriptor(bitmap);
    }
}
