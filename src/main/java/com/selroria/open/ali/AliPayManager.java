package com.selroria.open.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.selroria.open.ali.bean.AuthResult;
import com.selroria.open.ali.bean.PayResult;
import com.selroria.open.ali.listener.AliPayListener;

import java.util.Map;

/**
 * Alipay sign-in and payment for one screen. The SDK calls block, so they run on a worker thread;
 * the answer goes to the screen, which must be an AliPayListener, on the main thread.
 */
public class AliPayManager {

    private final Activity mActivity;
    private final AliPayListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AliPayManager(Activity activity) {
        mActivity = activity;
        // An activity that is not an AliPayListener gets no results; auth failures still show
        // their toast.
        mListener = activity instanceof AliPayListener ? (AliPayListener) activity : null;
    }

    /**
     * Signs in with Alipay. authInfo is the signed authorisation request. Only an authorised
     * answer reaches onAuthResult; any other is shown as a toast with the SDK's memo.
     */
    public void auth(final String authInfo) {
        // authV2 blocks until the user leaves the Alipay screen, so it has to stay off the main
        // thread. Each call starts a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // true asks the SDK to show its loading view.
                Map<String, String> raw = new AuthTask(mActivity).authV2(authInfo, true);
                final AuthResult authResult = new AuthResult(raw);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The user may have left the screen by the time the SDK returns; the
                        // answer is then dropped.
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        if (authResult.isAuthorised()) {
                            if (mListener != null) {
                                mListener.onAuthResult(authResult);
                            }
                        } else {
                            String memo = authResult.getMemo();
                            // With an empty memo the toast shows the bare text without a colon.
                            Toast.makeText(mActivity, "支付宝授权失败" + (TextUtils.isEmpty(memo) ? "" : "：" + memo), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "alipay-auth").start();
    }

    /**
     * Pays an order. orderInfo is the signed order string from the server. Every answer, paid or
     * not, reaches onPayResult.
     */
    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> raw = new PayTask(mActivity).payV2(orderInfo, true);
                final PayResult payResult = new PayResult(raw);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A payment answer is dropped when the screen is finishing or is not a
                        // listener.
                        if (!mActivity.isFinishing() && mListener != null) {
                            mListener.onPayResult(payResult);
                        }
                    }
                });
            }
        }, "alipay-pay").start();
    }
}
