package com.selroria.auxiliaryapp.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.open.ali.AliPayManager;
import com.selroria.open.ali.bean.AuthResult;
import com.selroria.open.ali.bean.PayResult;
import com.selroria.open.ali.listener.AliPayListener;
import com.selroria.open.qq.TencentQQManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * Third-party sign-in by WeChat, QQ and Alipay for the screen that extends it (LoginActivity),
 * which overrides the callbacks below and calls super.
 * WeChat also opens this activity itself with its sign-in answer: it is handed to onResp, sent on
 * as the "wx_oauth_success" event, and the activity finishes.
 */
public class WXEntryActivity<P extends SuperBasePresenter> extends CaptionActivity<P>
        implements IWXAPIEventHandler, IUiListener, AliPayListener {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * The signed Alipay sign-in request. Without a signing server it carries the app's ids only.
     */
    private static final String ALIPAY_AUTH_INFO = "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID"
            + "&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
            + "&pid=YOUR_ALIPAY_PID&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2";

    private IWXAPI mWXApi;
    private TencentQQManager mQQManager;
    private AliPayManager mAliPayManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // true makes the SDK check the WeChat app's signature.
        mWXApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWXApi.registerApp(WX_APP_ID);
        mQQManager = new TencentQQManager();
        mAliPayManager = new AliPayManager(this);

        // Opened by WeChat: the answer goes to onResp, which finishes. Opened bare with nothing to
        // handle, this screen has nothing to show.
        boolean handled = mWXApi.handleIntent(getIntent(), this);
        // A subclass screen stays open without a WeChat answer; only a bare WXEntryActivity
        // closes.
        if (!handled && getClass() == WXEntryActivity.class) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, WeChat's answer arrives here rather than in onCreate;
        // setIntent keeps getIntent current.
        setIntent(intent);
        mWXApi.handleIntent(intent, this);
    }

    /**
     * WeChat sign-in: asks the WeChat app for an auth code. Without the WeChat app the user is told
     * so and nothing is sent.
     */
    public void loginByWX() {
        if (!mWXApi.isWXAppInstalled()) {
            shootToast("您还没有安装微信，请安装后再使用微信登录");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state travels with the request and returns with WeChat's answer.
        req.state = String.valueOf(System.currentTimeMillis());
        mWXApi.sendReq(req);
    }

    /**
     * QQ sign-in: the answer comes to onComplete, onError or onCancel.
     */
    public void loginByQQ() {
        mQQManager.login(this, this);
    }

    /**
     * Alipay sign-in: an authorised answer comes to onAuthResult.
     */
    public void loginAliPay() {
        mAliPayManager.auth(ALIPAY_AUTH_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ's sign-in answer comes back as an activity result; without this hand-off the
        // IUiListener callbacks never run.
        mQQManager.onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * A WeChat sign-in answer is sent on as the "wx_oauth_success" event (its errCode tells
     * whether the user agreed); then this screen, opened by WeChat, closes.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Only sign-in answers are posted, and the receiver has to read errCode, since
            // refusals are posted too.
            EventBus.getDefault().post(new MessageEvent("wx_oauth_success", baseResp));
        }
        // Closes for every answer type, and also when the screen is a subclass.
        finish();
    }

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
        shootToast("已取消QQ登录");
    }

    @Override
    public void onAuthResult(AuthResult authResult) {
    }

    @Override
    public void onPayResult(PayResult payResult) {
    }
}
