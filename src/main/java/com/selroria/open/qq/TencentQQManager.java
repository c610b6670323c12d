package com.selroria.open.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ sign-in and share through the QQ Open SDK. A null listener gets a default one that shows the
 * SDK's error as a toast.
 */
public class TencentQQManager {

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Share type "default": a title, a summary, a link and an image.
     */
    private static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;

    /**
     * Created once, on the application context, so it holds no activity.
     */
    private Tencent mTencent;

    private Tencent getTencent(Context context) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
        }
        return mTencent;
    }

    /**
     * Signs in with QQ; the answer (JSON with access_token and openid) comes to listener.onComplete.
     */
    public void login(Activity activity, IUiListener listener) {
        // Scope "all" asks for every permission the app may request.
        getTencent(activity).login(activity, "all", orDefault(activity, listener));
    }

    /**
     * Shares a link to QQ.
     */
    public void share(Activity activity, String title, String summary, String targetUrl, String imageUrl, IUiListener listener) {
        Bundle params = new Bundle();
        // These keys are the share parameters the SDK reads from the bundle.
        params.putInt("req_type", SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        getTencent(activity).shareToQQ(activity, params, orDefault(activity, listener));
    }

    /**
     * Hands an activity result that the QQ app sent back to the listener.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Returns whether the SDK took the result as its own. Its answer goes to the listener
        // given here, not to the one given to login.
        return Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    private IUiListener orDefault(final Activity activity, IUiListener listener) {
        if (listener != null) {
            return listener;
        }
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {
                // A screen that is closing gets no toast.
                if (!activity.isFinishing()) {
                    // Prefers the detailed text and falls back to the message when the detail is
                    // empty.
                    Toast.makeText(activity, TextUtils.isEmpty(error.errorDetail) ? error.errorMessage : error.errorDetail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
