package com.selroria.auxiliaryapp.ui.snapshot.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 拍照下单: 默认地址/提交
 */
public interface SnapshotOrdersRetrofitService {
    /**
     * The user's default address, as {addr: ReceiverAddressBean or null}.
     */
    @FormUrlEncoded
    @POST("addr/default")
    Observable<CommonResponse> defaultAddress(@Field("token") String token);

    /**
     * Posts the photo order as multipart: plain text parts token, message and addr_id, and one
     * file part "images[]" per picture.
     */
    @Multipart
    @POST("order/snapshot")
    Observable<CommonResponse> snapshot(@Part("token") RequestBody token,
                                        @Part("message") RequestBody message,
                                        @Part("addr_id") RequestBody addrId,
                                        @Part List<MultipartBody.Part> images);
}
