/*
 * Declares the form-encoded POST to order/payment that confirms an order's payment, sending the
 * token, order id, pay type and balance flag and emitting one common response.
 */
package com.selroria.auxiliaryapp.ui.cashier.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CashierDeskRetrofitService {

    //确认支付
    @POST("order/payment")
    @FormUrlEncoded
    Observable<CommonResponse> payment(
            @Field("token") String token,
            @Field("order_id") String order_id,
            @Field("pay_type") String pay_type,
            @Field("use_balance") String use_balance
    );

}
