/*
 * Defines the registration contract. The view supplies account, password and code through getters
 * and receives per-field errors, the registration result, the code result and failures. The
 * presenter offers two no-argument actions: one for the data and one for the code.
 */
package com.selroria.auxiliaryapp.ui.sign.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface RegisterContact {
    interface view extends SuperBaseView {
        String getType();

        String getToken();

        String getAccount();

        String getPassword();

        String getCode();

        void setAccountError(String message);

        void setPasswordError(String message);

        void setCodeError(String message);

        void setData(CommonResponse bean);

        void setCode(CommonResponse bean);

        void setError(String flag, String message);
    }

    interface presenter extends SuperBasePresenter {
        void getData();
        void getCode();
    }
}
