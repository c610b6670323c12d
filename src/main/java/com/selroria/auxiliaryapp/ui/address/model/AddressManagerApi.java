/*
 * Supplies Retrofit proxies for the address list endpoints from one static instance bound to the
 * office base URL. getInstance returns a new proxy of the service interface each time, not this
 * class.
 */
package com.selroria.auxiliaryapp.ui.address.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class AddressManagerApi extends SuperBaseApiImpl {
    private static AddressManagerApi api = new AddressManagerApi(Api.BASE_URL_OFFICE);

    public AddressManagerApi(String baseUrl) {
        super(baseUrl);
    }

    public static AddressManagerRetrofitService getInstance() {
        return api.getRetrofit().create(AddressManagerRetrofitService.class);
    }
}
