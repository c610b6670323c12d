/*
 * Drives the add/edit address screen. Each public method reads the inputs it needs from the view,
 * checks required text where it applies, then sends one request through the address service. Every
 * request runs on the io scheduler and registers its subscription with the base presenter. The
 * CommonResponse or the error message goes back to the view on the main thread. Region and submit
 * requests show a loading dialog while they run; the area lookup does not.
 */
package com.selroria.auxiliaryapp.ui.address.presenter;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.address.contact.AddAddressContact;
import com.selroria.auxiliaryapp.ui.address.model.AddAddressApi;
import com.selroria.libs.mvp.impl.SuperBasePresenterImpl;
import com.selroria.tools.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AddAddressPresenter extends SuperBasePresenterImpl<AddAddressContact.view> implements AddAddressContact.presenter {

    public AddAddressPresenter(AddAddressContact.view view) {
        super(view);
    }

    @Override
    public void getRegion() {
        // The token is read from the view when getRegion runs, because the service method takes
        // its arguments while the chain is built.
        AddAddressApi.getInstance()
                .region(view.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Because doOnSubscribe sits below subscribeOn, this runs on the thread
                        // that called getRegion, before the request moves to the io scheduler, so
                        // the dialog opens from the caller's thread.
                        addDisposable(disposable);
                        view.showLoadingDialog("数据加载中");
                    }
                })
                .map(new Function<CommonResponse, CommonResponse>() {
                    @Override
                    public CommonResponse apply(CommonResponse listCommonResult) throws Exception {

                        return listCommonResult;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResponse>() {
                    // The observeOn above delivers this on the Android main thread, so it may
                    // update widgets directly.
                    @Override
                    public void accept(CommonResponse listCommonResult) throws Exception {
                        // The dialog is closed before the result is passed on; the error handler
                        // does the same, so a finished request closes it whether or not it
                        // succeeded.
                        view.dismissLoadingDialog();
                        view.setRegion(listCommonResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        // throwable.getMessage() may be null, so setError must cope with a null
                        // message.
                        view.setError("throwable", throwable.getMessage());
                    }
                });
    }

    /**
     * Checks run in the order area, building, receiver, phone, and the first empty one stops the
     * method with a single message. For example, with area filled and building empty, the building
     * message is set and no request is sent.
     */
    @Override
    public void getSubmit() {

        view.getCity();
        String area = view.getArea();
        String building = view.getBuilding();
        String receiver = view.getReceiver();
        String phone = view.getPhone();

        if (EmptyUtils.isEmpty(area)) {
            view.setAreaError("小区/大厦/学校不能为空");
        } else if (EmptyUtils.isEmpty(building)) {
            view.setAreaError("楼号-门牌号不能为空");
        } else if (EmptyUtils.isEmpty(receiver)) {
            view.setReceiverError("收货人不能为空");
        } else if (EmptyUtils.isEmpty(phone)) {
            view.setPhoneError("联系电话不能为空");
        } else  {

            // Arguments follow the service signature: receiver goes out as name, phone as tel, and
            // the province, city and area ids as provice, city and r.
            AddAddressApi.getInstance()
                    .submit(view.getAddress(), view.getToken(), receiver, phone, view.getProvinceId(), view.getCityId(), view.getAreaId())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // The subscription is registered before the dialog is shown, both on
                            // the calling thread.
                            addDisposable(disposable);
                            view.showLoadingDialog("提交中");
                        }
                    })
                    .map(new Function<CommonResponse, CommonResponse>() {
                        @Override
                        public CommonResponse apply(CommonResponse listCommonResult) throws Exception {

                            return listCommonResult;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonResponse>() {
                        @Override
                        public void accept(CommonResponse listCommonResult) throws Exception {
                            view.dismissLoadingDialog();
                            // The server's reply is passed on as is; deciding whether it means
                            // success is left to the view.
                            view.setSubmit(listCommonResult);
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
    public void getModify() {
    }

    /**
     * Only the area text is checked here; if it is empty, the lookup is skipped and the area
     * message is set instead.
     */
    @Override
    public void getAreaInfo() {

        if (EmptyUtils.isEmpty(view.getArea())) {
            view.setAreaError("小区/大厦/学校不能为空");
        } else {

            // Unlike the region and submit requests, this lookup neither shows nor dismisses a
            // loading dialog.
            AddAddressApi.getInstance()
                    .areaInfo(view.getToken(), view.getArea())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            addDisposable(disposable);
                        }
                    })
                    .map(new Function<CommonResponse, CommonResponse>() {
                        @Override
                        public CommonResponse apply(CommonResponse listCommonResult) throws Exception {

                            return listCommonResult;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonResponse>() {
                        @Override
                        public void accept(CommonResponse listCommonResult) throws Exception {
                            // Runs on the main thread; the response goes to setAreaInfo unchanged.
                            view.setAreaInfo(listCommonResult);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            view.setError("throwable", throwable.getMessage());
                        }
                    });
        }


    }
}
