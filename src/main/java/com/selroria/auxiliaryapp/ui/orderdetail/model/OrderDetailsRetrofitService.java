/*
 * Declares two form-encoded POST endpoints, order/info and order/delorder; each sends order_id and
 * token as form fields and emits the server's reply as one CommonResponse.
 */
package com.selroria.auxiliaryapp.ui.orderdetail.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderDetailsRetrofitService {


    @POST("order/info")
    @FormUrlEncoded
    Observable<CommonResponse> orderInfo(@Field("order_id") String order_id,@Field("token") String toke);

    @POST("order/delorder")
    @FormUrlEncoded
    Observable<CommonResponse> orderDelete(@Field("order_id") String order_id,@Field("token") String toke);
}
