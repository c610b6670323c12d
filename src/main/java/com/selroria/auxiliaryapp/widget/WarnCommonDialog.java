/*
 * Builds a two-button warning dialog through a chain of setters and shows it over a given
 * activity. Callers set the activity, any texts, colour and drawable resource ids and click
 * listeners, and finally call showDialog. The first showDialog inflates the layout, creates the
 * AlertDialog and caches the views; later calls reuse them, and each call applies the current
 * settings again after the dialog is shown. Either button runs its listener, if one is set, and
 * then dismisses the dialog.
 */
package com.selroria.auxiliaryapp.widget;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 提示性对话框
 */
public class WarnCommonDialog {

    private String message;
    private String leftBtnText;
    private String rightBtnText;
    private AlertDialog alertDialog;
    private LinearLayout mDialogRoot;
    private TextView mDialogTitle;
    private TextView mDialogMessage;
    private TextView mDialogBtnLeft;
    private TextView mDialogBtnRight;
    /**
     * Colour resource ids rather than ARGB values: bindData resolves them through getColor, and 0
     * keeps the layout's own colour.
     */
    private int titleColor;
    private int messageColor;
    private int btnColor;
    /**
     * Drawable resource id for the root layout; 0 keeps the layout's background.
     */
    private int background;
    private String title;
    private View.OnClickListener leftBtnClickListener;
    private View.OnClickListener rightBtnClickListener;
    /**
     * Must be set before showDialog: it supplies the inflater, the dialog's context and the
     * resources for colours and the background.
     */
    private Activity activity;

    public String getTitle() {
        return title;
    }

    public WarnCommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public WarnCommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public WarnCommonDialog setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        return this;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public WarnCommonDialog setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        return this;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public WarnCommonDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public WarnCommonDialog setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public int getBtnColor() {
        return btnColor;
    }

    public WarnCommonDialog setBtnColor(int btnColor) {
        this.btnColor = btnColor;
        return this;
    }

    public int getBackground() {
        return background;
    }

    public WarnCommonDialog setBackground(int background) {
        this.background = background;
        return this;
    }

    public View.OnClickListener getLeftBtnClickListener() {
        return leftBtnClickListener;
    }

    public WarnCommonDialog setLeftBtnClickListener(View.OnClickListener leftBtnClickListener) {
        this.leftBtnClickListener = leftBtnClickListener;
        return this;
    }

    public View.OnClickListener getRightBtnClickListener() {
        return rightBtnClickListener;
    }

    public WarnCommonDialog setRightBtnClickListener(View.OnClickListener rightBtnClickListener) {
        this.rightBtnClickListener = rightBtnClickListener;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public WarnCommonDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Returns a new object on each call, so settings never carry over from one dialog to another.
     */
    public static WarnCommonDialog getInstance() {
        return new WarnCommonDialog();
    }

    public void showDialog() {
        if (alertDialog == null) {
            // Runs once per object; a non-null alertDialog means the cached view fields are
            // already set.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_common_warn, null);
                    alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle).create();
            alertDialog.setView(view);

            mDialogRoot = (LinearLayout) view.findViewById(R.id.dialog_root);
            mDialogTitle = ((TextView) view.findViewById(R.id.dialog_title));
            mDialogMessage = ((TextView) view.findViewById(R.id.dialog_message));
            mDialogBtnLeft = ((TextView) view.findViewById(R.id.dialog_btn_left));
            mDialogBtnRight = ((TextView) view.findViewById(R.id.dialog_btn_right));
        }
        // The window is adjusted after show: 0.9 alpha makes the whole window slightly
        // translucent, and the width is fixed at 300 dp converted to pixels while the height wraps
        // the content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        window.setLayout(DensityUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding on each call means fields changed between calls take effect on the next
        // showDialog, applied to the same reused views.
        bindData();
    }

    private void bindData() {
        // (1)布局
        if (!TextUtils.isEmpty(getTitle())) {
            mDialogTitle.setText(getTitle());
        }
        if (!TextUtils.isEmpty(getMessage())) {
            mDialogMessage.setText(getMessage());
        }
        if (!TextUtils.isEmpty(getLeftBtnText())) {
            mDialogBtnLeft.setText(getLeftBtnText());
        }
        if (!TextUtils.isEmpty(getRightBtnText())) {
            mDialogBtnRight.setText(getRightBtnText());
        }
        // (2)颜色
        if (getTitleColor() != 0) {
            // The value must name a colour resource; any other non-zero number fails the resource
            // lookup.
            mDialogTitle.setTextColor(getActivity().getResources().getColor(getTitleColor()));
        }
        if (getMessageColor() != 0) {
            mDialogMessage.setTextColor(getActivity().getResources().getColor(getMessageColor()));
        }
        if (getBtnColor() != 0) {
            // One colour is used for both buttons.
            mDialogBtnLeft.setTextColor(getActivity().getResources().getColor(getBtnColor()));
            mDialogBtnRight.setTextColor(getActivity().getResources().getColor(getBtnColor()));
        }
        // (3)背景
        if (getBackground() != 0) {
            mDialogRoot.setBackground(getActivity().getResources().getDrawable(getBackground()));
        }
        // (4)事件
        mDialogBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getLeftBtnClickListener() != null) {
                    getLeftBtnClickListener().onClick(v);
                }
                // Dismiss comes after the callback, so the callback runs while the dialog is still
                // showing, and the dialog closes even when no listener is set.
                alertDialog.dismiss();
            }
        });
        mDialogBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRightBtnClickListener() != null) {
                    getRightBtnClickListener().onClick(v);
                }
                alertDialog.dismiss();
            }
        });
    }

}
