/*
 * Declares the MVP contract for the order confirmation screen. The presenter's four request
 * methods take no arguments, so the inputs they need can only come from the view's getters: token,
 * name, address, coupon, invoice, note, balance flag, quantity, order id, pay type and goods.
 * Results return through the matching set callbacks, and failures return through setError with a
 * separate code and message.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm.contact;

import com.google.gson.JsonObject;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.entry.OrderFormListBean;
import com.selroria.auxiliaryapp.entry.SuccessBean;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface OrderConfirmContact {

    interface view extends SuperBaseView {
        void setIdentify(CommonResponse<Object> commonResponse);

        void setAddOrder(CommonResponse<String> addResponse);

        void setSubmit(CommonResponse<SuccessBean> mSubmitResponse);

        void setPayment(CommonResponse<JsonObject> mAipPayment);

        void setError(String code, String msg);

        String getToken();

        String getName();

        String getAddrId();

        String getCouponId();

        String getInvoiceId();

        String getUserNote();

        String getUseBalance();

        String getMyNum();

        String getOrderId();

        String getPayType();

        OrderFormListBean getGoods();
    }

    interface presenter extends SuperBasePresenter {
        void getIdentify();

        void getAddOrder();

        void getSubmit();

        void getPayment();
    }

}
