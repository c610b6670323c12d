/*
 * Contract for the cashier desk payment screen: the view supplies the token, order id, pay type
 * and balance flag as strings, and gets back either the payment response or a keyed error message.
 */
package com.selroria.auxiliaryapp.ui.cashier.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface CashierDeskContact {
    interface view extends SuperBaseView {

        String getToken();

        String getOrderId();

        String getPayType();

        String getUseBalance();

        void  setPayment(CommonResponse bean);

        void setError(String key, String msg);

    }

    interface presenter extends SuperBasePresenter {

        void getPayment();
    }
}
