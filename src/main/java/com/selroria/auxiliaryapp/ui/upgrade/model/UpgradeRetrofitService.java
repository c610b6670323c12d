/*
 * Declares the version check: a form-encoded POST to index/chkversion on the base URL, sending
 * type and version fields and emitting a CommonResponse.
 */
package com.selroria.auxiliaryapp.ui.upgrade.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpgradeRetrofitService {

    /**
     * @return 升级信息
     */
    @FormUrlEncoded
    @POST("index/chkversion")
    Observable<CommonResponse> chkversion(
            @Field("type") String type,
            @Field("version") String version
    );


}
