/*
 * Declares the coupon list endpoint: a form-encoded POST to coupon/lists that sends the token, p
 * and type fields and returns an Observable CommonResponse.
 */
package com.selroria.auxiliaryapp.ui.coupon.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponRetrofitService {
    @FormUrlEncoded
    @POST("coupon/lists")
    Observable<CommonResponse> couponList(@Field("token") String token, @Field("p") String p, @Field("type") String type);
}
