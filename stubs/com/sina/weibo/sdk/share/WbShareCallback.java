/*
 * Stand-in for the Sina Weibo share SDK's result callback (com.sina.weibo.sdk.share), which is not
 * served.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
