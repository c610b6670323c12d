/*
 * Declares the person-screen HTTP endpoints for Retrofit. One is a GET of banners keyed by a pid
 * query parameter. The other is a form-encoded POST that sends the token to user/userinfo. Each
 * returns an RxJava Observable of CommonResponse.
 */
package com.selroria.auxiliaryapp.ui.person.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PersonRetrofitService {
    /**
     * 获取banner列表
     *
     * @param pid 参数
     */
    @GET("index/banner")
    Observable<CommonResponse> getBanners(@Query("pid") String pid);

    /**
     * 获取用户信息
     *
     * @param token 参数
     */
    @FormUrlEncoded
    @POST("user/userinfo")
    Observable<CommonResponse> userinfo(@Field("token") String token);

}
