/*
 * Holds location request settings and a Tencent location listener; its one private method creates
 * a new location request with caching turned off.
 */
package com.selroria.auxiliaryapp.utils.lbs;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationRequest;

public class TencentLocationHelper {

    private String QQ;
    private String requestLevel, interval, allowCache;
    private TencentLocationListener listener;

    /**
     * disable location cache
     */
    private void disableLocationCache() {
        TencentLocationRequest.create().setAllowCache(false);
    }

}
