/*
 * Builds one shared API client for Api.BASE_URL_MAP when the class loads; getInstance asks its
 * Retrofit for a new LBSMapRetrofitService proxy on each call.
 */
package com.selroria.auxiliaryapp.ui.map.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class LBSMapApi extends SuperBaseApiImpl {
    public LBSMapApi(String baseUrl) {
        super(baseUrl);
    }

    private static LBSMapApi api = new LBSMapApi(Api.BASE_URL_MAP);

    public static LBSMapRetrofitService getInstance(){
        return api.getRetrofit().create(LBSMapRetrofitService.class);
    }
}
