/*
 * Keeps one Retrofit setup bound to Api.BASE_URL_OFFICE, created when the class loads, and builds
 * order-confirmation service proxies from it.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class OrderConfirmApi extends SuperBaseApiImpl {

    private static OrderConfirmApi api = new OrderConfirmApi(Api.BASE_URL_OFFICE);

    /**
     * 说明：通过继承，统一管理retrofit
     *
     * @param baseUrl 接口基础地址
     */
    public OrderConfirmApi(String baseUrl) {
        super(baseUrl);
    }

    public static OrderConfirmRetrofitService getInstance() {
        // Each call creates a new proxy from the shared Retrofit instance.
        return api.getRetrofit().create(OrderConfirmRetrofitService.class);
    }
}
