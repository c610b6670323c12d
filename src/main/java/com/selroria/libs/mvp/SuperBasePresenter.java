/*
 * Presenter contract: start, detach, and collect RxJava disposables that unDisposable later
 * releases.
 */
package com.selroria.libs.mvp;

import io.reactivex.disposables.Disposable;

public interface SuperBasePresenter {
    void unDisposable();
    void detach();
    void start();

    void addDisposable(Disposable disposable);
}
