/*
 * Login actions: a credential submit plus three third-party sign-in entry points.
 */
package com.selroria.auxiliaryapp.ui.sign.presenter;

public interface ILoginPresenter {
    //提交
    void submit();

    //使用QQ登录
    void logoByQQ();

    //使用微信登录
    void logoByWechat();

    //支付宝登录
    void logoByAlipay();
}
