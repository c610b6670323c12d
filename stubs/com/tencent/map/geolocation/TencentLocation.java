/*
 * Stand-in for the Tencent location SDK (a device, not rebuilt): a reported position.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {

    String getCity();

    double getLatitude();

    double getLongitude();
}
