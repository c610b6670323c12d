/*
 * Keeps one static client on the office base URL, created at class load. Each getInstance call
 * creates a new ShortcutRetrofitService proxy from its Retrofit.
 */
package com.selroria.auxiliaryapp.ui.shortcut.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class ShortcutApi extends SuperBaseApiImpl {

    private static ShortcutApi api = new ShortcutApi(Api.BASE_URL_OFFICE);

    public ShortcutApi(String baseUrl) {
        super(baseUrl);
    }

    public static ShortcutRetrofitService getInstance(){
        return api.getRetrofit().create(ShortcutRetrofitService.class);
    }
}
