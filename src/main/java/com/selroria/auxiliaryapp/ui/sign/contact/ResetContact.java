/*
 * Defines the contract for password and binding changes. The view supplies mobile, both passwords,
 * code, old password, account and session values, and receives per-field errors and a result
 * callback for each action. By name, the four no-argument presenter methods pair with setModify,
 * setForgotPwd, setCode and setUbind.
 */
package com.selroria.auxiliaryapp.ui.sign.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface ResetContact {
    interface view extends SuperBaseView{

        String getMobile();

        String getPassword();

        String getPasswordAgain();

        String getUid();

        String getToken();

        String getCode();

        String getOpwd();

        String getAccount();

        String getType();

        void setMobileError(String message);

        void setPasswordError(String message);

        void setCodeError(String message);

        void setOpwdError(String message);

        void setAccountError(String message);

        void setModify(CommonResponse response);

        void setForgotPwd(CommonResponse response);

        /**
         * 发送验证码
         */
        void setCode(CommonResponse bean);

        void setUbind(CommonResponse response);

        /**
         * The flag sits beside the message, so one error callback can serve all four presenter
         * actions and still tell them apart.
         */
        void setError(String flag, String message);
    }

    interface presenter extends SuperBasePresenter{
        /**
         * 重设密码
         */
        void getModify();

        /**
         * 忘记密码
         */
        void getForgotPwd();

        /**
         * 验证码验证
         */
        void getCode();

        /**
         * 解除绑定
         */
        void getUbind();
    }
}
