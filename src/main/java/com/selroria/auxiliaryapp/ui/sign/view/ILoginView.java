/*
 * Login screen contract: the presenter pulls the typed account and password, marks field errors,
 * reports the outcome, and can obtain an Android Context.
 */
package com.selroria.auxiliaryapp.ui.sign.view;

import android.content.Context;

import com.selroria.auxiliaryapp.IBaseView;

public interface ILoginView extends IBaseView {
    //获取登录账号
    String getAccount();

    //获取登录密码
    String getPassword();

    //设置账号错误信息
    void setAccountError(String msg);

    //设置密码错误信息
    void setPasswordError(String msg);

    //登录失败返回信息
    void loginFailure(String msg);

    //登录成功返回信息
    void loginSuccess(Object e);

    Context getContext();
}
