/*
 * Declares the Retrofit endpoints for search, relative to the base URL supplied by SearchApi, each
 * returning an RxJava Observable of the parsed response.
 */
package com.selroria.auxiliaryapp.ui.search.model;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.search.bean.SearchResultBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * search is sent form-encoded: p carries the page, q the keyword, and sort and sort_asc the
 * ordering, as the presenter fills them from the view.
 */
public interface SearchRetrofitService {

    //搜索
    @FormUrlEncoded
    @POST("goods/search")
    Observable<SearchResultBean> search(@Field("p") String p,
                                        @Field("q") String q,
                                        @Field("sort") String sort,
                                        @Field("sort_asc") String sort_asc);

    //首页热搜
    @GET("index/hottag")
    Observable<CommonResponse> hottag();

    //订单提交
    @FormUrlEncoded
    @POST("order/cart")
    Observable<CommonResponse> orderSubmit(@Field("goods") String goods);
}
