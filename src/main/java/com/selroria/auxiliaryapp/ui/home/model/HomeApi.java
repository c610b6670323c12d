/*
 * Keeps one API object, built when the class loads with Api.BASE_URL_OFFICE; each getInstance call
 * creates a HomeRetrofitService from that object's Retrofit.
 */
package com.selroria.auxiliaryapp.ui.home.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class HomeApi extends SuperBaseApiImpl {

    private static HomeApi api = new HomeApi(Api.BASE_URL_OFFICE);

    public HomeApi(String baseurl) {
        super(baseurl);
    }

    public static HomeRetrofitService getInstance() {
        return api.getRetrofit().create(HomeRetrofitService.class);
    }

}
