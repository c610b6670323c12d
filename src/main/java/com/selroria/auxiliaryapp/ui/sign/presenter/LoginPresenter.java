/*
 * Drives the sign-in screen: it reads input from the view, checks it, sends the request through
 * LoginApi, and reports the result or error back to the view. getData picks password login when
 * the view gives no type and third-party login otherwise; getWxOauth2 exchanges the view's code
 * for a token on the WX base URL. Every request follows the same chain: work runs on the RxJava IO
 * scheduler, the subscription goes to addDisposable, a loading dialog shows until a result or
 * error arrives, and view callbacks run on the Android main thread.
 */
package com.selroria.auxiliaryapp.ui.sign.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.sign.bean.WXOauthBean;
import com.selroria.auxiliaryapp.ui.sign.contact.LoginContact;
import com.selroria.auxiliaryapp.ui.sign.model.LoginApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.tools.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends SuperBasePresenterImpl<LoginContact.view> implements LoginContact.presenter {

    public LoginPresenter(LoginContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        // An empty type selects account and password login. For example, type "" with account ""
        // stops at the account error and sends nothing.
        if (EmptyUtils.isEmpty(view.getType())) {
            String phone = view.getAccount();
            String pwd = view.getPassword();
            // Checks run in order and stop at the first failure, so at most one error is shown per
            // call, and a request goes out only when both values are filled.
            if (EmptyUtils.isEmpty(phone)) {
                view.setAccountError("账号不能为空");
            } else if (EmptyUtils.isEmpty(pwd)) {
                view.setPasswordError("密码不能为空");
            } else {
                LoginApi.getInstance(LoginApi.API_TYPE_AUTH).authLogin(phone, pwd).subscribeOn(
                        Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("登陆中");
                    }
                }).map(new Function<CommonResponse, CommonResponse>() {
                    // Identity step; the response reaches the view unchanged.
                    @Override
                    public CommonResponse apply(CommonResponse response) throws Exception {
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse response) throws Exception {
                        // The dialog is dismissed before the view is updated in both handlers, so
                        // neither outcome leaves it open.
                        view.dismissLoadingDialog();
                        view.setData(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        view.setError("throwable", throwable.getMessage());
                    }
                });
            }
        } else {
            // Third-party login sends the view's type, open id and head picture with no checks;
            // null values are left out of the form.
            LoginApi.getInstance(LoginApi.API_TYPE_AUTH).othersLogin(view.getType(), view.getOpenId(), view.getHeadPic()).subscribeOn(
                    Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                    view.showLoadingDialog("登陆中");
                }
            }).map(new Function<CommonResponse, CommonResponse>() {
                @Override
                public CommonResponse apply(CommonResponse response) throws Exception {
                    return response;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonResponse>() {
                @Override
                public void accept(CommonResponse response) throws Exception {
                    view.dismissLoadingDialog();
                    view.setData(response);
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

    @Override
    public void getWxOauth2() {
        // Uses the WX base URL, unlike getData, and sends the fixed grant type for an
        // authorization-code exchange.
        LoginApi.getInstance(LoginApi.API_TYPE_WX).oauth2(
                "YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET",
                view.getWxCode(),
                "authorization_code"
        ).subscribeOn(
                Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
                view.showLoadingDialog("登录中");
            }
        }).map(new Function<WXOauthBean, WXOauthBean>() {
            @Override
            public WXOauthBean apply(WXOauthBean response) throws Exception {
                return response;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WXOauthBean>() {
            @Override
            public void accept(WXOauthBean response) throws Exception {
                view.dismissLoadingDialog();
                // Hands the parsed WXOauthBean to the view; this presenter does nothing further
                // with it.
                view.setWxOauth2(response);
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
