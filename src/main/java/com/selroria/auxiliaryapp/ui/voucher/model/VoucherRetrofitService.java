/*
 * Declares the form-encoded POST to coupon/lists; token, page and type all travel as strings and
 * the answer is a CommonResponse stream.
 */
package com.selroria.auxiliaryapp.ui.voucher.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VoucherRetrofitService {

    @POST("coupon/lists")
    @FormUrlEncoded
    Observable<CommonResponse> couponList(
            @Field("token") String token,
            @Field("p") String page,
            @Field("type") String type
    );

}
