/*
 * Supplies the product-details Retrofit service from one shared client, built at class load on
 * Api.BASE_URL_OFFICE.
 */
package com.selroria.auxiliaryapp.ui.product.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class ProductDetailsApi extends SuperBaseApiImpl {
    private static ProductDetailsApi api = new ProductDetailsApi(Api.BASE_URL_OFFICE);

    public ProductDetailsApi(String baseUrl) {
        super(baseUrl);
    }

    /**
     * Each call makes a fresh service proxy from the shared client's Retrofit.
     */
    public static ProductDetailsRetrofitService getInstance() {
        return api.getRetrofit().create(ProductDetailsRetrofitService.class);
    }
}
