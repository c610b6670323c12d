/*
 * Declares three GET endpoints relative to the Retrofit base URL, each emitting one
 * CommonResponse; only the banner call sends a pid query parameter.
 */
package com.selroria.auxiliaryapp.ui.home.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeRetrofitService {

    @GET("index/banner")
    Observable<CommonResponse> getBanners(@Query("pid") String pid);

    @GET("index/index")
    Observable<CommonResponse> getHotsales();

    @GET("comment/goodlist")
    Observable<CommonResponse> getDynamic();

}
