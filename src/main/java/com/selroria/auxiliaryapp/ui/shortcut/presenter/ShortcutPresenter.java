/*
 * Fetches one page of goods for the shortcut screen: getData reads category, page, brand and need
 * from the view, sends them to the goods list endpoint and reports the outcome back through the
 * view. The request runs on the IO scheduler and results are delivered on the Android main thread,
 * so setData and setError can touch widgets directly.
 */
package com.selroria.auxiliaryapp.ui.shortcut.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.shortcut.contact.ShortcutContact;
import com.selroria.auxiliaryapp.ui.shortcut.model.ShortcutApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ShortcutPresenter extends SuperBasePresenterImpl<ShortcutContact.view> implements ShortcutContact.presenter{

    public ShortcutPresenter(ShortcutContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        ShortcutApi.getInstance().getGoodsLsit(view.getCatId(),view.getPage(),view.getBrandId(),view.getNeed())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is handed to the base presenter through addDisposable
                        // as soon as it starts, before any response arrives.
                        addDisposable(disposable);
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse result) throws Exception {
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse result) throws Exception {
                        view.setData(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, whether from the network or from parsing, reaches the view
                        // under the key "throwable" with the exception message, which may be null.
                        view.setError("throwable",throwable.getMessage());
                    }
                });
    }
}
