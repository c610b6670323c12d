/*
 * Defines the contract between the address list screen and its presenter. The presenter reads the
 * token and the selected address id from the view. Each request's response comes back through its
 * own setter.
 */
package com.selroria.auxiliaryapp.ui.address.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface AddressManagerContact {

    interface view extends SuperBaseView {
        String getId();
        String getToken();

        void setDeleted(CommonResponse response);
        void setData(CommonResponse response);
        void setError(String type, String Message);
        void setDefaultAddress(CommonResponse response);
    }

    interface  presenter extends SuperBasePresenter {
        void getData();
        void getDeleted();
        void getDefaultAddress();
    }
}
