/*
 * Stand-in for the Tencent location SDK (a device, not rebuilt). The device's position is a
 * setting: the system property "shop.location" as "latitude,longitude,city" (by default a point in
 * Shenzhen). Each request reports it at once and then once per interval.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager mInstance;
    private final Map<TencentLocationListener, Runnable> mUpdates = new HashMap<>();
    private Handler mHandler;

    public static TencentLocationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TencentLocationManager();
        }
        return mInstance;
    }

    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        mHandler = new Handler(looper);
        final String[] position = System.getProperty("shop.location", "22.5405,113.9345,深圳市").split(",");
        final TencentLocation location = new TencentLocation() {
            @Override
            public String getCity() {
                return position[2];
            }

            @Override
            public double getLatitude() {
                return Double.parseDouble(position[0]);
            }

            @Override
            public double getLongitude() {
                return Double.parseDouble(position[1]);
            }
        };
        Runnable report = new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location, 0, "OK");
                mHandler.postDelayed(this, request.getInterval());
            }
        };
        mUpdates.put(listener, report);
        mHandler.post(report);
        // Always returns 0 (registered) and never fails here. The SDK returns a non-zero code when
        // it cannot register, such as when the key is wrong.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable report = mUpdates.remove(listener);
        if (report != null) {
            mHandler.removeCallbacks(report);
        }
    }
}
