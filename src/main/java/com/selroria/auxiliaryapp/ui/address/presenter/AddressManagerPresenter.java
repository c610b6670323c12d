/*
 * Drives the address list screen. getData loads the list for the current token. getDeleted and
 * getDefaultAddress act on the address whose id the view reports when they are called. Each
 * request runs on the io scheduler and registers its subscription with the base presenter. The
 * CommonResponse or the error message goes to the view on the main thread.
 */
package com.selroria.auxiliaryapp.ui.address.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.address.contact.AddressManagerContact;
import com.selroria.auxiliaryapp.ui.address.model.AddressManagerApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AddressManagerPresenter extends SuperBasePresenterImpl<AddressManagerContact.view> implements AddressManagerContact.presenter {
    public AddressManagerPresenter(AddressManagerContact.view view) {
        super(view);
    }

    /**
     * No dialog is opened here, yet both handlers call dismissLoadingDialog, so a dialog the view
     * showed before calling getData closes when the list arrives or the request fails.
     */
    @Override
    public void getData() {
        AddressManagerApi.getInstance()
                .getList(view.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registered on the calling thread, since this doOnSubscribe sits below
                        // subscribeOn.
                        addDisposable(disposable);
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse listNumResult) throws Exception {

                        return listNumResult;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse listNumResult) throws Exception {
                        view.dismissLoadingDialog();
                        // The observeOn above puts this on the main thread, so setData can fill
                        // the list widgets directly.
                        view.setData(listNumResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }

    /**
     * view.getId() is read as soon as this runs, so the view must already hold the target address
     * id; it is sent as aid together with the token.
     */
    @Override
    public void getDeleted() {
        AddressManagerApi.getInstance()
                .deleted(view.getId(), view.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        // Runs on the caller's thread before the request starts on the io
                        // scheduler, so the delete dialog is visible for the whole request.
                        view.showLoadingDialog("删除中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse listNumResult) throws Exception {

                        return listNumResult;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse listNumResult) throws Exception {
                        // The dialog is closed before the result is handed on, in both the success
                        // and error handlers.
                        view.dismissLoadingDialog();
                        view.setDeleted(listNumResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }

    /**
     * Reads the same id as getDeleted, at call time. Unlike deletion, it shows no dialog, and its
     * handlers only forward the response or the error message.
     */
    @Override
    public void getDefaultAddress() {
        AddressManagerApi.getInstance()
                .defaultAddress(view.getId(), view.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse listNumResult) throws Exception {

                        return listNumResult;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse listNumResult) throws Exception {
                        // Delivered on the main thread; any list update after the change is left
                        // to setDefaultAddress.
                        view.setDefaultAddress(listNumResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A null exception message is passed to the view unchanged.
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }
}
