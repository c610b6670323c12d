/*
 * Holds one instance, built when the class loads, for the office base URL; each getInstance call
 * asks that instance's Retrofit to create a SnapshotOrdersRetrofitService proxy.
 */
package com.selroria.auxiliaryapp.ui.snapshot.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

/**
 * Photo order API bound to the office base URL.
 */
public class SnapshotOrdersApi extends SuperBaseApiImpl {
    private static SnapshotOrdersApi api = new SnapshotOrdersApi(Api.BASE_URL_OFFICE);

    public SnapshotOrdersApi(String baseUrl) {
        super(baseUrl);
    }

    public static SnapshotOrdersRetrofitService getInstance() {
        return api.getRetrofit().create(SnapshotOrdersRetrofitService.class);
    }
}
