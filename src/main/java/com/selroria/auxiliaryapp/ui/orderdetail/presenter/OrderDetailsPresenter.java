/*
 * Runs the order-detail and delete-order requests for the view. Each request reads the order id
 * and token from the view, performs the call on the IO scheduler, passes its subscription to the
 * base presenter's addDisposable, and delivers the response or error message on the Android main
 * thread. On both success and failure, dismissLoadingDialog is called first, then the result goes
 * to setData, setDelete or setError.
 */
package com.selroria.auxiliaryapp.ui.orderdetail.presenter;

import android.util.Log;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.orderdetail.contact.OrderDetailsContact;
import com.selroria.auxiliaryapp.ui.orderdetail.model.OrderDetailsApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailsPresenter extends SuperBasePresenterImpl<OrderDetailsContact.view>
        implements OrderDetailsContact.presenter {

    public OrderDetailsPresenter(OrderDetailsContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        Log.e("sos", "view.getOrderId()=" + view.getOrderId());
        // The id and token are read once, while the chain is built on the calling thread; later
        // changes in the view do not reach a request already sent.
        OrderDetailsApi.getInstance().orderInfo(view.getOrderId(),view.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is registered as soon as it starts, before any
                        // response, so the base presenter holds it for the whole time the request
                        // is pending.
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
                        view.dismissLoadingDialog();
                        view.setData(commonResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        // Both requests report errors with the same "throwable" label, so this
                        // argument alone does not tell a detail failure from a delete failure; the
                        // message can be null.
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }
    @Override
    public void getDelete() {
        OrderDetailsApi.getInstance().orderDelete(view.getOrderId(),view.getToken())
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
                        view.dismissLoadingDialog();
                        // The raw response goes to the view unchecked; deciding whether the
                        // deletion succeeded is left to setDelete.
                        view.setDelete(commonResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                    }
                });

    }

    
}
