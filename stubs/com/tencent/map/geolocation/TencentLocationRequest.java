/*
 * Stand-in for the Tencent location SDK (a device, not rebuilt): the request's settings.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    private long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /**
     * This setter and the next two ignore their argument here. The SDK keeps each one as a setting
     * of the request.
     */
    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allow) {
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allow) {
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
