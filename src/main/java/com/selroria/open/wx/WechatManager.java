package com.selroria.open.wx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay and share through the WeChat SDK. Without the WeChat app a request is not sent, and
 * the user is told so.
 */
public class WechatManager {

    /**
     * The app's id on the WeChat open platform.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Side of the share thumbnail in pixels; WeChat takes thumbnails of at most 32 KB.
     */
    private static final int THUMB_SIZE = 120;

    private Activity activity;
    private IWXAPI api;

    public WechatManager(Activity activity) {
        this.activity = activity;
        // true makes the SDK check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Hands a response that WeChat sent back in the intent to the handler.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    /**
     * Starts a WeChat payment with the parameters the server made for the order; the result comes
     * back to WXPayEntryActivity.
     */
    public void payment(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign, String extData) {
        // Without WeChat nothing is sent and only the toast shows.
        if (!checkInstalled()) {
            return;
        }
        PayReq req = new PayReq();
        // The appId comes from the server's parameters, not from APP_ID.
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        req.extData = extData;
        api.sendReq(req);
    }

    /**
     * Shares a web page; scene is SendMessageToWX.Req.WXSceneSession (0, a chat) or another scene.
     * The thumb may be null.
     */
    public void share(String title, String description, String url, Bitmap thumb, int scene) {
        if (!checkInstalled()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // The aspect ratio is not kept: a 400×200 image is stretched to 120×120. The caller
            // still owns the original bitmap.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Identifies this request in WeChat's answer. Two shares started in the same millisecond
        // get the same id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private boolean checkInstalled() {
        // The user is told here, so callers only need to check the return value.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
