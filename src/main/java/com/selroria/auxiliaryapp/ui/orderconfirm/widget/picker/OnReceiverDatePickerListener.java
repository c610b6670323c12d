/*
 * Callback through which the date picker hands the chosen date text to its caller, along with the
 * clicked view.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm.widget.picker;

import android.view.View;

public interface OnReceiverDatePickerListener {
    /**
     * 利用接口回调的方式传出日期信息
     *
     * @param date 日期
     */
    void onDatePicker(final View v, final String date);
}
