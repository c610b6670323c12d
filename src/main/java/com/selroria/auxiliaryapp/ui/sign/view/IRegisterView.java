/*
 * Registration screen contract: the presenter reads account, password and verification code, flags
 * each field's error separately, reports success with an untyped object or failure with a message,
 * and can obtain a Context.
 */
package com.selroria.auxiliaryapp.ui.sign.view;

import android.content.Context;

import com.selroria.auxiliaryapp.IBaseView;

public interface IRegisterView extends IBaseView {
    //获取账号
    String getAccount();

    //获取密码
    String getPassword();

    //获取验证码
    String getCode();

    //设置账号错误信息
    void setAccountError(String msg);

    //设置密码错误信息
    void setPasswordError(String msg);

    //设置验证码错误信息
    void setCodeError(String msg);

    //提交成功
    void registerSuccess(Object model);

    //提交失败
    void registerFailure(String msg);

    Context getContext();
}
