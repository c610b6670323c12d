/*
 * Base presenter that keeps its view and gathers request subscriptions in one CompositeDisposable,
 * so detach can cancel them all and drop the view.
 */
package com.selroria.libs.mvp.impl;

import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the subscriptions of its requests, which are released when the view goes.
 */
public class SuperBasePresenterImpl<V extends SuperBaseView> implements SuperBasePresenter {

    protected V view;

    private CompositeDisposable mDisposables = new CompositeDisposable();

    public SuperBasePresenterImpl(V view) {
        this.view = view;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one
        // lets requests made after unDisposable still run.
        if (mDisposables.isDisposed()) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    @Override
    public void unDisposable() {
        mDisposables.dispose();
    }

    @Override
    public void detach() {
        unDisposable();
        // view is null after detach, so late callbacks must check it.
        view = null;
    }

    @Override
    public void start() {
    }
}
