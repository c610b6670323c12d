/*
 * Shows a quantity-entry dialog with minus and plus buttons around an editable number, and passes
 * a confirmed value above zero to a listener. Callers set the activity, starting amount and
 * listener through chained setters and then call show(). The first show() builds the dialog and
 * later calls reuse it. The confirm handler is attached to the button after the dialog is
 * displayed, so invalid input gives a toast while the dialog stays open. The activity is cast to
 * BaseActivity to show those toasts.
 */
package com.selroria.auxiliaryapp.ui.cart.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selroria.auxiliaryapp.BaseActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.tools.EmptyUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class AmountInputDialog {
    private Activity activity;
    private ImageView mAmountMinus;
    private ImageView mAmountPlus;
    private EditText mAmountInput;
    /**
     * Read only when show() first builds the views, so later changes do not reach a dialog that is
     * already built.
     */
    private int originalAmount;
    private AmountInputListener listener;
    private AlertDialog alertDialog;

    public AmountInputDialog() {
    }

    /**
     * Returns a new instance on every call, not a shared one.
     */
    public static AmountInputDialog getInstance() {
        return new AmountInputDialog();
    }

    public Activity getActivity() {
        return activity;
    }

    public AmountInputDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public int getOriginalAmount() {
        return originalAmount;
    }

    public AmountInputDialog setOriginalAmount(int originalAmount) {
        this.originalAmount = originalAmount;
        return this;
    }

    public AmountInputListener getListener() {
        return listener;
    }

    public AmountInputDialog setListener(AmountInputListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // The views and click handlers are created once and repeat calls skip this block, so the
        // text field keeps whatever was last typed instead of being reset to originalAmount.
        if (alertDialog == null) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(activity).inflate(R.layout.dialog_amount_input, null);
            alertDialog = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog).create();
            alertDialog.setView(view);

            mAmountMinus = (ImageView) view.findViewById(R.id.amount_minus);
            mAmountPlus = (ImageView) view.findViewById(R.id.amount_plus);
            mAmountInput = (EditText) view.findViewById(R.id.amount_input);
            mAmountInput.setText(String.valueOf(originalAmount));
            // Puts the cursor after the last digit, for example at index 2 for "12".
            mAmountInput.setSelection(String.valueOf(originalAmount).length());

            //取消
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            //确定
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                // The empty handler only makes AlertDialog create the confirm button; its real
                // click behavior is set after show() below.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            mAmountMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!EmptyUtils.isEmpty(mAmountInput.getText().toString())) {
                        int amount = Integer.parseInt(mAmountInput.getText().toString());
                        // Decrements only above 1, so this button never takes the value below 1: 3
                        // becomes 2, while 1 stays 1. An empty field is left unchanged.
                        if (amount > 1) {
                            mAmountInput.setText(String.valueOf(amount - 1));
                            mAmountInput.setSelection(mAmountInput.getText().length());
                        }
                    }
                }
            });

            mAmountPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!EmptyUtils.isEmpty(mAmountInput.getText().toString())) {
                        int amount = Integer.parseInt(mAmountInput.getText().toString());
                        // No upper bound is applied here; 5 simply becomes 6.
                        mAmountInput.setText(String.valueOf(amount + 1));
                        mAmountInput.setSelection(mAmountInput.getText().length());
                    }
                }
            });
        }

        alertDialog.show();
        // Fixes the dialog width at 300dp converted to pixels and lets the height follow the
        // content; this is applied after show() each time the dialog appears.
        alertDialog.getWindow().setLayout(DensityUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);

        // AlertDialog's own button handling dismisses the dialog on click. Replacing the Button's
        // OnClickListener, which exists only once show() has created the button, keeps the dialog
        // open when the input fails the checks below.
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EmptyUtils.isNotEmpty(mAmountInput.getText().toString())) {
                    // A value of 0 shows the at-least-one toast. A value such as 4 is passed to
                    // the listener, if one is set, and then the dialog is dismissed.
                    if (Integer.parseInt(mAmountInput.getText().toString()) > 0) {
                        if (listener != null) {
                            listener.amountInput(alertDialog, Integer.parseInt(mAmountInput.getText().toString()));
                        }
                        alertDialog.dismiss();
                    } else {
                        ((BaseActivity)activity).shootToast("商品数量至少为1件");
                    }
                } else {
                    ((BaseActivity)activity).shootToast("请输入数量");
                }
            }
        });
    }
}
