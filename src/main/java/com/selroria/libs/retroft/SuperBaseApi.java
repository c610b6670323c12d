/*
 * Contract for Retrofit setup: set a converter factory and an OkHttp interceptor, each returning
 * its builder, then get the built Retrofit.
 */
package com.selroria.libs.retroft;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public interface SuperBaseApi {

    Retrofit.Builder setConverterFactory(Converter.Factory factory);

    OkHttpClient.Builder setInterceptor(Interceptor interceptor);

    Retrofit getRetrofit();
}
