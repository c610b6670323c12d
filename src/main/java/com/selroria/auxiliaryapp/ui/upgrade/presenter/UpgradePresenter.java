/*
 * Runs the version check for the upgrade screen and hands the outcome to the view. The request
 * goes out on an io thread, the loading dialog is shown when the stream is subscribed, and results
 * are switched to the main thread so the view can update its widgets. The dialog is dismissed on
 * both the success and the failure path.
 */
package com.selroria.auxiliaryapp.ui.upgrade.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.upgrade.contact.UpgradeContact;
import com.selroria.auxiliaryapp.ui.upgrade.model.UpgradeApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class UpgradePresenter extends SuperBasePresenterImpl<UpgradeContact.view> implements UpgradeContact.presenter{

    public UpgradePresenter(UpgradeContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        UpgradeApi.getInstance()
                .chkversion(view.getType(),view.getVersion())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the thread that called getData, because subscribeOn signals the
                        // subscription before it moves the request to the io thread; the
                        // subscription is handed to addDisposable before the dialog appears.
                        addDisposable( disposable );
                        view.showLoadingDialog("检测中");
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
                        // Failures reach the view under the throwable tag, which the view only
                        // logs; the message may be null.
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }
}
