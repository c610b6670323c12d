/*
 * Base activity that starts WeChat and Alipay payments and handles their answers. On success it
 * posts an order_confirm_pay_success event on EventBus tagged with the channel; otherwise it shows
 * a failure toast. It closes itself either way. onCreate builds both managers and passes the
 * launching intent to the WeChat manager, and onNewIntent does the same for later intents, so the
 * pay methods can only be called after onCreate.
 */
package com.selroria.auxiliaryapp.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.entry.PayorderBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.open.ali.AliPayManager;
import com.selroria.open.ali.bean.AuthResult;
import com.selroria.open.ali.bean.PayResult;
import com.selroria.open.ali.listener.AliPayListener;
import com.selroria.open.wx.WechatManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity<P extends SuperBasePresenter> extends CaptionActivity<P> implements IWXAPIEventHandler, AliPayListener {
    public AliPayManager mAliPayManager;
    public WechatManager mWechatManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //微信支付初始化
        mWechatManager = new WechatManager(this);
        mWechatManager.handleIntent(getIntent(),this);
        //支付宝回调处理
        mAliPayManager = new AliPayManager(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent() returns it; without this, handleIntent would
        // read the intent that first launched the activity again.
        setIntent(intent);
        mWechatManager.handleIntent(getIntent(),this);
    }

    public void payByWechat(PayorderBean payment){
        // The order fields are passed in this order, with the numeric timestamp turned into a
        // string; the last argument is always an empty string.
        mWechatManager.payment(payment.getAppid(),payment.getPartnerid(),payment.getPrepayid(),payment.getNoncestr(),String.valueOf(payment.getTimestamp()),payment.getPackageX(),payment.getSign(),"");
    }

    public void payByAli(PayorderBean payorder){
        // The signed order string goes to the Alipay SDK; its answer comes back to onPayResult.
        mAliPayManager.pay(payorder.getOrderinfo());
    }

    @Override
    public void onAuthResult(AuthResult authResult) {

    }

    @Override
    public void onPayResult(PayResult payResult) {
        // Like the WeChat answer: only a paid result posts the success event, any other shows the
        // failure toast, and the screen closes in both cases.
        if (payResult.isPaid()) {
            //支付成功
            EventBus.getDefault().post(new MessageEvent("order_confirm_pay_success", "alipay"));
        } else {
            shootToast("支付失败");
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Success needs both a pay-type response and ERR_OK; any other response type or error code
        // takes the failure branch.
        if(baseResp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode==BaseResp.ErrCode.ERR_OK){
            //支付成功
            EventBus.getDefault().post(new MessageEvent("order_confirm_pay_success","weixin"));
        }else {
            shootToast("支付失败");
        }
        finish();
    }

}
