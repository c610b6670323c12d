/*
 * Defines the contract for the invoice form screen: the view supplies eleven form values as
 * strings, the presenter's getData reads them, and the view then receives either the server's
 * CommonResponse through setData or a tagged message through setError.
 */
package com.selroria.auxiliaryapp.ui.invoice.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface InvoiceContact {

    interface view extends SuperBaseView {
        String getType();

        String getCName();

        String getINum();

        String getRAddr();

        String getTel();

        String getBankname();

        String getBanknum();

        String getToken();

        String getSendTel();

        String getSendAddr();

        String getSendDistrict();

        void setData(CommonResponse data);

        void setError(String tag, String error);
    }

    interface presenter extends SuperBasePresenter {
        void getData();
    }
}
