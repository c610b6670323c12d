/*
 * Loads the home screen's data for a HomeContact.view. Banners, hot sales and dynamic items are
 * fetched through HomeApi: each request is subscribed on the IO scheduler and its result is handed
 * to the view on the Android main thread. Classification entries are built locally with no network
 * call. Every network failure goes to the view as setError with the tag "throwable" and is then
 * passed to ExceptionHelper.
 */
package com.selroria.auxiliaryapp.ui.home.presenter;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.home.contact.HomeContact;
import com.selroria.auxiliaryapp.ui.home.model.ClassifyInfo;
import com.selroria.auxiliaryapp.ui.home.model.HomeApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.libs.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends SuperBasePresenterImpl<HomeContact.view> implements HomeContact.presenter {

    public HomePresenter(HomeContact.view view) {
        super(view);
    }

    @Override
    public void getBanners() {
        // Sends a fixed pid value with the banner request. subscribeOn(Schedulers.io()) moves the
        // network work off the caller's thread, and the later observeOn switches back so both
        // subscribe callbacks can touch views.
        HomeApi.getInstance().getBanners("2").subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registers the subscription with the base class's addDisposable as soon
                        // as subscription starts, before any result arrives.
                        addDisposable(disposable);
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
                        // Both the success and failure callbacks close the loading dialog before
                        // reporting, so the dialog does not stay open after either outcome.
                        view.dismissLoadingDialog();
                        view.setBanners(commonResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        // Gives the view only the throwable's message, under the "throwable" tag,
                        // and then passes the full exception on to ExceptionHelper.
                        view.setError("throwable", throwable.getMessage());
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getClassify() {
        // Builds six fixed entries synchronously, with ids 0 to 5 in display order. Each icon is
        // loaded from the application's resources through ApplBase.getAppl(), so no activity
        // context is needed.
        List<ClassifyInfo> classifyInfos = new ArrayList<>();
        classifyInfos.add(new ClassifyInfo(0, "水工材料", ApplBase.getAppl().getResources().getDrawable(R.drawable.ic_classify_water)));
        classifyInfos.add(new ClassifyInfo(1, "电工材料", ApplBase.getAppl().getResources().getDrawable(R.drawable.ic_classify_electric)));
        classifyInfos.add(new ClassifyInfo(2, "木工材料", ApplBase.getAppl().getResources().getDrawable(R.drawable.ic_classify_wood)));
        classifyInfos.add(new ClassifyInfo(3, "瓦工材料", ApplBase.getAppl().getResources().getDrawable(R.drawable.ic_classify_tiling)));
        classifyInfos.add(new ClassifyInfo(4, "油工材料", ApplBase.getAppl().getResources().getDrawable(R.drawable.ic_classify_paint)));
        classifyInfos.add(new ClassifyInfo(5, "五金工具", ApplBase.getAppl().getResources().getDrawable(R.drawable.ic_classify_metals)));
        view.setClassify(classifyInfos);
    }

    @Override
    public void getHotsales() {
        // Uses the same IO-to-main-thread pipeline as getBanners, but neither callback touches the
        // loading dialog; a success goes straight to setHotsales.
        HomeApi.getInstance().getHotsales().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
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
                        view.setHotsales(commonResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.setError("throwable", throwable.getMessage());
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    public void getDynamic() {
        // Same pipeline again for the comment list endpoint. A success goes to setDynamic, and a
        // failure takes the same setError and ExceptionHelper path as the other requests.
        HomeApi.getInstance().getDynamic().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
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
                        view.setDynamic(commonResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.setError("throwable", throwable.getMessage());
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

}
