/*
 * Presenter that runs a keyword place search through LBSMapApi and passes the result page to the
 * view. getData checks the view's keyword first and reports an error under the "api_message" tag
 * when it is empty. Otherwise it sends the keyword together with the view's page index and key,
 * plus fixed region, ordering and count strings. The request runs on an IO thread and its result
 * or error is delivered on the main thread.
 */
package com.selroria.auxiliaryapp.ui.map.presenter;

import com.selroria.auxiliaryapp.ui.map.bean.MapResultBean;
import com.selroria.auxiliaryapp.ui.map.contact.LBSSearchContact;
import com.selroria.auxiliaryapp.ui.map.model.LBSMapApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.tools.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LBSSearchPresenter extends SuperBasePresenterImpl<LBSSearchContact.view> implements LBSSearchContact.presenter{


    public LBSSearchPresenter(LBSSearchContact.view view) {
        super(view);
    }

    @Override
    public void getData() {
        String keyword = view.getKeyword();
        if(EmptyUtils.isEmpty(keyword)){
            view.setError("api_message", "搜索内容不能为空");
        }else{
            // The keyword is read from the view a second time here rather than reusing the checked
            // local, so both reads must return the same value for the empty check to apply to the
            // sent query.
            LBSMapApi.getInstance().search(
                    view.getKeyword(),
                    "region(深圳,1)",
                    "_distance",
                    "20",
                    view.getPage_index(),
                    view.getKey()
            )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Registers the subscription with the base presenter at the moment it
                            // starts.
                            addDisposable(disposable);
                        }
                    })
                    .map(new Function<MapResultBean, MapResultBean>() {
                        @Override
                        public MapResultBean apply(MapResultBean response) throws Exception {
                            return response;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MapResultBean>() {
                        @Override
                        public void accept(MapResultBean response) throws Exception {
                            // Delivered on the main thread; the view receives one MapResultBean
                            // per call, for the page it asked for.
                            view.setData(response);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors use the "throwable" tag, which keeps them apart from the
                            // "api_message" tag used for the empty-keyword case.
                            view.setError("throwable", throwable.getMessage());
                        }
                    });
        }
    }
}
