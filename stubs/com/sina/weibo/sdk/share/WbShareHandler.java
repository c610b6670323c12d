/*
 * Stand-in for the Sina Weibo share SDK's share handler (com.sina.weibo.sdk.share.WbShareHandler),
 * which is not served. It is a plain stand-in, not a rebuild: there is no Weibo app here to hand a
 * share to, so each share is answered onWbShareFail, on the main thread, as the SDK answers when
 * the share cannot reach the Weibo app.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shares the message through the Weibo app; the result goes to the callback.
     */
    public void shareMessage(WeiboMultiMessage message, final WbShareCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onWbShareFail();
            }
        });
    }
}
