/*
 * Sends a payment request built from the view's current inputs and reports the outcome back to the
 * view, with a loading dialog shown while it runs. The request goes through the order-confirm
 * API's service, runs on the IO scheduler and delivers its result on the main thread. Each
 * subscription is registered with the base presenter's disposables, so the base presenter can
 * cancel it.
 */
package com.selroria.auxiliaryapp.ui.cashier.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.cashier.contact.CashierDeskContact;
import com.selroria.auxiliaryapp.ui.orderconfirm.model.OrderConfirmApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.libs.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CashierDeskPresenter extends SuperBasePresenterImpl<CashierDeskContact.view>
        implements CashierDeskContact.presenter {

    public CashierDeskPresenter(CashierDeskContact.view view) {
        super(view);
    }

    @Override
    public void getPayment() {
        // The four view getters are read on the calling thread while the call is built, before any
        // scheduler switch.
        OrderConfirmApi.getInstance()
                .payment(
                        view.getToken(),
                        view.getOrderId(),
                        view.getPayType(),
                        view.getUseBalance()
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // subscribeOn sits upstream of this, so it runs on the thread that called
                    // getPayment. That thread must therefore be the main thread for the dialog to
                    // show.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("加载中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse response) throws Exception {
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse bean) throws Exception {
                        view.dismissLoadingDialog();
                        view.setPayment(bean);
                    }
                }, new Consumer<Throwable>() {
                    // The key is always the literal string throwable, and the message can be null
                    // for exceptions that carry none. ExceptionHelper gets the raw throwable after
                    // the view has been told.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
