/*
 * Presenter that turns the view's location text into a geocoding lookup and hands the result back
 * to the view. getData reads the location, POI flag, POI options and key from the view, and stops
 * early with a location error when the location is empty. Otherwise it runs the LBSMapApi request
 * on an IO thread and delivers the result or failure on the Android main thread.
 */
package com.selroria.auxiliaryapp.ui.map.presenter;

import com.selroria.auxiliaryapp.ui.map.bean.GeocoderBean;
import com.selroria.auxiliaryapp.ui.map.contact.LBSMapContact;
import com.selroria.auxiliaryapp.ui.map.model.LBSMapApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.tools.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LBSMapPresenter extends SuperBasePresenterImpl<LBSMapContact.view> implements LBSMapContact.presenter{

    public LBSMapPresenter(LBSMapContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        // The location is read once up front, so a value the view changes afterwards does not
        // affect this request.
        String location = view.getLocation();
        if(EmptyUtils.isEmpty(location)){
            view.setLocationError("地址异常");
        }else{
            // Every request argument comes from the view, so the view must be able to answer these
            // getters whenever getData is called.
            LBSMapApi.getInstance().geocoder(location, view.getPoi(), view.getPoiOptions(), view.getKey())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Hands the subscription to the base presenter as soon as it starts,
                            // so the presenter holds it even before any response arrives.
                            addDisposable(disposable);
                        }
                    })
                    .map(new Function<GeocoderBean, GeocoderBean>() {
                        @Override
                        public GeocoderBean apply(GeocoderBean response) throws Exception {
                            return response;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GeocoderBean>() {
                        @Override
                        public void accept(GeocoderBean response) throws Exception {
                            // Runs on the main thread because of observeOn above, so the view can
                            // update widgets directly.
                            view.setData(response);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures reach the view under the tag "throwable" with the exception
                            // message, which may be null for exceptions built without one.
                            view.setError("throwable", throwable.getMessage());
                        }
                    });
        }
    }
}
