/*
 * Runs the sign-up screen's two requests through RegisterApi: getCode asks for an SMS code for the
 * entered phone, and getData registers with phone, code, password and token. Each method validates
 * its input first, shows a loading dialog while the request runs on the IO scheduler, and delivers
 * the CommonResponse or the error to the view on the main thread. After the view is told of an
 * error, the error also goes to ExceptionHelper.handleException.
 */
package com.selroria.auxiliaryapp.ui.sign.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.sign.contact.RegisterContact;
import com.selroria.auxiliaryapp.ui.sign.model.RegisterApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.libs.retroft.ExceptionHelper;
import com.selroria.tools.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends SuperBasePresenterImpl<RegisterContact.view> implements RegisterContact.presenter {

    public RegisterPresenter(RegisterContact.view view) {
        super(view);
    }

    @Override
    public void getCode() {
        String phone = view.getAccount();
        // Only the phone is checked; the type sent with it comes straight from the view.
        if (EmptyUtils.isEmpty(phone)) {
            view.setAccountError("手机号码不能为空");
        } else {
            RegisterApi.getInstance().authCode(view.getType(), phone).subscribeOn(
                    Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    // The subscription is passed to the base presenter's addDisposable, since
                    // nothing else here keeps hold of it.
                    addDisposable(disposable);
                    view.showLoadingDialog("发送中");
                }
            }).map(new Function<CommonResponse, CommonResponse>() {
                @Override
                public CommonResponse apply(CommonResponse response) throws Exception {
                    return response;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonResponse>() {
                @Override
                public void accept(CommonResponse bean) throws Exception {
                    view.dismissLoadingDialog();
                    // The code response goes to setCode, not setData, so the view can tell the two
                    // calls apart.
                    view.setCode(bean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    view.dismissLoadingDialog();
                    // The view gets the message first, then ExceptionHelper receives the full
                    // throwable; getMessage can be null.
                    view.setError("throwable", throwable.getMessage());
                    ExceptionHelper.handleException(throwable);
                }
            });
        }
    }

    @Override
    public void getData() {
        String phone = view.getAccount();
        String code = view.getCode();
        String pwd = view.getPassword();
        // Phone, code and password are checked in that order, and the first empty one stops the
        // call. For example, phone "138" with an empty code shows only the code error.
        if (EmptyUtils.isEmpty(phone)) {
            view.setAccountError("手机号不能为空");
        } else if (EmptyUtils.isEmpty(code)) {
            view.setCodeError("验证码不能为空");
        } else if (EmptyUtils.isEmpty(pwd)) {
            view.setPasswordError("密码不能为空");
        } else {
            // The token is read from the view and sent unchecked.
            RegisterApi.getInstance().register(phone, code, pwd, view.getToken()).subscribeOn(
                    Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                    view.showLoadingDialog("注册中");
                }
            }).map(new Function<CommonResponse, CommonResponse>() {
                @Override
                public CommonResponse apply(CommonResponse response) throws Exception {
                    return response;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonResponse>() {
                @Override
                public void accept(CommonResponse bean) throws Exception {
                    view.dismissLoadingDialog();
                    // Success goes to setData whatever the server put in the response; judging the
                    // response is left to the view.
                    view.setData(bean);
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
}
