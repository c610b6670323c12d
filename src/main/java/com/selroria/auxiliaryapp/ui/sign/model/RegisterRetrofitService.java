/*
 * Declares the two form POSTs of sign-up, requesting an SMS code and registering with that code,
 * each answered as a CommonResponse Observable.
 */
package com.selroria.auxiliaryapp.ui.sign.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The token field is sent as given; RegisterPresenter does not check it before calling register.
 */
public interface RegisterRetrofitService {

    //获取验证码
    @FormUrlEncoded
    @POST("sms/send")
    Observable<CommonResponse> authCode(
            @Field("type") String type,
            @Field("mobile") String phone
    );

    //注册
    @FormUrlEncoded
    @POST("user/register")
    Observable<CommonResponse> register(
            @Field("account") String phone,
            @Field("code") String code,
            @Field("pwd") String pwd,
            @Field("token") String token
    );
}
