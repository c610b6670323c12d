/*
 * Pairs a view that gives token, page and type as strings and takes back results or errors with a
 * presenter whose getData starts a load from those values.
 */
package com.selroria.auxiliaryapp.ui.voucher.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface VoucherContact {

    interface view extends SuperBaseView{
        String getToken();
        String getPage();
        String getType();

        void setData(CommonResponse commonResponse);
        void setError(String code, String msg);
    }

    interface presenter extends SuperBasePresenter{
        void getData();
    }

}
