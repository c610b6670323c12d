/*
 * Shows the product policy notes in a bottom sheet inflated from
 * sheet_dialog_product_details_policy, with a close icon that dismisses it.
 */
package com.selroria.auxiliaryapp.ui.product.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;

import com.selroria.auxiliaryapp.R;

/**
 * 描述：政策说明底部弹窗
 */
public class PolicySheetDilaog {

    private Activity activity;

    private BottomSheetDialog dialog;

    private ImageView mPolicyClose;

    public static PolicySheetDilaog getInstance(Activity activity) {
        return new PolicySheetDilaog(activity);
    }

    public PolicySheetDilaog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new dialog and view; nothing from an earlier show is reused.
     */
    public void show() {
        initShareDialog();
    }

    /**
     * 初始化并显示弹窗
     */
    private void initShareDialog() {
        dialog = new BottomSheetDialog(activity);
        // SuppressLint silences the null-root inflate warning for this single local declaration.
        @SuppressLint("InflateParams")
        View view = activity.getLayoutInflater().inflate(R.layout.sheet_dialog_product_details_policy, null);

        mPolicyClose = (ImageView) view.findViewById(R.id.policy_close);

        dialog.setContentView(view);
        dialog.show();
        mPolicyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
