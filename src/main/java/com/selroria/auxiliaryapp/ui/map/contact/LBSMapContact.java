/*
 * Pairs the map screen's view and presenter: the view exposes the key, location and POI query
 * options, and receives a GeocoderBean, a location error, or an error code with its message, while
 * the presenter exposes only getData.
 */
package com.selroria.auxiliaryapp.ui.map.contact;

import com.selroria.auxiliaryapp.ui.map.bean.GeocoderBean;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface LBSMapContact {
    interface view extends SuperBaseView {
        String getKey();

        String getLocation();

        String getPoi();

        String getPoiOptions();

        void setLocationError(String errorMsg);

        void setData(GeocoderBean bean);

        void setError(String code, String msg);
    }

    interface presenter extends SuperBasePresenter {
        void getData();
    }
}
