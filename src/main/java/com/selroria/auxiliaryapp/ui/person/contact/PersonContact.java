/*
 * Declares the personal page contract: the view supplies a pid and token and receives profile
 * data, banners or errors, and the presenter loads data and banners as separate requests.
 */
package com.selroria.auxiliaryapp.ui.person.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface PersonContact {
    interface view extends SuperBaseView {
        void setData(CommonResponse data);

        void setError(String apiname, String error);

        void setBanners(CommonResponse data);

        String getPid();

        String getToken();
    }

    interface presenter extends SuperBasePresenter {
        void getData();

        void getBanners();
    }
}
