package com.selroria.open.sina;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * Share to Sina Weibo through the Weibo SDK. Without the Weibo app nothing is sent, and the user
 * is told so; otherwise the user is told how the share went.
 */
public class SinaManager {

    /**
     * Shares a web page; the cover may be null.
     */
    public void share(final Activity activity, String title, String description, String actionUrl, String defaultText, Bitmap cover) {
        // Checked first, so no message is built and no handler is created without the Weibo app.
        if (!WbSdk.isWbInstall(activity)) {
            Toast.makeText(activity, "您还未安装微博客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WebpageObject webpage = new WebpageObject();
        webpage.title = title;
        webpage.description = description;
        webpage.actionUrl = actionUrl;
        webpage.defaultText = defaultText;
        if (cover != null) {
            // A null cover sends the page without a thumbnail.
            webpage.setThumbImage(cover);
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.mediaObject = webpage;
        // Each outcome shows its own toast through the same activity.
        new WbShareHandler(activity).shareMessage(message, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWbShareCancel() {
                Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWbShareFail() {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
