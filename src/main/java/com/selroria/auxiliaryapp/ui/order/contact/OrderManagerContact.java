/*
 * Sets the contract between the order list screen and its presenter. The view supplies the token,
 * status filter, page and chosen order id as strings. The presenter exposes five order requests,
 * and the view's set methods take the server replies.
 */
package com.selroria.auxiliaryapp.ui.order.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface OrderManagerContact {

    interface view extends SuperBaseView {

        String getToken();

        String getType();

        String getPage();

        String getOrderId();

        void setOrder(CommonResponse result);

        void setDelOrder(CommonResponse result);

        void setCancelOrder(CommonResponse result);

        void setRetreatOrder(CommonResponse result);

        void setConfirmDelivery(CommonResponse result);

        /**
         * message picks the kind of failure and content carries its text; the fragment handles
         * "api_message" and "throwable".
         */
        void setError(String message, String content);

    }

    interface presenter extends SuperBasePresenter {

        void getOrder();

        void getDelOrder();

        void getCancelOrder();

        void getRetreatOrder();

        void getConfirmDelivery();

    }

}
