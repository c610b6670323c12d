/*
 * Declares the form POSTs for a forgotten password, an SMS code, binding a phone to an account and
 * changing a password, all answered with CommonResponse Observables; ResetPresenter calls each
 * one.
 */
package com.selroria.auxiliaryapp.ui.sign.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * authCode posts to the same sms/send path with the same fields as
 * RegisterRetrofitService.authCode. modify takes token and uid first while ubind takes them last,
 * so callers must follow each declaration's argument order.
 */
public interface ResetRetrofitService {

    //忘记密码
    @FormUrlEncoded
    @POST("user/forgot")
    Observable<CommonResponse> forgot(
            @Field("account") String phone,
            @Field("pwd") String pwd,
            @Field("code") String code
    );

    //获取验证码
    @FormUrlEncoded
    @POST("sms/send")
    Observable<CommonResponse> authCode(
            @Field("type") String type,
            @Field("mobile") String phone
    );

    //绑定手机号
    @FormUrlEncoded
    @POST("user/ubind")
    Observable<CommonResponse> ubind(
            @Field("account") String phone,
            @Field("pwd") String pwd,
            @Field("code") String code,
            @Field("uid") String uid,
            @Field("token") String token
    );

    //修改密码
    @FormUrlEncoded
    @POST("user/chgpwd")
    Observable<CommonResponse> modify(
            @Field("token") String token,
            @Field("uid") String uid,
            @Field("opwd") String opwd,
            @Field("pwd") String pwd
    );
}
