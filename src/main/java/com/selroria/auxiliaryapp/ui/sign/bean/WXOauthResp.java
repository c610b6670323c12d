package com.selroria.auxiliaryapp.ui.sign.bean;

/**
 * The WeChat SDK's sign-in answer (SendAuth.Resp) read back from its Gson form, so the fields
 * carry SendAuth.Resp's names.
 */
public class WXOauthResp {

    /**
     * Unread fields stay so the Gson form keeps every SendAuth.Resp name.
     */
    private int errCode;
    private String errStr;
    private String code;
    private String state;
    private String lang;
    private String country;

    public String getCode() {
        return code;
    }
}
