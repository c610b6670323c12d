/*
 * Builds clients for the person endpoints. One static instance, bound to the office base URL,
 * supplies the shared Retrofit. Each getInstance call asks that Retrofit to create a
 * PersonRetrofitService proxy.
 */
package com.selroria.auxiliaryapp.ui.person.model;

import com.selroria.auxiliaryapp.constants.Api;
import com.selroria.libs.retroft.SuperBaseApiImpl;

public class PersonApi extends SuperBaseApiImpl {

    private static PersonApi api = new PersonApi(Api.BASE_URL_OFFICE);

    /**
     * 继承自父类的构造方法
     *
     * @param baseUrl http接口基地址（host）
     */
    public PersonApi(String baseUrl) {
        super(baseUrl);
    }

    /**
     * 通过静态方法获取RetrofitService实例
     *
     * @return RetrofitService实例
     */
    public static PersonRetrofitService getInstance(){
        return api.getRetrofit().create(PersonRetrofitService.class);
    }
}
