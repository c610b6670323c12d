/*
 * Contract for the add-address screen: the presenter reads name, phone and detailed address, fills
 * in city and phone, and reports the submit outcome.
 */
package com.selroria.auxiliaryapp.ui.address.view;

import com.selroria.auxiliaryapp.IBaseView;

public interface IAddAddressView extends IBaseView {
    //姓名
    String getRealName();
    //手机
    String getTelNum();
    //详细地址
    String getDetailedAddress();
    //设置地址
    void setCity(String city);
    //设置手机号码
    void setTelnum(String tel);
    //添加失败
    void submitFailure(String msg);
    //添加成功
    void submitSuccess();
}
