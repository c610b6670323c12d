/*
 * Keeps one shared client for the office base URL, built when the class loads, and creates the
 * order-details Retrofit service from it on every getInstance call.
 */
package com.selroria.auxiliaryapp.ui.orderdetail.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class OrderDetailsApi extends SuperBaseApiImpl {

    private static OrderDetailsApi api = new OrderDetailsApi(Api.BASE_URL_OFFICE);

    public OrderDetailsApi(String baseUrl) {
        super(baseUrl);
    }

    public static OrderDetailsRetrofitService getInstance() {
        return api.getRetrofit().create(OrderDetailsRetrofitService.class);
    }
}
