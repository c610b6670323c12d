/*
 * Describes one form-encoded POST to goods/list that sends category, page, brand and need fields
 * and emits the parsed response as an Observable.
 */
package com.selroria.auxiliaryapp.ui.shortcut.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShortcutRetrofitService {

    @FormUrlEncoded
    @POST("goods/list")
    Observable<CommonResponse> getGoodsLsit(@Field("cat_id") String cat_id, @Field("p") String p, @Field("brand_id") String brand_id, @Field("need") String need);
}
