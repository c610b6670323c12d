/*
 * Declares the login requests as Retrofit form POSTs: password login, third-party login by open
 * id, and the code-for-token exchange that LoginPresenter sends to the WX base URL. Each returns
 * an RxJava Observable that the presenters subscribe to.
 */
package com.selroria.auxiliaryapp.ui.sign.model;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.sign.bean.WXOauthBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginRetrofitService {

    //登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<CommonResponse> authLogin(
            @Field("account") String phone,
            @Field("pwd") String pwd
    );

    //三方快速登录
    @FormUrlEncoded
    @POST("user/threeLogin")
    Observable<CommonResponse> othersLogin(
            @Field("ot") String type,
            @Field("openid") String openId,
            @Field("hpic") String headPic
    );

    //微信登录获取 access_token
    @FormUrlEncoded
    @POST("oauth2/access_token")
    Observable<WXOauthBean> oauth2(
            @Field("appid") String appid,
            @Field("secret") String secret,
            @Field("code") String code,
            @Field("grant_type") String grant_type
    );
}
