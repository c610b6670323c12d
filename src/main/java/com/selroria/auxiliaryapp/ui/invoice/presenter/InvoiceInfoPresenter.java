/*
 * Validates the invoice form held by the view and, when every required value is present, submits
 * it and routes the result back. getData reads the view's getters in a fixed order and stops at
 * the first empty one with an api_message error. Otherwise it sends the request on the IO
 * scheduler and delivers the response or failure on the main thread. The subscription is handed to
 * the base presenter through addDisposable.
 */
package com.selroria.auxiliaryapp.ui.invoice.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.invoice.contact.InvoiceContact;
import com.selroria.auxiliaryapp.ui.invoice.model.InvoiceInfoApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.tools.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class InvoiceInfoPresenter extends SuperBasePresenterImpl<InvoiceContact.view> implements InvoiceContact.presenter {

    public InvoiceInfoPresenter(InvoiceContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        // The first empty field is reported, and the request is not sent.
        if (EmptyUtils.isEmpty(view.getCName())) {
            view.setError("api_message", "企业名称不能为空");
            return;
        }
        if (EmptyUtils.isEmpty(view.getINum())) {
            view.setError("api_message", "纳税人识别号不能为空");
            return;
        }
        if (EmptyUtils.isEmpty(view.getRAddr())) {
            view.setError("api_message", "企业注册地不能为空");
            return;
        }

        if (EmptyUtils.isEmpty(view.getTel())) {
            view.setError("api_message", "企业注册电话不能为空");
            return;
        }

        if (EmptyUtils.isEmpty(view.getBankname())) {
            view.setError("api_message", "开户银行不能为空");
            return;
        }
        if (EmptyUtils.isEmpty(view.getBanknum())) {
            view.setError("api_message", "银行账号不能为空");
            return;
        }

        if (EmptyUtils.isEmpty(view.getSendTel())) {
            view.setError("api_message", "手机号码不能为空");
            return;
        }
        if (EmptyUtils.isEmpty(view.getSendAddr())) {
            view.setError("api_message", "选择区域不能为空");
            return;
        }
        if (EmptyUtils.isEmpty(view.getSendDistrict())) {
            view.setError("api_message", "详细地址不能为空");
            return;
        }
        // Every getter is called again here instead of reusing the values from the checks, so the
        // request carries whatever the view returns at this moment.
        InvoiceInfoApi.getInstance().addInvoice(view.getType(), view.getCName(), view.getINum(),
                view.getRAddr(), view.getTel(), view.getBankname(), view.getBanknum(),
                view.getToken(), view.getSendTel(), view.getSendAddr(), view.getSendDistrict())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse data) throws Exception {
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse data) throws Exception {
                        // On both paths the loading dialog is dismissed before the result or the
                        // error reaches the view.
                        view.dismissLoadingDialog();
                        view.setData(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        // Network and parsing failures use the throwable tag, so the view can tell
                        // them apart from validation messages; getMessage may be null.
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }
}
