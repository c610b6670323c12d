/*
 * Runs the order screen's network calls (list, delete, cancel, return and confirm receipt) and
 * reports their results back to the attached view. Each method reads its request parameters from
 * the view at call time and sends the request on the IO scheduler. It shows a loading dialog once
 * subscribed and delivers the response or error on the Android main thread. Every subscription is
 * registered with the base presenter through addDisposable. Results go back through the view's
 * matching setX callback, and failures through setError with a "throwable" tag.
 */
package com.selroria.auxiliaryapp.ui.order.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.order.contact.OrderManagerContact;
import com.selroria.auxiliaryapp.ui.order.model.OrderManagerApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * OrderManager Presenter
 */

public class OrderManagerPresenter extends SuperBasePresenterImpl<OrderManagerContact.view> implements OrderManagerContact.presenter {
    /**
     * Hands the view to the base presenter, whose view field every method below reads parameters
     * from and reports to.
     */
    public OrderManagerPresenter(OrderManagerContact.view view) {
        super(view);
    }


    /**
     * 订单列表
     */
    @Override
    public void getOrder() {
        // A request is made only when both token and type are non-null; otherwise the view gets an
        // "api_message" error and no dialog is shown. The page value is not checked and goes into
        // the "p" form field as is.
        if (view.getToken() != null && view.getType() != null) {
            // The Observable is cold, so nothing is sent until subscribe is called at the end of
            // this chain.
            OrderManagerApi.getInstance().setOrder(view.getToken(), view.getType(), view.getPage())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            // Because this sits below subscribeOn, it runs on the thread that
                            // calls subscribe rather than on the IO scheduler, so the dialog is
                            // shown on the caller's thread. The disposable is registered before
                            // any response can arrive.
                            addDisposable(disposable);
                            view.showLoadingDialog("加载中");
                        }
                    })
                    .map(new Function<CommonResponse, CommonResponse>() {
                        @Override
                        public CommonResponse apply(@NonNull CommonResponse response) throws Exception {

                            return response;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonResponse>() {
                        @Override
                        public void accept(@NonNull CommonResponse response) throws Exception {

                            // observeOn above moves this onto the main thread, which the dialog
                            // and view updates need. The response is not inspected here; it is
                            // passed whole to setOrder after the dialog closes.
                            view.dismissLoadingDialog();
                            view.setOrder(response);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Network and parsing failures end here. The exception message, which
                            // may be null for exceptions created without one, is sent with the
                            // "throwable" tag, unlike the "api_message" tag used when parameters
                            // are missing.
                            view.dismissLoadingDialog();
                            view.setError("throwable", throwable.getMessage());
                        }
                    });
        } else {
            view.setError("api_message", "请求失败，请重试");
        }
    }

    @Override
    public void getDelOrder() {
        // No parameters are checked here; token and order id are read from the view and posted as
        // form fields, and Retrofit leaves a null field out of the form. The chain matches
        // getOrder except for the submitting dialog text and the setDelOrder callback.
        OrderManagerApi.getInstance().delOrder(view.getToken(), view.getOrderId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("提交中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(@NonNull CommonResponse response) throws Exception {

                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(@NonNull CommonResponse response) throws Exception {

                        view.dismissLoadingDialog();
                        view.setDelOrder(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }

    @Override
    public void getCancelOrder() {
        // Same chain as getDelOrder, posting to the cancel endpoint and reporting through
        // setCancelOrder.
        OrderManagerApi.getInstance().cancelOrder(view.getToken(),view.getOrderId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("提交中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(@NonNull CommonResponse response) throws Exception {

                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(@NonNull CommonResponse response) throws Exception {

                        view.dismissLoadingDialog();
                        view.setCancelOrder(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }

    @Override
    public void getRetreatOrder() {
        // Same chain as getDelOrder, posting to the return endpoint and reporting through
        // setRetreatOrder.
        OrderManagerApi.getInstance().retreatOrder(view.getToken(),view.getOrderId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("提交中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(@NonNull CommonResponse response) throws Exception {

                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(@NonNull CommonResponse response) throws Exception {

                        view.dismissLoadingDialog();
                        view.setRetreatOrder(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }

    @Override
    public void getConfirmDelivery() {
        // Same chain as getDelOrder, posting to the confirm-receipt endpoint and reporting through
        // setConfirmDelivery.
        OrderManagerApi.getInstance().confirmDelivery(view.getToken(),view.getOrderId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("提交中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(@NonNull CommonResponse response) throws Exception {

                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(@NonNull CommonResponse response) throws Exception {

                        view.dismissLoadingDialog();
                        // Only this success callback differs between the four order actions. Their
                        // error path is identical, so setError alone does not tell the view which
                        // action failed.
                        view.setConfirmDelivery(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }
}
