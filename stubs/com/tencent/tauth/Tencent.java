/*
 * Stand-in for the QQ Open SDK (com.tencent.tauth.Tencent), which is not served. It is a plain
 * sign-in and share stand-in, not a rebuild: there is no QQ app to hand a request to, so each
 * request is answered through its listener, on the main thread, as the SDK answers when the QQ app
 * is not installed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /**
     * The error code the SDK gives when the QQ app is missing.
     */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * QQ sign-in: answers onError, as no QQ app is there to sign in with.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        answerNotInstalled(listener, "未安装QQ，无法使用QQ登录");
        return ERROR_QQ_NOT_INSTALLED;
    }

    /**
     * Share to QQ: answers onError, as no QQ app is there to share with.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerNotInstalled(listener, "未安装QQ，无法分享到QQ");
    }

    /**
     * Hands a result that the QQ app sent back to the listener. No request ever leaves for the QQ
     * app here, so there is never such a result: it returns false (not handled).
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void answerNotInstalled(final IUiListener listener, final String detail) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ not installed", detail));
            }
        });
    }
}
