/*
 * Shows a bottom sheet with close, QQ, WeChat and Sina buttons and reports the tapped target as an
 * int constant to an OnShareActionListener. Callers create the dialog with getInstance, chain
 * setListener, then call show. Each show builds a new BottomSheetDialog and registers this object
 * as the click handler on all four views. Every tap dismisses the sheet before the listener is
 * called.
 */
package com.selroria.auxiliaryapp.share;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

public class ShareSheetDialog implements View.OnClickListener {

    /**
     * These values are what onShareAction receives; ShareUtils.send switches on the same
     * constants.
     */
    public static final int ACTION_WECHAT = 0;
    public static final int ACTION_QQ = 1;
    public static final int ACTION_SINA = 2;

    private BottomSheetDialog dialog;
    private Activity activity;
    private ImageView mShareClose;
    private TextView mShareQq;
    private TextView mShareWechat;
    private TextView mShareSina;
    private OnShareActionListener listener;

    public OnShareActionListener getListener() {
        return listener;
    }

    public ShareSheetDialog setListener(OnShareActionListener listener) {
        this.listener = listener;
        return this;
    }

    public static ShareSheetDialog getInstance(Activity activity) {
        return new ShareSheetDialog(activity);
    }

    public ShareSheetDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        initShareDialog();
    }

    /**
     * 拉起分享弹窗
     */
    private void initShareDialog() {
        dialog = new BottomSheetDialog(activity);
        // Inflates with a null parent because the dialog provides the container through
        // setContentView.
        final View view = activity.getLayoutInflater().inflate(R.layout.sheet_dialog_share, null);
        dialog.setContentView(view);
        mShareClose = view.findViewById(R.id.share_close);
        mShareQq = view.findViewById(R.id.share_qq);
        mShareWechat = view.findViewById(R.id.share_wechat);
        mShareSina = view.findViewById(R.id.share_sina);

        mShareClose.setOnClickListener(this);
        mShareQq.setOnClickListener(this);
        mShareWechat.setOnClickListener(this);
        mShareSina.setOnClickListener(this);
        dialog.show();
    }

    /**
     * 关闭弹窗
     */
    private void dismiss() {
        // dialog stays null until show has run, so this check keeps dismiss from failing before
        // then.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. An id not listed here matches no case, and the click does
        // nothing.
        switch (v.getId()) {
            case R.id.share_close:
                dismiss();
                break;
            case R.id.share_qq:
                dismiss();
                // The listener is optional; without one, choosing a target only closes the sheet.
                if (listener != null) {
                    listener.onShareAction(ACTION_QQ);
                }
                break;
            case R.id.share_sina:
                dismiss();
                if (listener != null) {
                    listener.onShareAction(ACTION_SINA);
                }
                break;
            case R.id.share_wechat:
                dismiss();
                if (listener != null) {
                    listener.onShareAction(ACTION_WECHAT);
                }
                break;
        }
    }
}
