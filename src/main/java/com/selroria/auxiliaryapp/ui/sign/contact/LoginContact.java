/*
 * Defines the login screen's contract between view and presenter. The view hands out form input
 * and the Wx sign-in values through getters. It receives field errors, the request result, the Wx
 * authorization result and failures through setters. Both presenter methods take no arguments and
 * return nothing.
 */
package com.selroria.auxiliaryapp.ui.sign.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.sign.bean.WXOauthBean;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface LoginContact {
    interface view extends SuperBaseView {
        String getType();
        String getToken();
        String getAccount();
        String getPassword();

        String getOpenId();
        String getWxCode();
        String getHeadPic();

        void setAccountError(String message);
        void setPasswordError(String message);

        /**
         * 请求数据的返回
         */
        void setData(CommonResponse bean);



        /**
         * 微信登录返回openId的结果
         */
        void setWxOauth2(WXOauthBean bean);

        void setError(String flag, String message);
    }

    interface presenter extends SuperBasePresenter {
        void getData();

        /**
         * 获取微信登录需要的openId
         */
        void getWxOauth2();
    }
}
