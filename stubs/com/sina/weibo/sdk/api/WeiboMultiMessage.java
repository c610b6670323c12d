/*
 * Stand-in for the Sina Weibo share SDK's message (com.sina.weibo.sdk.api.WeiboMultiMessage),
 * which is not served: it only holds what a share carries.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public WebpageObject mediaObject;
}
