/*
 * Gathers share content through chained setters (activity, title, description, link, a cover
 * bitmap or cover URL, and default text). On send, it opens ShareSheetDialog and hands the chosen
 * target to the WeChat, QQ or Sina manager. For WeChat and Sina, a non-empty cover URL is first
 * loaded with Glide and turned into a Bitmap that replaces any cover set earlier. If that load
 * fails, the share still goes out with the existing cover. QQ receives the cover URL itself, and
 * nothing is loaded for it. The getters are read when the user taps a target, not when send is
 * called.
 */
package com.selroria.auxiliaryapp.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selroria.open.qq.TencentQQManager;
import com.selroria.open.sina.SinaManager;
import com.selroria.open.wx.WechatManager;
import com.selroria.tools.EmptyUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareUtils {

    private Activity activity;
    private String title;
    private String description;
    private Bitmap cover;
    private String actionUrl;
    private String defaultText;
    private String coverUrl;

    /**
     * Returns a new instance on each call, so fields set for one share do not carry into the next.
     */
    public static ShareUtils getInstance() {
        return new ShareUtils();
    }

    public Activity getActivity() {
        return activity;
    }

    public ShareUtils setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareUtils setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ShareUtils setDescription(String description) {
        this.description = description;
        return this;
    }

    public Bitmap getCover() {
        return cover;
    }

    public ShareUtils setCover(Bitmap cover) {
        this.cover = cover;
        return this;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public ShareUtils setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public ShareUtils setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        return this;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public ShareUtils setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    /**
     * activity must already be set: it is passed to the dialog here and read again when a target
     * is tapped.
     */
    public void send() {
        ShareSheetDialog.getInstance(getActivity()).setListener(new OnShareActionListener() {
            @Override
            public void onShareAction(int shareAction) {
                switch (shareAction) {
                    case ShareSheetDialog.ACTION_WECHAT:
                        // Loads the image only when EmptyUtils reports the URL as non-empty.
                        // Otherwise the share goes out at once with whatever cover is set, which
                        // is null if setCover was never called.
                        if (EmptyUtils.isNotEmpty(getCoverUrl())) {
                            Glide.with(getActivity()).load(getCoverUrl()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // Overwrites the cover field, so the loaded image takes the
                                    // place of any Bitmap given to setCover earlier.
                                    setCover(drawableToBitmap(resource));
                                    // WXSceneSession is the WeChat SDK scene for sending to a chat
                                    // session.
                                    new WechatManager(getActivity()).share(getTitle(), getDescription(), getActionUrl(), getCover(), SendMessageToWX.Req.WXSceneSession);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // A failed load still shares, using the current cover instead
                                    // of dropping the share.
                                    super.onLoadFailed(errorDrawable);
                                    new WechatManager(getActivity()).share(getTitle(), getDescription(), getActionUrl(), getCover(), SendMessageToWX.Req.WXSceneSession);
                                }
                            });
                        } else {
                            new WechatManager(getActivity()).share(getTitle(), getDescription(), getActionUrl(), getCover(), SendMessageToWX.Req.WXSceneSession);
                        }
                        break;
                    case ShareSheetDialog.ACTION_QQ:
                        // QQ gets the cover URL rather than a Bitmap, plus a null last argument,
                        // so no image is loaded on this path.
                        new TencentQQManager().share(getActivity(), getTitle(), getDescription(), getActionUrl(), getCoverUrl(), null);
                        break;
                    case ShareSheetDialog.ACTION_SINA:
                        if (EmptyUtils.isNotEmpty(getCoverUrl())) {
                            Glide.with(getActivity()).load(getCoverUrl()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    setCover(drawableToBitmap(resource));
                                    // Sina is the only target that receives defaultText.
                                    new SinaManager().share(getActivity(), getTitle(), getDescription(), getActionUrl(), getDefaultText(), getCover());
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    new SinaManager().share(getActivity(), getTitle(), getDescription(), getActionUrl(), getDefaultText(), getCover());
                                }
                            });
                        } else {
                            new SinaManager().share(getActivity(), getTitle(), getDescription(), getActionUrl(), getDefaultText(), getCover());
                        }
                        break;
                }
            }
        }).show();
    }

    /**
     * Paints the drawable onto a new Bitmap of its intrinsic size. For example, an opaque 200x100
     * drawable gives a 200x100 RGB_565 bitmap. Any non-opaque drawable gets ARGB_8888 so its alpha
     * is kept.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // draw paints only within the drawable's bounds, so the bounds are set to the full bitmap
        // first; otherwise it would draw at whatever bounds it had before.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
