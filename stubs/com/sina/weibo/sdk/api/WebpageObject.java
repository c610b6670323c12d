/*
 * Stand-in for the Sina Weibo share SDK's web page message (com.sina.weibo.sdk.api.WebpageObject),
 * which is not served: it only holds what a share carries.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {

    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
