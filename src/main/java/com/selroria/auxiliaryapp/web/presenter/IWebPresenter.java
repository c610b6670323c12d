/*
 * Contract for a presenter whose setConfig applies the settings of the web view it controls.
 */
package com.selroria.auxiliaryapp.web.presenter;

public interface IWebPresenter {

    /**
     * 初始化化IWebView设置
     */
    void setConfig();
}
