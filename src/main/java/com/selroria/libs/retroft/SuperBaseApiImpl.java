/*
 * Collects OkHttp and Retrofit settings on two builders and builds the Retrofit once, on the first
 * getRetrofit call. Interceptors and converter factories must be added before that call, because
 * later additions change only the builders, not the built instance.
 */
package com.selroria.libs.retroft;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per instance, on its own base URL, with Gson and RxJava 2.
 */
public class SuperBaseApiImpl implements SuperBaseApi {

    private Retrofit.Builder mRetrofitBuilder;
    private OkHttpClient.Builder mClientBuilder;
    private Retrofit mRetrofit;

    public SuperBaseApiImpl(String baseUrl) {
        mClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        mRetrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    @Override
    public Retrofit.Builder setConverterFactory(Converter.Factory factory) {
        // The builder is returned so callers can chain more settings before getRetrofit.
        return mRetrofitBuilder.addConverterFactory(factory);
    }

    @Override
    public OkHttpClient.Builder setInterceptor(Interceptor interceptor) {
        return mClientBuilder.addInterceptor(interceptor);
    }

    @Override
    public Retrofit getRetrofit() {
        if (mRetrofit == null) {
            // Gson is added after any factory set earlier. Retrofit asks converter factories in
            // order, so an earlier one wins for the types it accepts.
            setConverterFactory(GsonConverterFactory.create());
            mRetrofit = mRetrofitBuilder.client(mClientBuilder.build()).build();
        }
        return mRetrofit;
    }
}
