/*
 * Signs a user in, either with account and password or through WeChat, QQ or Alipay, then stores
 * the returned user and closes. Each button sets mLoginType and starts its flow. The third-party
 * callbacks (onEventBus for WeChat, onComplete for QQ, onAuthResult for Alipay) fill mToken,
 * mOpenId or mWxCode and then call presenter.getData, while the view getters expose those fields.
 * WeChat takes two steps: the code from the event goes to presenter.getWxOauth2, and setWxOauth2
 * later calls getData with the token and openId. On success, setData saves the user to the
 * database and the application object, posts user_logined, and finishes shortly after.
 */
package com.selroria.auxiliaryapp.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.walkpast.filbert.RecursInputMethod;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.sign.bean.WXOauthBean;
import com.selroria.auxiliaryapp.ui.sign.bean.WXOauthResp;
import com.selroria.auxiliaryapp.ui.sign.contact.LoginContact;
import com.selroria.auxiliaryapp.ui.sign.holder.LoginViewHolder;
import com.selroria.auxiliaryapp.ui.sign.presenter.LoginPresenter;
import com.selroria.auxiliaryapp.wxapi.WXEntryActivity;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.open.ali.bean.AuthResult;
import com.selroria.open.qq.bean.QQUserBean;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat responses and the QQ and Alipay callbacks reach the overrides below through this
 * superclass, and each of those overrides calls super before its own work.
 */
