/*
 * Pairs the upgrade screen's view and presenter: getData reads getType and getVersion from the
 * view and reports back through setData or setError.
 */
package com.selroria.auxiliaryapp.ui.upgrade.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface UpgradeContact {



    interface view extends SuperBaseView {
        String getType();
        String getVersion();
        void setData(CommonResponse response);
        void setError(String tag, String error);
    }

    interface presenter extends SuperBasePresenter {
        void getData();
    }


}
