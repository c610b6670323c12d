package com.selroria.auxiliaryapp.ui.sign.bean;

/**
 * Answer of sms/send: the token of the SMS session, sent back with the code.
 */
public class AuthCodeBean {

    /**
     * Keep this until the code is sent, because the two go back together.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
