/*
 * Declares the contract for the shortcut screen: the view supplies the query parameters as strings
 * and receives either a response or an error, while the presenter exposes one fetch call.
 */
package com.selroria.auxiliaryapp.ui.shortcut.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface ShortcutContact {
    public interface view extends SuperBaseView{
        String getBrandId();
        String getCatId();
        String getNeed();
        String getPage();

        void setData(CommonResponse commonResponse);
        void setError(String key,String error);
    }

    public interface presenter extends SuperBasePresenter{
        void getData();
    }
}
