package com.selroria.auxiliaryapp.ui.snapshot.contact;

import android.content.Context;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

import java.util.List;

/**
 * Contract for the photo order screen: the default address, then the order of pictures, message
 * and address.
 */
public interface SnapshotOrdersContact {

    interface view extends SuperBaseView {
        /**
         * Sent with both requests: as a form field and as the first multipart part.
         */
        String getToken();

        /**
         * Paths or content URIs of the chosen pictures.
         */
        List<String> getImages();

        String getMessage();

        /**
         * The id of the address that the screen shows, or "" when it shows none.
         */
        String getAddrId();

        /**
         * Receives the raw addr/default answer, whose addr can be null.
         */
        void setReceiverAddress(CommonResponse response);

        void setData(CommonResponse response);

        /**
         * tag is "throwable" for request failures and "api_message" for a text to show the user.
         */
        void setError(String tag, String error);
    }

    interface presenter extends SuperBasePresenter {
        void getReceiverAddress();

        /**
         * The context reads the pictures, which may be content URIs of the system picker.
         */
        void getData(Context context);
    }
}
