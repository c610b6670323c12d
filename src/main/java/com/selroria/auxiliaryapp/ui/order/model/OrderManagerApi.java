/*
 * Exposes the order endpoints through one shared client for the office base URL, created once when
 * the class loads.
 */
package com.selroria.auxiliaryapp.ui.order.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

/**
 * Order Manager Api
 */

public class OrderManagerApi extends SuperBaseApiImpl {
    private static OrderManagerApi api = new OrderManagerApi(Api.BASE_URL_OFFICE);

    public OrderManagerApi(String baseUrl) {
        super(baseUrl);
    }

    /**
     * 获取请求网络的服务,在需要请求的类中调用
     *
     * @return OrderManagerRetrofitService网络请求服务
     */
    public static OrderManagerRetrofitService getInstance() {
        // Builds a new service proxy from the shared client's Retrofit on every call.
        return api.getRetrofit().create(OrderManagerRetrofitService.class);
    }
}
