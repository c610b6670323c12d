package com.selroria.open.qq.bean;

/**
 * The QQ sign-in answer (the JSON the SDK hands to onComplete): the access token and the user's
 * open id.
 */
public class QQUserBean {

    /**
     * Field names follow the keys of the SDK's JSON, so renaming them stops the mapping.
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
