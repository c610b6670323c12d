/*
 * Loads the person screen's data for its view. getData posts the view's token to the user-info
 * endpoint, and getBanners fetches banners by the view's pid through HomeApi's service. Both run
 * the request on the io scheduler, give the subscription to the inherited addDisposable, pass the
 * response on unchanged, and deliver it on the Android main thread. Failures reach the view's
 * setError under the "throwable" tag with the exception's message.
 */
package com.selroria.auxiliaryapp.ui.person.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.home.model.HomeApi;
import com.selroria.auxiliaryapp.ui.person.contact.PersonContact;
import com.selroria.auxiliaryapp.ui.person.model.PersonApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.libs.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class PersonPresenter extends SuperBasePresenterImpl<PersonContact.view> implements PersonContact.presenter {

    public PersonPresenter(PersonContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        // The token is read from the view when getData runs. The network call itself starts only
        // at subscribe below.
        PersonApi.getInstance()
                .userinfo(view.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe fires as soon as subscribe is called, so the disposable
                        // reaches addDisposable before any response or error can arrive.
                        addDisposable(disposable);
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse commonResponse) throws Exception {
                        // Identity mapping: the view receives the raw CommonResponse and does any
                        // status checks itself.
                        return commonResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse commonResponse) throws Exception {
                        // The loading dialog is dismissed on both success and failure, so it does
                        // not outlive the request.
                        view.dismissLoadingDialog();
                        view.setData(commonResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        // Only the message text is forwarded; a throwable without a message passes
                        // null as the error.
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }

    @Override
    public void getBanners() {
        // Same pipeline as getData, but it goes through HomeApi's service and is keyed by the
        // view's pid instead of the token.
        HomeApi.getInstance()
                .getBanners(view.getPid())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse commonResponse) throws Exception {
                        return commonResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse commonResponse) throws Exception {
                        // Unlike getData, a successful banner load leaves the loading dialog
                        // alone; only the error path below dismisses it.
                        view.setBanners(commonResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                        // After the view is told, the throwable is also handed to
                        // ExceptionHelper.handleException.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

}
