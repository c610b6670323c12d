/*
 * Contract between the web presenter and its screen: the getters expose the context, the page
 * address and the WebView, and the on-methods receive page events such as icon, title, progress,
 * start, finish, downloads and links.
 */
package com.selroria.auxiliaryapp.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

public interface IWebView {

    Context getContext();

    String getLoadUrl();

    WebView getWebView();

    void onReceivedIcon(WebView view, Bitmap icon);

    void onReceiveTitle(WebView view, String title);

    void onProgressChanged(WebView view, int newProgress);

    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onDownload(String url, String contentDisposition, String mimetype, long contentLength);

    boolean onJSCallback(String scheme);

}
