/*
 * Declares the product details contracts: the view supplies an id through getId and receives the
 * response or an error code and message, and the presenter offers getDetails.
 */
package com.selroria.auxiliaryapp.ui.product.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface ProductDetailsContact {
    interface  view extends SuperBaseView{
        public void setError(String errorCode, String errorMsg);

        public void setDetails(CommonResponse response);

        String getId();
    }

    interface  presenter extends SuperBasePresenter{

        void getDetails();
    }
}