public class LoginActivity extends WXEntryActivity<LoginContact.presenter>
        implements LoginContact.view {


    /**
     * Created in onCreate from the content view; every getter and error setter goes through it, so
     * none of them may run before onCreate assigns it.
     */
    private LoginViewHolder mViewHolder;

    /**
     * These are the values getType reports for third-party logins.
     */
    private static final String WECHAT = "wx";
    private static final String QQ = "qq";
    private static final String ALIPAY = "alipay";

    private String mWxCode;//微信code
    private String mOpenId;//微信、QQ、支付宝openId
    private String mToken;//微信、QQ、支付宝token
    /**
     * Null marks an account and password login; onClick sets it on every tap, so an earlier
     * third-party choice does not carry into a password submit.
     */
    private String mLoginType; //第三方登录类型 wx |qq |alipay

    /**
     * Request code for the register screen; a RESULT_OK reply under it closes this screen too,
     * since a successful registration also stores the user.
     */
    public static final int REQUEST_CODE_REGISTER = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The close icon only finishes this screen; the right-hand text opens registration for a
        // result.
        getConfig()
                .setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_login)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_close)
                        .setRightText(getString(R.string.register))
                        .setTextColor(R.color.BarTextColor)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setRightClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                                startActivityForResult(mIntent, REQUEST_CODE_REGISTER);
                            }
                        }).createView()
                )
                .build();

        // The holder must exist before bindEvents, which attaches listeners to its views.
        mViewHolder = new LoginViewHolder(getContentView(this));
        new RecursInputMethod(this).setRootView(mViewHolder.getLoginRoot());
        bindEvents();
        bindData();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // The activity is the single listener for all five buttons, and onClick dispatches on the
        // view id.
        mViewHolder.getLoginForget().setOnClickListener(this);
        mViewHolder.getLoginSubmit().setOnClickListener(this);
        mViewHolder.getLoginWechat().setOnClickListener(this);
        mViewHolder.getLoginQq().setOnClickListener(this);
        mViewHolder.getLoginAlipay().setOnClickListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();


    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.login_submit:

                //登录
                mLoginType = null;
                // Clearing the type is what tells the two login kinds apart, because mToken and
                // mOpenId from an earlier third-party attempt are never cleared.
                presenter.getData();

                break;
            case R.id.login_wechat:

                //微信登录
                mLoginType = WECHAT;
                loginByWX();


                break;
            case R.id.login_qq:

                mLoginType = QQ;
                loginByQQ();


                break;
            case R.id.login_alipay:
                mLoginType = ALIPAY;
                loginAliPay();

                break;


            case R.id.login_forget:
                mIntent = new Intent(this, ResetActivity.class);
                // ResetActivity reads the aim_key extra, and AIM_FIND selects its mode here.
                mIntent.putExtra("aim_key", ResetActivity.AIM_FIND);
                startActivity(mIntent);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; only a RESULT_OK from registration closes login.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_REGISTER:
                finish();
                break;

        }
    }


    @Override
    public String getType() {
        return mLoginType;
    }

    @Override
    public String getAccount() {
        return mViewHolder.getLoginAcetAccount().getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mViewHolder.getLoginAcetPassword().getText().toString().trim();
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getOpenId() {
        return mOpenId;
    }

    @Override
    public String getHeadPic() {
        return "";
    }

    @Override
    public String getWxCode() {
        return mWxCode;
    }

    @Override
    public void setAccountError(String error) {
        mViewHolder.getLoginTilAccount().setError(error);
    }

    @Override
    public void setPasswordError(String error) {
        mViewHolder.getLoginTilPassword().setError(error);
    }

    @Override
    public void setData(CommonResponse response) {
        switch (response.getStatus()) {
            case "success":
                // The body's toString output is parsed as UserBean JSON.
                UserBean data = new Gson().fromJson(response.getBody().toString(), UserBean.class);
                //清除旧数据
                DBUsreHelper.deleteAll();
                //插入新数据
                DBUsreHelper.insert(data);
                //全局保存次数据
                ApplBase.getAppl().setUserInfo(data);
                // Listeners of user_logined are told before the screen closes; finish runs 200 ms
                // later on the decor view's queue, not at once.
                EventBus.getDefault().post(new MessageEvent("user_logined", null));
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200L);

                break;

            default:
                // Any status other than success reaches the user as a toast through setError.
                setError("api_message", response.getMsg());
                break;
        }
    }


    @Override
    public void setWxOauth2(WXOauthBean oauth2) {
        // Stores the WeChat access token and openId, then sends the login with mLoginType still
        // WECHAT.
        mToken = oauth2.getAccess_token();
        mOpenId = oauth2.getOpenid();

        presenter.getData();
    }

    @Override
    public void setError(String tag, String error) {
        // An api_message is shown as a toast, a throwable is only logged, and any other tag is
        // ignored.
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable" + "：" + error);

                break;

        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        // Only ERR_OK is logged, and no code here starts a login.
        switch (baseResp.errCode) {

            case BaseResp.ErrCode.ERR_OK:
                Log.e("sos", "发送成功=" + new Gson().toJson(baseResp));
                break;
        }

    }

    @Override
    public void onComplete(Object o) {

        super.onComplete(o);

        // The QQ result's toString must be JSON that maps onto QQUserBean, and o must not be null.
        QQUserBean userBean = new Gson().fromJson(o.toString(), QQUserBean.class);

        mToken = userBean.getAccess_token();
        mOpenId = userBean.getOpenid();

        Log.e("sos", "mOpenId=" + mOpenId);
        presenter.getData();


    }

    @Override
    public void onError(UiError uiError) {
        super.onError(uiError);
        // The error detail is shown and no login request is sent.
        shootToast(uiError.errorDetail);
    }


    @Override
    public void onAuthResult(AuthResult authResult) {
        super.onAuthResult(authResult);
        //App_auth_code

        mToken = authResult.getAuthCode();
        // For Alipay, mToken carries the auth code rather than an access token, paired with the
        // Alipay openId.
        mOpenId = authResult.getAlipayOpenId();
        presenter.getData();
    }

    @Override
    public void onEventBus(MessageEvent event) {
        super.onEventBus(event);
        //微信授权页面回调
        if ("wx_oauth_success".equals(event.getTag())) {


            BaseResp baseResp = (BaseResp) event.getData();

            switch (baseResp.errCode) {

                case BaseResp.ErrCode.ERR_OK:
                    // The code is read by serializing the response and parsing it again as
                    // WXOauthResp, so the fields map by their JSON names.
                    WXOauthResp oauthResp = new Gson().fromJson(new Gson().toJson(event.getData()), WXOauthResp.class);
                    mWxCode = oauthResp.getCode();
                    // getWxCode returns the code just stored; the login itself is sent later from
                    // setWxOauth2.
                    presenter.getWxOauth2();
                    break;
            }

        }

    }


}
