/*
 * Pairs the POI search screen's view and presenter: the view exposes the key, keyword and page
 * index as strings and receives a MapResultBean or an error code with its message.
 */
package com.selroria.auxiliaryapp.ui.map.contact;

import com.selroria.auxiliaryapp.ui.map.bean.MapResultBean;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface LBSSearchContact {

    interface view extends SuperBaseView {
        String getKey();

        String getKeyword();

        String getPage_index();

        void setData(MapResultBean bean);

        void setError(String code, String msg);
    }

    interface presenter extends SuperBasePresenter {
        void getData();
    }
}
