/*
 * Defines the contract between the add/edit address screen and its presenter. When the presenter
 * starts a request, it reads form text, ids and the token through the view's getters. It then
 * returns each server response, or a message for one field, through the matching setter.
 */
package com.selroria.auxiliaryapp.ui.address.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface AddAddressContact {
    interface view extends SuperBaseView {
        String id();
        String getCity();
        String getArea();
        String getBuilding();
        String getAddress();
        String getReceiver();
        String getToken();
        String getCityId();
        String getAreaId();
        String getProvinceId();
        String getPhone();

        void setRegion(CommonResponse response);
        void setSubmit(CommonResponse response);
        void setModify(CommonResponse response);
        void setAreaInfo(CommonResponse response);
        /**
         * The presenters shown pass "throwable" as the type and the exception's message, which can
         * be null.
         */
        void setError(String type, String Message);
        void setCityError(String city);
        void setAreaError(String area);
        void setBuildingError(String building);
        void setReceiverError(String area);
        void setPhoneError(String area);
    }

    interface presenter extends SuperBasePresenter {
        void getRegion();
        void getSubmit();
        void getModify();
        void getAreaInfo();

    }
}
