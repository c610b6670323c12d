/*
 * Declares the order-confirmation HTTP calls, with paths relative to the base URL of the Retrofit
 * instance that creates the proxy. The cart submission sends the order list as a request body
 * serialized by the Retrofit converter, with the token in the query string. The identity check,
 * order creation and payment calls are form-encoded posts that carry the token as a form field.
 * Each call returns an Observable<CommonResponse>, so no request is sent until it is subscribed.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm.model;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.entry.OrderFormListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Ids, pay type and the balance flag are all typed as String, so callers must format them before
 * passing them in.
 */
public interface OrderConfirmRetrofitService {


    /**
     * 提交购物车订单
     */
    @POST("order/cart")
    Observable<CommonResponse> orderSubmit(@Body OrderFormListBean goods, @Query("token") String token);

    /**
     * 身份信息验证
     */
    @FormUrlEncoded
    @POST("order/identify")
    Observable<CommonResponse> identify(@Field("token") String token,
                                        @Field("name") String name,
                                        @Field("mynum") String mynum);


    /**
     * 提交订单信息
     */
    @FormUrlEncoded
    @POST("order/addorder")
    Observable<CommonResponse> addOrder(@Field("token") String token,
                                        @Field("addr_id") String addr_id,
                                        @Field("invoice_id") String invoice_id,
                                        @Field("coupon_id") String coupon_id,
                                        @Field("pay_type") String pay_type,
                                        @Field("use_balance") String use_balance,
                                        @Field("user_note") String user_note);


    /**
     * 支付订单信息
     */
    @FormUrlEncoded
    @POST("order/payment")
    Observable<CommonResponse> payment(@Field("token") String token,
                                       @Field("order_id") String order_id,
                                       @Field("pay_type") String pay_type,
                                       @Field("use_balance") String use_balance);

}
