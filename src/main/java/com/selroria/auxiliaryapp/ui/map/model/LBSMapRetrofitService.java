/*
 * Declares two GET endpoints under the map base URL, each returning an RxJava Observable of the
 * parsed response body. Every parameter is a query string passed as given, so values such as
 * page_size and page_index must be formatted by the caller. A null value leaves that parameter out
 * of the URL, and both requests carry the key parameter.
 */
package com.selroria.auxiliaryapp.ui.map.model;

import com.selroria.auxiliaryapp.ui.map.bean.GeocoderBean;
import com.selroria.auxiliaryapp.ui.map.bean.MapResultBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LBSMapRetrofitService {
    /**
     *  腾讯地图逆地址解析
     * @param location 位置信息
     * @param get_poi 是否返回poi列表
     */
    @GET("ws/geocoder/v1/")
    Observable<GeocoderBean> geocoder(
            @Query("location") String location,
            @Query("get_poi") String get_poi,
            @Query("poi_options") String poi_options,
            @Query("key") String key);

    /**
     * 腾讯地图POI搜索
     */
    @GET("ws/place/v1/search")
    Observable<MapResultBean> search(
            @Query("keyword") String keyword,
            @Query("boundary") String boundary,
            @Query("orderby") String orderby,
            @Query("page_size") String page_size,
            @Query("page_index") String page_index,
            @Query("key") String key);
}
