/*
 * Serves four account screens through ResetApi: requesting an SMS code, resetting a forgotten
 * password, binding a phone and changing a password. Each method reads fields from the view and
 * stops at the first empty one with an error on that field. Otherwise it subscribes a request that
 * runs on the IO scheduler and reports back on the main thread. The loading dialog is shown when
 * the subscription starts and dismissed before every success or error callback. Each success goes
 * to its own view setter, while every error goes to setError and then
 * ExceptionHelper.handleException.
 */
package com.selroria.auxiliaryapp.ui.sign.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.sign.contact.ResetContact;
import com.selroria.auxiliaryapp.ui.sign.model.ResetApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.libs.retroft.ExceptionHelper;
import com.selroria.tools.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ResetPresenter extends SuperBasePresenterImpl<ResetContact.view> implements ResetContact.presenter {

    public ResetPresenter(ResetContact.view view) {
        super(view);
    }

    @Override
    public void getCode() {
        String phone = view.getAccount();
        // Only the phone must be non-empty; the code type comes from the view unchecked.
        if (EmptyUtils.isEmpty(phone)) {
            view.setAccountError("手机号码不能为空");
        } else {
            ResetApi.getInstance().authCode(view.getType(), phone).subscribeOn(
                    Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    // Runs on the thread that called getCode, since subscribeOn sits upstream, so
                    // the dialog opens before the IO work starts.
                    addDisposable(disposable);
                    view.showLoadingDialog("发送中");
                }
            }).map(new Function<CommonResponse, CommonResponse>() {
                @Override
                public CommonResponse apply(CommonResponse response) throws Exception {
                    // Identity mapping; the response reaches the view as the server sent it.
                    return response;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonResponse>() {
                @Override
                public void accept(CommonResponse bean) throws Exception {
                    view.dismissLoadingDialog();
                    // The code response goes to setCode, so the view can handle it apart from the
                    // other results.
                    view.setCode(bean);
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

    @Override
    public void getForgotPwd() {
        String phone = view.getAccount();
        String code = view.getCode();
        String pwd = view.getPassword();
        // For example, with the phone filled, the code empty and the password filled, only the
        // code error is shown and no request is sent.
        if (EmptyUtils.isEmpty(phone)) {
            view.setAccountError("手机号不能为空");
        } else if (EmptyUtils.isEmpty(code)) {
            view.setCodeError("验证码不能为空");
        } else if (EmptyUtils.isEmpty(pwd)) {
            view.setPasswordError("新密码不能为空");
        } else {
            // Arguments follow the service's field order of account, pwd, code, not the order the
            // values were read in; swapping pwd and code would send each under the other's name.
            ResetApi.getInstance().forgot(phone, pwd, code).subscribeOn(
                    Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                    view.showLoadingDialog("提交中");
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
                    view.setForgotPwd(bean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    view.dismissLoadingDialog();
                    view.setError("throwable", throwable.getMessage());
                    // After the view shows the message, the full throwable is also passed to
                    // ExceptionHelper.
                    ExceptionHelper.handleException(throwable);
                }
            });
        }
    }

    @Override
    public void getUbind() {
        String phone = view.getAccount();
        String code = view.getCode();
        String pwd = view.getPassword();
        // Same checks as getForgotPwd; uid and token are not checked and go last, matching the
        // ubind declaration.
        if (EmptyUtils.isEmpty(phone)) {
            view.setAccountError("手机号不能为空");
        } else if (EmptyUtils.isEmpty(code)) {
            view.setCodeError("验证码不能为空");
        } else if (EmptyUtils.isEmpty(pwd)) {
            view.setPasswordError("密码不能为空");
        } else {
            // ubind takes phone, pwd, code, uid and token in that order, unlike forgot, which has
            // no uid or token.
            ResetApi.getInstance().ubind(phone, pwd, code, view.getUid(), view.getToken()).subscribeOn(
                    Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                    view.showLoadingDialog("提交中");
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
                    // Binding success goes to setUbind, separate from setForgotPwd, although both
                    // run the same checks.
                    view.setUbind(bean);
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

    /**
     * The old and new passwords must be given and the repeat must match the new one; the token and
     * uid are sent as the view returns them.
     */
    @Override
    public void getModify() {
        // Change-password mode reads the old password from its own field and validates it before
        // the new one.
        String opwd = view.getOpwd();
        String pwd = view.getPassword();
        // Example: old "a", new "b" and repeat "c" pass the empty checks but fail equals, so only
        // a password error is shown and nothing is sent.
        if (EmptyUtils.isEmpty(opwd)) {
            view.setOpwdError("旧密码不能为空");
        } else if (EmptyUtils.isEmpty(pwd)) {
            view.setPasswordError("新密码不能为空");
        } else if (!pwd.equals(view.getPasswordAgain())) {
            // setPasswordError marks the third field, which holds the repeat in this mode.
            view.setPasswordError("两次输入的密码不一致");
        } else {
            // modify takes token and uid first; the repeat is only compared locally and is never
            // sent.
            ResetApi.getInstance().modify(view.getToken(), view.getUid(), opwd, pwd).subscribeOn(
                    Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    addDisposable(disposable);
                    view.showLoadingDialog("提交中");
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
                    view.setModify(bean);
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
