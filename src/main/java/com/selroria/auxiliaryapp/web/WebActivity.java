/*
 * Shows a web page in a WebView created at runtime inside a frame, under a toolbar whose left icon
 * closes the screen and whose right icon reloads. onCreate reads the page address from the intent
 * extra before initView builds the WebView and hands this activity to WebPresenter as its
 * IWebView. createWeb runs before the presenter is built, so getWebView already returns the view
 * when setConfig is called. Page events come back through the IWebView callbacks and drive the
 * toolbar title, the progress indicator, image blocking, downloads and links to other apps.
 */
package com.selroria.auxiliaryapp.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.download.service.DownLoadService;
import com.selroria.auxiliaryapp.toolbar.WebToolBar;
import com.selroria.auxiliaryapp.web.presenter.WebPresenter;
import com.selroria.auxiliaryapp.web.view.IWebView;

import java.net.URISyntaxException;

public class WebActivity extends CaptionActivity implements IWebView {

    private WebPresenter mWebPresenter;
    /**
     * Callers put the page address under this key in the starting intent; a missing extra leaves
     * loadUrl null.
     */
    public static final String KEY_URL = "key_url";
    private String loadUrl;
    private WebView mWebView;
    private FrameLayout mWebFrame;
    private WebToolBar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the title and progress callbacks update its views long after
        // onCreate.
        mToolBar = new WebToolBar(this);
        // 设置配置
        getConfig()
                .setStatusbarBgc(R.color.ThemeStatusBar)
                .setTitlebarBgc(R.color.Theme)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_web)
                .setToolbar(mToolBar
                        .setLeftIcon(R.drawable.ic_back_white)
                        .setRightIcon(R.drawable.ic_refresh_white)
                        .setTitle("页面加载中···")
                        .setTextColor(R.color.White)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setRightClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guards the refresh click, since onDestroy sets mWebView to null.
                                if (mWebView != null) {
                                    mWebView.reload();
                                }
                            }
                        })
                        .createView())
                .build();

        loadUrl = getIntent().getStringExtra(KEY_URL);
        initView();
    }

    private void initView() {
        mWebFrame = (FrameLayout) findViewById(R.id.web_frame);
        // Must come before the presenter is created so that getWebView returns the new view rather
        // than null.
        createWeb();
        // Presenter层初始化
        mWebPresenter = new WebPresenter(this);
        mWebPresenter.setConfig();
    }

    private void createWeb() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Built in code with the activity as context and added to the frame, where the
        // MATCH_PARENT parameters make it fill the frame in both directions.
        mWebView = new WebView(this);
        mWebView.setLayoutParams(params);
        mWebFrame.addView(mWebView);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the cache (true also removes files on disk), the form data and the two named
        // databases, then destroys the view and nulls the field so the null checks elsewhere skip
        // it.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; the activity closes only when there is no page to
        // go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public String getLoadUrl() {
        return loadUrl;
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onReceiveTitle(WebView view, String title) {
        // Replaces the loading text set in onCreate with the page's own title.
        mToolBar.getWebTitle().setText(title);
    }

    /**
     * newProgress runs from 0 to 100, so the maximum is set to 100 on each call, and start is
     * called on the indicator after every update.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mToolBar.getWebIndicator().setMax(100);
        mToolBar.getWebIndicator().setProgress(newProgress);
        mToolBar.getWebIndicator().start();
    }


    @Override
    public void onPageStarted(WebView view, String url) {
        // 屏蔽图片的载入
        mWebView.getSettings().setBlockNetworkImage(true);
        // The indicator stays visible from here until onPageFinished hides it, the same span in
        // which network images are blocked.
        mToolBar.getWebIndicator().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 页面加载解除图片屏蔽
        mWebView.getSettings().setBlockNetworkImage(false);
        mToolBar.getWebIndicator().setVisibility(View.GONE);
    }


    @Override
    public void onDownload(String url, String contentDisposition, String mimetype, long contentLength) {
        String filename = "";
        // The name is the text after the first "filename" with quotes and equals signs removed,
        // e.g. attachment; filename="a.pdf" gives a.pdf; without that word it stays empty.
        // contentDisposition must not be null.
        if (contentDisposition.contains("filename")) {
            filename = contentDisposition.split("filename")[1].replaceAll("\"", "").replace("=", "");
        }
        // The transfer itself is left to DownLoadService, which gets the URL and the parsed name
        // as extras, even when the name is empty.
        Intent startService = new Intent(this, DownLoadService.class);
        startService.putExtra("download_url", url);
        startService.putExtra("download_filename", filename);
        startService(startService);
        shootToast("正在下载中");
    }

    @Override
    public boolean onJSCallback(String scheme) {
        // These five prefixes go to the system as a plain ACTION_VIEW; any other string is parsed
        // as an intent URI. True is returned on every path, including when nothing was started.
        if (scheme.startsWith("tel:") ||
                scheme.startsWith("sms:") ||
                scheme.startsWith("mailto:") ||
                scheme.startsWith("geo:0,0?q=") ||
                scheme.startsWith("maps:")) {
            if (!TextUtils.isEmpty(scheme)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // If no app handles the link, the ActivityNotFoundException is swallowed and
                    // the page stays as it is.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(scheme));
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        } else {
            try {
                PackageManager packageManager = getPackageManager();
                mIntent = Intent.parseUri(scheme, Intent.URI_INTENT_SCHEME);
                // a page must not pick an explicit component of this app
                mIntent.setComponent(null);
                // The selector is cleared as well, so it cannot steer resolution to a component
                // the page chose.
                mIntent.setSelector(null);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only activities that accept a default launch are matched; when none does, the
                // link is dropped instead of throwing. A malformed URI only prints its stack
                // trace.
                ResolveInfo info = packageManager.resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (info != null) {
                    startActivity(mIntent);

                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
