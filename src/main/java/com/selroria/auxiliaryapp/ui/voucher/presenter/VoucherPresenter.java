/*
 * Runs one coupon-list request per getData call, using the token, page and type the view gives at
 * that moment, so the view must set its page first. The request runs on the io scheduler and the
 * result comes back on the Android main thread. A response goes to setData whatever its status; a
 * thrown error goes to setError with the code "throwable".
 */
package com.selroria.auxiliaryapp.ui.voucher.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.voucher.contact.VoucherContact;
import com.selroria.auxiliaryapp.ui.voucher.model.VoucherApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.libs.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class VoucherPresenter extends SuperBasePresenterImpl<VoucherContact.view> implements VoucherContact.presenter {

    public VoucherPresenter(VoucherContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        VoucherApi.getInstance()
                .couponList(
                        view.getToken(),
                        view.getPage(),
                        view.getType()
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is handed to the base presenter through addDisposable
                        // as soon as it starts.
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
                        view.setData(commonResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is told first, so spinners stop and the page is lowered before
                        // ExceptionHelper sees the error.
                        view.setError("throwable", throwable.getMessage());
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
