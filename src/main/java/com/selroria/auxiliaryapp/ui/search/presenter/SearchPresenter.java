/*
 * Fetches hot tags and search results for the search view through SearchApi with RxJava. Both
 * methods run the request on the io scheduler, register the subscription with addDisposable from
 * the base presenter as soon as it starts, pass the response through unchanged, and deliver it on
 * the Android main thread to setHottag or setSearch. A failure instead reaches setError with the
 * code "throwable" and the exception message, then ExceptionHelper.handleException.
 */
package com.selroria.auxiliaryapp.ui.search.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.search.bean.SearchResultBean;
import com.selroria.auxiliaryapp.ui.search.contact.SearchContact;
import com.selroria.auxiliaryapp.ui.search.model.SearchApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.libs.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter extends SuperBasePresenterImpl<SearchContact.view> implements SearchContact.presenter {

    public SearchPresenter(SearchContact.view view) {
        super(view);
    }

    @Override
    public void getHottag() {
        SearchApi.getInstance()
                .hottag()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering at subscribe time means the base presenter receives each
                        // request's Disposable before any response arrives.
                        addDisposable(disposable);
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse bean) throws Exception {
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    @Override
                    public void accept(CommonResponse bean) throws Exception {
                        // Runs on the main thread because of observeOn above, so the view may
                        // touch its widgets directly.
                        view.setHottag(bean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage returns null for exceptions created without a message; the
                        // view receives it as is.
                        view.setError("throwable", throwable.getMessage());
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getSearch() {
        // The four parameters are read from the view when getSearch is called, so the view must
        // already hold the page, keyword and sort it wants; changing them later affects only the
        // next call.
        SearchApi.getInstance()
                .search(view.page(), view.keyword(), view.sort(), view.sort_asc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .map(new Function<SearchResultBean, SearchResultBean>() {
                    @Override
                    public SearchResultBean apply(SearchResultBean bean) throws Exception {
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchResultBean>() {
                    @Override
                    public void accept(SearchResultBean bean) throws Exception {
                        view.setSearch(bean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error path as getHottag, so setError alone does not show which of
                        // the two requests failed.
                        view.setError("throwable", throwable.getMessage());
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
