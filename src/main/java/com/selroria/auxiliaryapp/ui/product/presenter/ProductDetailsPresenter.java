/*
 * Loads one product's details for a view and hands the outcome back to it. getDetails reads the id
 * from the view, runs the goods/info request on the io scheduler and delivers the response or the
 * error on the main thread. The subscription is registered with the base presenter through
 * addDisposable. The view's loading dialog opens when the request starts and closes on success or
 * failure.
 */
package com.selroria.auxiliaryapp.ui.product.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.product.contact.ProductDetailsContact;
import com.selroria.auxiliaryapp.ui.product.model.ProductDetailsApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ProductDetailsPresenter extends SuperBasePresenterImpl<ProductDetailsContact.view> implements ProductDetailsContact.presenter {
    public ProductDetailsPresenter(ProductDetailsContact.view view) {
        super(view);
    }

    @Override
    public void getDetails() {
        // Only a null id is caught here; it reports an api_message error to the view and sends no
        // request.
        if (view.getId() == null) {
            view.setError("api_message", "商品信息异常");
        } else {
            ProductDetailsApi.getInstance().setProductDetails(view.getId())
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
                        public CommonResponse apply(CommonResponse commonResponse) throws Exception {
                            return commonResponse;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonResponse>() {
                        @Override
                        public void accept(CommonResponse commonResponse) throws Exception {
                            view.dismissLoadingDialog();
                            view.setDetails(commonResponse);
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
}
