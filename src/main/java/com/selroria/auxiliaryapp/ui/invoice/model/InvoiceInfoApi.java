/*
 * Builds one Retrofit client for the office base URL when the class loads; each getInstance call
 * creates a new service proxy that shares that client.
 */
package com.selroria.auxiliaryapp.ui.invoice.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class InvoiceInfoApi extends SuperBaseApiImpl {
    private static InvoiceInfoApi api = new InvoiceInfoApi(Api.BASE_URL_OFFICE);

    public InvoiceInfoApi(String baseUrl) {
        super(baseUrl);
    }

    /**
     * 获取接口服务
     */
    public static InvoiceRetrofitService getInstance() {
        return api.getRetrofit().create(InvoiceRetrofitService.class);
    }
}
