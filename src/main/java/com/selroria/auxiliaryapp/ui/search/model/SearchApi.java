/*
 * Builds one shared client for Api.BASE_URL_OFFICE at class load; getInstance creates a
 * SearchRetrofitService proxy from its Retrofit on each call.
 */
package com.selroria.auxiliaryapp.ui.search.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class SearchApi extends SuperBaseApiImpl {
    private static SearchApi api = new SearchApi(Api.BASE_URL_OFFICE);

    public SearchApi(String baseUrl) {
        super(baseUrl);
    }

    public static SearchRetrofitService getInstance(){
        return api.getRetrofit().create(SearchRetrofitService.class);
    }
}
