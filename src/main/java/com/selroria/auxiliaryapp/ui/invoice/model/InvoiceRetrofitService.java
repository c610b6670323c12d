/*
 * Declares the invoice submission call: a form-encoded POST to invoice/add, relative to the
 * client's base URL, with eleven string fields in parameter order. The returned Observable sends
 * the request only when subscribed and emits the parsed CommonResponse.
 */
package com.selroria.auxiliaryapp.ui.invoice.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InvoiceRetrofitService {
    @FormUrlEncoded
    @POST("invoice/add")
    Observable<CommonResponse> addInvoice(@Field("type") String type, @Field("cname") String cname,
                                          @Field("inum") String inum, @Field("raddr") String raddr,
                                          @Field("tel") String tel, @Field("bankname") String bankname,
                                          @Field("banknum") String banknum, @Field("token") String token,
                                          @Field("send_tel") String send_tel, @Field("send_addr") String send_addr,
                                          @Field("send_district") String send_district);
}
