/*
 * Supplies the password and account service from one ResetApi on the office base URL, built once
 * at class load; each getInstance call creates a new proxy.
 */
package com.selroria.auxiliaryapp.ui.sign.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class ResetApi extends SuperBaseApiImpl {

    private static ResetApi api = new ResetApi(Api.BASE_URL_OFFICE);

    public ResetApi(String baseUrl) {
        super(baseUrl);
    }

    public static ResetRetrofitService getInstance() {
        return api.getRetrofit().create(ResetRetrofitService.class);
    }
}
