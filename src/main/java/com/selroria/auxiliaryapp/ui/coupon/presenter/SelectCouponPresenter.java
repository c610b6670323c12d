/*
 * Fetches one page of coupons for its view and hands the result back. getData reads the token,
 * page and type from the view and sends the request through SelectCouponApi on an io thread. It
 * registers the subscription with the base presenter through addDisposable. It then delivers the
 * response or the failure on the Android main thread, and both paths first dismiss the view's
 * loading dialog.
 */
package com.selroria.auxiliaryapp.ui.coupon.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.coupon.contact.SelectCouponContact;
import com.selroria.auxiliaryapp.ui.coupon.model.SelectCouponApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SelectCouponPresenter extends SuperBasePresenterImpl<SelectCouponContact.view> implements SelectCouponContact.presenter {
    public SelectCouponPresenter(SelectCouponContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        // The view's token, page and type are read once, when getData runs, so a later page or
        // type change needs another getData call.
        SelectCouponApi.getInstance().couponList(view.getToken(), view.getPage(), view.getType())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the subscription starts, before the request goes out, so the
                        // base presenter holds the Disposable while the call is in flight.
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
                        // Failures reach the view under the tag "throwable" with only the
                        // exception message, and getMessage may be null.
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }
}
