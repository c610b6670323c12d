/*
 * Stand-in for the Tencent raster map SDK (not served; a plain renderer, no tiles): the centre and
 * zoom of a MapView, which redraws when they change.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;

public class TencentMap {

    private final MapView mapView;
    private LatLng center;
    private int zoom = 10;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        mapView.invalidate();
    }

    /**
     * Zoom levels as in web maps: the world is 256 * 2^zoom pixels wide at density 1.
     */
    public void setZoom(int zoom) {
        this.zoom = zoom;
        mapView.invalidate();
    }

    public LatLng getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }
}
