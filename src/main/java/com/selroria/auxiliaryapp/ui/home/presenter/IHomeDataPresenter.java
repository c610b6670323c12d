/*
 * Three home-screen loads returning nothing; results reach the view through callbacks.
 */
package com.selroria.auxiliaryapp.ui.home.presenter;

/**
 * 主页数据获取
 */
public interface IHomeDataPresenter {
    void loadBanner();

    void loadClassify();

    void loadOthers();
}
