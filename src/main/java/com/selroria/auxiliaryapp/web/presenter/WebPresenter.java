/*
 * Configures the WebView that the IWebView supplies and points every callback back at that same
 * view, so the presenter keeps no page state of its own. setConfig needs the view to return its
 * WebView already. It applies the settings, installs a WebViewClient, a WebChromeClient and a
 * download listener that each forward to mView, and only then loads the view's URL.
 */
package com.selroria.auxiliaryapp.web.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selroria.auxiliaryapp.web.view.IWebView;
import com.selroria.tools.EmptyUtils;

/**
 * Sets up the screen's WebView and reports its page events to the IWebView: start and finish,
 * progress, title, icon, downloads, and links of other schemes (tel:, intent:, ...).
 */
public class WebPresenter implements IWebPresenter {

    private final IWebView mView;

    public WebPresenter(IWebView view) {
        mView = view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setConfig() {
        // Settings are applied before anything is loaded, so the first page already runs with
        // JavaScript and DOM storage enabled.
        WebView webView = mView.getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out by its viewport meta tag and starts
        // zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Local pages (file:///android_asset/...) are allowed; they may not read other files.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web and local pages load in place; any other scheme goes to the screen.
                if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
                    // Returning false lets the WebView load the URL itself.
                    return false;
                }
                // The view's answer decides: true means it handled the link and the WebView does
                // nothing, false lets the WebView try to load it.
                return mView.onJSCallback(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mView.onPageStarted(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mView.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mView.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mView.onReceiveTitle(view, title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                mView.onReceivedIcon(view, icon);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // A null Content-Disposition is passed on as an empty string, so the view never
                // receives null for that argument.
                mView.onDownload(url, contentDisposition == null ? "" : contentDisposition, mimetype, contentLength);
            }
        });

        // The load comes last, so every client above is already installed when the first page
        // starts. When getLoadUrl is empty, nothing is loaded here.
        if (EmptyUtils.isNotEmpty(mView.getLoadUrl())) {
            webView.loadUrl(mView.getLoadUrl());
        }
    }
}
