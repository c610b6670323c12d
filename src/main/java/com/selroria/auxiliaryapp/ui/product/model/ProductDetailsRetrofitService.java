/*
 * Declares the product-details request: a form-encoded POST to goods/info that carries the goods
 * id as field gid and yields an Observable of CommonResponse.
 */
package com.selroria.auxiliaryapp.ui.product.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProductDetailsRetrofitService {

    @FormUrlEncoded
    @POST("goods/info")
    Observable<CommonResponse> setProductDetails(@Field("gid") String gid);

}
