/*
 * Supplies the registration service. One RegisterApi on the office base URL is built when the
 * class loads, and each getInstance call creates a new service proxy from it.
 */
package com.selroria.auxiliaryapp.ui.sign.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class RegisterApi extends SuperBaseApiImpl {

    private static RegisterApi api = new RegisterApi(Api.BASE_URL_OFFICE);

    public RegisterApi(String baseUrl) {
        super(baseUrl);
    }

    public static RegisterRetrofitService getInstance() {
        return api.getRetrofit().create(RegisterRetrofitService.class);
    }
}
