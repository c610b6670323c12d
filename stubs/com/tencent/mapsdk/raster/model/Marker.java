/*
 * Stand-in for the Tencent raster map SDK (not served; a plain renderer, no tiles): a marker kept
 * by the map view, which draws it at its position (none until setPosition).
 */
package com.tencent.mapsdk.raster.model;

public class Marker {

    private final MarkerOptions options;
    private final Runnable onChanged;
    private LatLng position;

    /**
     * onChanged is run when the marker moves, so that its map redraws.
     */
    public Marker(MarkerOptions options, Runnable onChanged) {
        this.options = options;
        this.onChanged = onChanged;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChanged.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
