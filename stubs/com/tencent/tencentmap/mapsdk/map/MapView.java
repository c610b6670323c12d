/*
 * Stand-in for the Tencent raster map SDK (not served; a plain renderer that loads no tiles): a
 * view that keeps the centre, zoom and markers it is given and draws them on a plain grid, each
 * marker placed by its distance from the centre (Web Mercator), with the centre's coordinates, a
 * scale bar and a logo text in the corners that UiSettings names. The lifecycle calls have
 * nothing to pause or free but the markers.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private final TencentMap map = new TencentMap(this);
    private final UiSettings uiSettings = new UiSettings(this);
    private final List<Marker> markers = new ArrayList<>();
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.parseColor("#FFEFEBE3"));
        gridPaint.setColor(Color.parseColor("#FFD9D3C7"));
        gridPaint.setStrokeWidth(Math.max(1, density));
        textPaint.setColor(Color.parseColor("#FF555555"));
        textPaint.setTextSize(11 * density);
    }

    public TencentMap getMap() {
        return map;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
        markers.add(marker);
        invalidate();
        return marker;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        markers.clear();
    }

    /**
     * Pixels per unit of Mercator x (0..1 across the world) at the current zoom.
     */
    private double worldSize() {
        return 256 * Math.pow(2, map.getZoomLevel()) * density;
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        LatLng center = map.getMapCenter();
        double world = worldSize();
        double cx = center == null ? 0.5 : mercatorX(center.getLongitude());
        double cy = center == null ? 0.5 : mercatorY(center.getLatitude());

        // A grid of 256-pixel squares that moves with the centre.
        float cell = 256 * density / 2;
        float startX = (float) (w / 2.0 - (cx * world) % cell);
        float startY = (float) (h / 2.0 - (cy * world) % cell);
        for (float x = startX - cell * (int) (startX / cell + 1); x < w; x += cell) {
            canvas.drawLine(x, 0, x, h, gridPaint);
        }
        for (float y = startY - cell * (int) (startY / cell + 1); y < h; y += cell) {
            canvas.drawLine(0, y, w, y, gridPaint);
        }

        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            if (p == null || marker.getIcon() == null) {
                continue;
            }
            float x = (float) (w / 2.0 + (mercatorX(p.getLongitude()) - cx) * world);
            float y = (float) (h / 2.0 + (mercatorY(p.getLatitude()) - cy) * world);
            Bitmap icon = marker.getIcon().getBitmap();
            float iw = icon.getWidth() * density / 2;
            float ih = icon.getHeight() * density / 2;
            canvas.drawBitmap(icon, null, new RectF(x - iw / 2, y - ih, x + iw / 2, y), markerPaint);
        }

        float pad = 8 * density;
        if (center != null) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(String.format("%.6f, %.6f", center.getLatitude(), center.getLongitude()),
                    pad, pad - textPaint.ascent(), textPaint);
        }

        // Scale bar: the metres that 60 dp span at the centre's latitude.
        double lat = center == null ? 0 : center.getLatitude();
        double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(lat)) / world;
        float barLength = 60 * density;
        long metres = Math.round(metresPerPixel * barLength);
        String scale = metres >= 1000 ? (metres / 1000) + " km" : metres + " m";
        float barX = cornerX(uiSettings.getScaleViewPosition(), barLength, pad, w);
        float barY = h - pad;
        canvas.drawLine(barX, barY, barX + barLength, barY, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(scale, barX, barY - 3 * density, textPaint);

        String logo = "Map";
        float logoWidth = textPaint.measureText(logo);
        canvas.drawText(logo, cornerX(uiSettings.getLogoPosition(), logoWidth, pad, w), h - pad - 16 * density, textPaint);
    }

    /**
     * Left edge of something of the given width at position 0 (left), 1 (centre) or 2 (right).
     */
    private static float cornerX(int position, float width, float pad, int viewWidth) {
        switch (position) {
            case 1:
                return (viewWidth - width) / 2;
            case 2:
                return viewWidth - pad - width;
            default:
                return pad;
        }
    }
}
