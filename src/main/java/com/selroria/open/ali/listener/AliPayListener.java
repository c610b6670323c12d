package com.selroria.open.ali.listener;

import com.selroria.open.ali.bean.AuthResult;
import com.selroria.open.ali.bean.PayResult;

/**
 * Answers of the Alipay SDK, delivered by AliPayManager on the main thread.
 */
public interface AliPayListener {

    /**
     * The user authorised the sign-in; the result holds the auth code and the Alipay open id.
     */
    void onAuthResult(AuthResult authResult);

    /**
     * A payment ended, paid or not: PayResult.getResultStatus() tells which ("9000" is paid).
     */
    void onPayResult(PayResult payResult);
}
