/*
 * Declares the callbacks a home screen implements: a Context, plus success and failure reports for
 * banners, classification entries and the remaining home data lists.
 */
package com.selroria.auxiliaryapp.ui.home.view;

import android.content.Context;

import com.selroria.auxiliaryapp.IBaseView;
import com.selroria.auxiliaryapp.ui.home.model.AdsModel;
import com.selroria.auxiliaryapp.ui.home.model.ClassifyInfo;
import com.selroria.auxiliaryapp.ui.home.model.HomeDataModel;

import java.util.List;

public interface IHomeView extends IBaseView {

    Context getContext();

    void loadBannerSuccess(List<AdsModel> list);

    void loadBannerFailure(String msg);

    void loadClassifySuccess(List<ClassifyInfo> list);

    void loadClassifyFailure(String msg);

    void loadOthersSuccess(List<HomeDataModel> datas);

    void loadOthersFailure(String msg);

}
