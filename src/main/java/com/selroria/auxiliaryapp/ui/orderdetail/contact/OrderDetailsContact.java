/*
 * Declares the order-details screen contract: the view supplies the order id and token and
 * receives detail, delete and error results, while the presenter starts both requests.
 */
package com.selroria.auxiliaryapp.ui.orderdetail.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface OrderDetailsContact {
    interface view extends SuperBaseView {
        void setData(CommonResponse data);

        void setError(String apiname, String error);

        void setDelete(CommonResponse data);

        String getToken();

        String getOrderId();
    }

    interface presenter extends SuperBasePresenter {
        void getData();
        void getDelete();

    }
}
