/*
 * Holds one Retrofit base for the office base URL, created when the class loads; getInstance
 * builds a fresh service proxy from that shared base on each call.
 */
package com.selroria.auxiliaryapp.ui.cashier.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class CashierDeskApi extends SuperBaseApiImpl {

    /**
     * 单例Retrofit
     */
    private static CashierDeskApi api = new CashierDeskApi(Api.BASE_URL_OFFICE);


    public CashierDeskApi(String baseURL) {
        super(baseURL);
    }

    public static CashierDeskRetrofitService getInstance() {
        return api.getRetrofit().create(CashierDeskRetrofitService.class);
    }
}
