/*
 * Declares the form-encoded POST endpoints behind the address list. One fetches all addresses for
 * a token; the other two delete, or mark as default, the address identified by aid.
 */
package com.selroria.auxiliaryapp.ui.address.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 地址管理: 列表/删除/设置默认
 */
public interface AddressManagerRetrofitService {
    @FormUrlEncoded
    @POST("addr/lists")
    Observable<CommonResponse> getList(@Field("token") String token);

     @FormUrlEncoded
     @POST("addr/del")
     Observable<CommonResponse> deleted(@Field("aid") String aid, @Field("token") String token);

    @FormUrlEncoded
    @POST("addr/tag")
    Observable<CommonResponse> defaultAddress(@Field("aid") String aid, @Field("token") String token);
}
