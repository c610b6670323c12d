/*
 * Stand-in for the Tencent raster map SDK (not served; a plain renderer, no tiles): where the map
 * view puts its logo and its scale bar. Positions: 0 bottom left, 1 bottom centre, 2 bottom right.
 */
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {

    private final MapView mapView;
    private int logoPosition = 2;
    private int scaleViewPosition = 0;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
        mapView.invalidate();
    }

    public void setScaleViewPosition(int position) {
        scaleViewPosition = position;
        mapView.invalidate();
    }

    int getLogoPosition() {
        return logoPosition;
    }

    int getScaleViewPosition() {
        return scaleViewPosition;
    }
}
