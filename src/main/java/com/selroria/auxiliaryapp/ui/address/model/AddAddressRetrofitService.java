/*
 * Declares the form-encoded POST endpoints used by the add/edit address screen. Each call returns
 * an Observable that emits the server's CommonResponse, and every request sends the token as a
 * form field.
 */
package com.selroria.auxiliaryapp.ui.address.model;

import com.selroria.auxiliaryapp.data.CommonResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 新增/编辑地址
 */
public interface AddAddressRetrofitService {
    @FormUrlEncoded
    @POST("addr/region")
    Observable<CommonResponse>  region(@Field("token") String token);

    /**
     * Creates an address; the form field names here, including provice and r, are what the server
     * receives.
     */
    @FormUrlEncoded
    @POST("addr/add")
    Observable<CommonResponse>  submit(@Field("addr") String addr, @Field("token") String token,
                                     @Field("name") String name, @Field("tel") String tel,
                                     @Field("provice") String provice, @Field("city") String city,
                                     @Field("r") String r);

    /**
     * Posts to the same path as submit but sends only r, addr, token, name and tel, with no
     * province or city fields.
     */
    @FormUrlEncoded
    @POST("addr/add")
    Observable<CommonResponse>  modify(@Field("r") String r, @Field("addr") String addr,
                                     @Field("token") String token, @Field("name") String name,
                                     @Field("tel") String tel);

    /**
     * Looks up area data by name; the presenter passes the typed area text.
     */
    @FormUrlEncoded
    @POST("addr/getAreaId")
    Observable<CommonResponse>  areaInfo(@Field("token") String token, @Field("name") String name);
}
