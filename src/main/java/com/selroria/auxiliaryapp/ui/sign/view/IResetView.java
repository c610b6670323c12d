/*
 * View contract for a screen that supplies an account, password and code, shows an error for each
 * field, receives the success result or failure message, and exposes getAimTag.
 */
package com.selroria.auxiliaryapp.ui.sign.view;

import android.content.Context;

import com.selroria.auxiliaryapp.IBaseView;

public interface IResetView extends IBaseView {
    String getAccount();

    String getPassword();

    String getCode();

    void setAccountError(String error);

    void setPasswordError(String error);

    void setCodeError(String error);

    Context getContext();

    void resetSuccess(Object result);

    void resetFailure(String error);

    int getAimTag();
}
