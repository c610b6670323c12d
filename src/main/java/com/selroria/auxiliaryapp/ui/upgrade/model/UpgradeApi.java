/*
 * Holds one UpgradeApi built on Api.BASE_URL_OFFICE when the class loads; getInstance builds a
 * service proxy from that instance's Retrofit on each call.
 */
package com.selroria.auxiliaryapp.ui.upgrade.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class UpgradeApi extends SuperBaseApiImpl {

    private static UpgradeApi api = new UpgradeApi(Api.BASE_URL_OFFICE);

    public UpgradeApi(String baseUrl) {
        super(baseUrl);
    }

    public static UpgradeRetrofitService getInstance() {
        return api.getRetrofit().create(UpgradeRetrofitService.class);
    }
}
