package com.selroria.auxiliaryapp.ui.sign.bean;

/**
 * WeChat's oauth2/access_token answer: the access token and the user's open id.
 */
public class WXOauthBean {

    /**
     * Field names are WeChat's JSON keys. Renaming them breaks parsing.
     */
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
