/*
 * getInstance builds the coupon service from one static LoginApi made with the office base URL,
 * asking its Retrofit to create a new service on each call.
 */
package com.selroria.auxiliaryapp.ui.voucher.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.auxiliaryapp.ui.sign.model.LoginApi;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class VoucherApi extends SuperBaseApiImpl {
    private static LoginApi api = new LoginApi(Api.BASE_URL_OFFICE);

    public VoucherApi(String baseUrl) {
        super(baseUrl);
    }

    public static VoucherRetrofitService getInstance(){
        return api.getRetrofit().create(VoucherRetrofitService.class);
    }
}
