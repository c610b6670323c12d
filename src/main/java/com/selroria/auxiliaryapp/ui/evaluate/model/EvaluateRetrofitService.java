/*
 * Declares the comment submission endpoint: one form-encoded POST to comment/add carrying token,
 * gid, tag, rank, content and order_id as strings, answered as an Observable CommonResponse.
 */
package com.selroria.auxiliaryapp.ui.evaluate.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EvaluateRetrofitService {
    @FormUrlEncoded
    @POST("comment/add")
    Observable<CommonResponse> submitComment(@Field("token") String token, @Field("gid") String gid, @Field("tag") String tag
            , @Field("rank") String rank, @Field("content") String content, @Field("order_id") String order_id);
}
