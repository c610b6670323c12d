/*
 * Supplies Retrofit proxies for the add/edit address endpoints, built from one static instance
 * bound to the office base URL.
 */
package com.selroria.auxiliaryapp.ui.address.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class AddAddressApi extends SuperBaseApiImpl {
    private static AddAddressApi api = new AddAddressApi(Api.BASE_URL_OFFICE);

    public AddAddressApi(String baseUrl) {
        super(baseUrl);
    }

    /**
     * Returns the service interface, not this class; each call asks Retrofit to create a proxy.
     */
    public static AddAddressRetrofitService getInstance() {
        return api.getRetrofit().create(AddAddressRetrofitService.class);
    }
}
