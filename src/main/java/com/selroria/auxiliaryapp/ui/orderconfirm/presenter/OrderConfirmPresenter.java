/*
 * Runs the order-confirmation screen's four network calls. Each public method reads its inputs
 * from the view, builds a request through OrderConfirmApi, runs it on the io scheduler and
 * delivers the CommonResponse or the error to the view on the main thread. Identity and order
 * creation inputs are checked locally first; a failed check is reported through setError under the
 * key "api_message", and no request is sent. Network failures are reported under the key
 * "throwable". Every subscription is passed to addDisposable, and a loading dialog stays open
 * until success or error.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.orderconfirm.contact.OrderConfirmContact;
import com.selroria.auxiliaryapp.ui.orderconfirm.model.OrderConfirmApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.libs.retroft.ExceptionHelper;
import com.selroria.tools.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The view comes in through the constructor and is read as the superclass field view. Its getters
 * are called when a request is built, so the view must hold the current input at that moment.
 */
public class OrderConfirmPresenter extends SuperBasePresenterImpl<OrderConfirmContact.view> implements OrderConfirmContact.presenter {

    public OrderConfirmPresenter(OrderConfirmContact.view view) {
        super(view);
    }

    @Override
    public void getSubmit() {
        // Goods and token are read once, when this request is built; later changes in the view do
        // not affect it.
        OrderConfirmApi.getInstance().orderSubmit(view.getGoods(), view.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Because doOnSubscribe sits below subscribeOn, this callback runs on the
                        // thread that called getSubmit, not on the io scheduler, so the loading
                        // dialog is shown from the caller's thread.
                        addDisposable(disposable);
                        view.showLoadingDialog("加载中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse resultBean) throws Exception {
                        // Returns the response unchanged; no success code is checked here, so any
                        // parsed CommonResponse reaches setSubmit.
                        return resultBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse bean) throws Exception {
                        // Runs on the main thread because of observeOn. The dialog is closed
                        // before the result is handed over, just as on the error path.
                        view.dismissLoadingDialog();
                        view.setSubmit(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        // The message can be null for exceptions created without one. Its key,
                        // "throwable", keeps it apart from the "api_message" key used for local
                        // validation.
                        view.setError("throwable", throwable.getMessage());
                        // Called after the view is updated, so the dialog is already closed
                        // whatever this helper does.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getIdentify() {
        // A blank name ends the call here: no request, no loading dialog and no disposable.
        if (EmptyUtils.isEmpty(view.getName())) {
            view.setError("api_message", "姓名不能为空");
            return;
        }

        // The length check only runs when isEmpty is false. Any value that is not exactly 18
        // characters is rejected, for example a 15-character number or 18 digits with a trailing
        // space. The characters themselves are not checked.
        if (EmptyUtils.isEmpty(view.getMyNum()) || view.getMyNum().length() != 18) {
            view.setError("api_message", "生份证号码格式错误");
            return;
        }
        // Reached only after both checks pass; name and number are read from the view again, so it
        // must return the same values it gave during validation.
        OrderConfirmApi.getInstance().identify(view.getToken(), view.getName(), view.getMyNum())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("提交中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse resultBean) throws Exception {
                        return resultBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse bean) throws Exception {
                        view.dismissLoadingDialog();
                        // The response is passed on as received; the view decides from the
                        // CommonResponse whether verification succeeded.
                        view.setIdentify(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getAddOrder() {
        // The address id is the only required field. Invoice, coupon, pay type, balance flag and
        // note are sent exactly as the view returns them, empty or not.
        if (EmptyUtils.isEmpty(view.getAddrId())) {
            view.setError("api_message", "收货地址不能为空");
            return;
        }
        OrderConfirmApi.getInstance().addOrder(view.getToken(), view.getAddrId(), view.getInvoiceId(), view.getCouponId(), view.getPayType(), view.getUseBalance(), view.getUserNote())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("提交中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse resultBean) throws Exception {
                        return resultBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse bean) throws Exception {
                        view.dismissLoadingDialog();
                        view.setAddOrder(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getPayment() {
        // No local check is made here; the order id, pay type and balance flag are sent as the
        // view returns them, and the server's answer goes to setPayment.
        OrderConfirmApi.getInstance().payment(view.getToken(), view.getOrderId(), view.getPayType(), view.getUseBalance())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("加载中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse resultBean) throws Exception {
                        return resultBean;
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
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }


}
