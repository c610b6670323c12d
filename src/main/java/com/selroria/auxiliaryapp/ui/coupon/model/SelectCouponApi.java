/*
 * Holds one SelectCouponApi, built with Api.BASE_URL_OFFICE when the class loads. Each getInstance
 * call asks that shared object's Retrofit for a CouponRetrofitService implementation.
 */
package com.selroria.auxiliaryapp.ui.coupon.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class SelectCouponApi extends SuperBaseApiImpl{
    private static SelectCouponApi api = new SelectCouponApi(Api.BASE_URL_OFFICE);

    public SelectCouponApi(String baseUrl) {
        super(baseUrl);
    }

    public static CouponRetrofitService getInstance(){
        return api.getRetrofit().create(CouponRetrofitService.class);
    }
}
