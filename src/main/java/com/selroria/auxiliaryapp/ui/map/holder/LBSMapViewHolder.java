/*
 * Finds the map view, the load-more container and the result list in a screen's layout, then
 * drives the Tencent map through them. setMapConfig must run before setLocationCenter, because it
 * fetches the TencentMap that the latter uses. Recentring moves the map, sets the zoom and
 * repositions one reused marker.
 */
package com.selroria.auxiliaryapp.ui.map.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

public class LBSMapViewHolder {

    private MapView mLbsmapMapview;
    private SmartRefreshLayout mLbsmapRefresh;
    private RecyclerView mLbsmapRecycler;

    private TencentMap mTencentMap;
    private Marker mMarker;

    public LBSMapViewHolder(View rootView) {
        initView(rootView);
    }

    private void initView(View rootView) {

        mLbsmapMapview = rootView.findViewById(R.id.lbsmap_mapview);

        mLbsmapRefresh = rootView.findViewById(R.id.lbsmap_refresh);
        // Pull-to-refresh is switched off and a classic footer installed, so the container only
        // loads more from the bottom.
        mLbsmapRefresh.setEnableRefresh(false);
        mLbsmapRefresh.setRefreshFooter(new ClassicsFooter(rootView.getContext()));

        mLbsmapRecycler = rootView.findViewById(R.id.lbsmap_recycler);
    }

    public MapView getLbsmapMapview() {
        return mLbsmapMapview;
    }

    public SmartRefreshLayout getLbsmapRefresh() {
        return mLbsmapRefresh;
    }

    public RecyclerView getLbsmapRecycler() {
        return mLbsmapRecycler;
    }

    /**
     * 设置地图默认中心点，以及定位图标
     */
    public void setMapConfig(LatLng latLng) {
        // mTencentMap stays null until this runs, so any call to setLocationCenter before
        // setMapConfig fails on it.
        mTencentMap = mLbsmapMapview.getMap();

        UiSettings mUiSettings = mLbsmapMapview.getUiSettings();
        mUiSettings.setLogoPosition(1);
        mUiSettings.setScaleViewPosition(0);

        setLocationCenter(latLng);
    }

    /**
     * 设置中心点
     */
    public void setLocationCenter(LatLng latLng) {
        mTencentMap.setCenter(latLng);
        setMarket(latLng);
        // The zoom is reset to 18 on every recentre, replacing whatever zoom the user had.
        mTencentMap.setZoom(18);
    }

    public void setMarket(LatLng latLng) {
        // The marker is created once with the default icon and afterwards only moved, so this
        // holder puts at most one marker on the map.
        if (mMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker());
            mMarker = mLbsmapMapview.addMarker(markerOptions);
        }
        mMarker.setPosition(latLng);
    }


}
