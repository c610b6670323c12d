/*
 * Builds a login service whose base URL depends on the type passed in; each getInstance call makes
 * a fresh LoginApi, stores it in api, then creates the service from its Retrofit.
 */
package com.selroria.auxiliaryapp.ui.sign.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class LoginApi extends SuperBaseApiImpl {

    private static LoginApi api = null;
    public static final int API_TYPE_AUTH = 0;
    public static final int API_TYPE_WX = 1;

    public LoginApi(String baseUrl) {
        super(baseUrl);
    }

    public static LoginRetrofitService getInstance(int type) {
        if (type == API_TYPE_AUTH) {
            api = new LoginApi(Api.BASE_URL_OFFICE);
        } else if (type == API_TYPE_WX) {
            api = new LoginApi(Api.BASE_URL_WX);
        }
        return api.getRetrofit().create(LoginRetrofitService.class);
    }
}
