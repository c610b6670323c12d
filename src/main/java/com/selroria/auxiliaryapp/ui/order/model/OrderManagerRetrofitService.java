package com.selroria.auxiliaryapp.ui.order.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Order Manager Retrofit Service
 */

public interface OrderManagerRetrofitService {

    /* 订单列表 */
    @FormUrlEncoded
    @POST("order/lists")
    Observable<CommonResponse> setOrder(@Field("token") String token,
                                        @Field("type") String type,
                                        @Field("p") String p);

    /* 删除订单 */
    @FormUrlEncoded
    @POST("order/delorder")
    Observable<CommonResponse> delOrder(@Field("token") String token,
                                        @Field("order_id") String order_id);

    /* 取消订单 */
    @FormUrlEncoded
    @POST("order/cancelorder")
    Observable<CommonResponse> cancelOrder(@Field("token") String token,
                                           @Field("order_id") String order_id);

    /* 退货 */
    @FormUrlEncoded
    @POST("order/retreatorder")
    Observable<CommonResponse> retreatOrder(@Field("token") String token,
                                            @Field("order_id") String order_id);

    /* 确认收货 */
    @FormUrlEncoded
    @POST("order/confirmDelivery")
    Observable<CommonResponse> confirmDelivery(@Field("token") String token,
                                               @Field("order_id") String order_id);
}
