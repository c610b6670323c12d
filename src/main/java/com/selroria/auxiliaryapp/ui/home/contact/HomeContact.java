/*
 * Declares the home screen's MVP contract: the presenter's four get requests pair by name with
 * view setters that receive the results, and setError carries a code and message for failures;
 * classify data alone arrives as a plain Object rather than a CommonResponse.
 */
package com.selroria.auxiliaryapp.ui.home.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

/**
 * 首页请求接口
 */
public interface HomeContact {

    interface  view extends SuperBaseView {
        // 跑马灯
        void setDynamic(CommonResponse response);
        // 分类信息
        void setClassify(Object object);
        // 热销商品
        void setHotsales(CommonResponse response);
        // 首页轮播图
        void setBanners(CommonResponse response);
        // 错误信息
        void setError(String code, String message);
    }

    interface  presenter extends SuperBasePresenter {
        // 跑马灯
        void getDynamic();
        // 分类信息
        void getClassify();
        // 热销商品
        void getHotsales();
        // 首页轮播图
        void getBanners();
    }
}
