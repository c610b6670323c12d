/*
 * Pairs the select-coupon view and presenter: the presenter exposes getData, while the view
 * supplies request values and takes back a response or an error.
 */
package com.selroria.auxiliaryapp.ui.coupon.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface SelectCouponContact {

    interface presenter extends SuperBasePresenter {

        void getData();

    }

    interface view extends SuperBaseView {

        String getToken();

        String getType();

        String getPage();

        void setData(CommonResponse response);

        void setError(String tag, String error);
    }
}
