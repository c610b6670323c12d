/*
 * Shows a bottom-sheet picker with two non-looping wheels, one holding ten consecutive days
 * starting today and one holding four delivery time intervals, and hands the chosen pair to a
 * listener. Callers chain setActivity and setListener on a fresh instance from getInstance, then
 * call show. show inflates the sheet, finds the wheels and buttons, and then calls bindData to
 * fill them and wire the handlers. The wheel callbacks store the latest choice in the date and
 * time fields, and the OK button joins them into one string for the listener.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm.widget.picker;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.tools.DateTimeUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;

public class ReceiverDatePickerUtils {
    private BottomSheetDialog dialog;
    /**
     * Milliseconds in one day. The int product TIME_MILLIS * i stays in int range for i up to 24,
     * so the ten-day loop cannot overflow.
     */
    private static final int TIME_MILLIS = 86400000;
    private static final int DELAYED_DAY = 0;
    private TextView mWheelViewCancel;
    private TextView mWheelViewOk;
    private LoopView mWheelViewData;
    private OnReceiverDatePickerListener listener;
    private Activity activity;
    private LoopView mWheelViewInterval;

    /**
     * Both stay null until the matching wheel reports a selection; the OK handler then falls back
     * to the first entry of that wheel.
     */
    private String date;
    private String time;

    public Activity getActivity() {
        return activity;
    }

    public ReceiverDatePickerUtils setActivity(final Activity activity) {
        this.activity = activity;
        return this;
    }

    public OnReceiverDatePickerListener getListener() {
        return listener;
    }

    public ReceiverDatePickerUtils setListener(final OnReceiverDatePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public static ReceiverDatePickerUtils getInstance() {
        return new ReceiverDatePickerUtils();
    }

    /**
     * setActivity must come first, because both the dialog and the layout inflater are taken from
     * the activity. bindData runs last because it needs the wheel and button fields found here.
     */
    public void show() {
        dialog = new BottomSheetDialog(getActivity());
        View view = activity.getLayoutInflater().inflate(R.layout.sheet_dialog_receiver_data_picker, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        mWheelViewCancel = (TextView) view.findViewById(R.id.wheel_view_cancel);
        mWheelViewOk = (TextView) view.findViewById(R.id.wheel_view_ok);
        mWheelViewData = (LoopView) view.findViewById(R.id.wheel_view_data);
        mWheelViewInterval = (LoopView) view.findViewById(R.id.wheel_view_interval);
        mWheelViewData.setNotLoop();
        mWheelViewInterval.setNotLoop();
        mWheelViewData.setInitPosition(0);
        mWheelViewInterval.setInitPosition(0);
        mWheelViewData.setCurrentPosition(0);
        mWheelViewInterval.setCurrentPosition(0);
        bindData();
    }

    private void bindData() {

        /**
         *
         * 日期区域
         *
         */
        final ArrayList<String> firstData = new ArrayList<>();
        long millis = System.currentTimeMillis();
        for (int i = 0; i < 10; ++i) {
            // Entry i is i days after now, so entry 0 is today and entry 9 is nine days ahead.
            firstData.add(DateTimeUtils.formatDateTime(millis + TIME_MILLIS * i, "yyyy-MM-dd"));
        }
        /**
         *
         * 时间区域
         *
         */
        final ArrayList<String> secondData = new ArrayList<>();
        secondData.add("12点之前");
        secondData.add("12点到15点");
        secondData.add("15点到18点");
        secondData.add("18点到21点");

        mWheelViewData.setItems(firstData);
        mWheelViewInterval.setItems(secondData);

        mWheelViewData.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                date = firstData.get(index);
            }
        });

        mWheelViewInterval.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                time = secondData.get(index);
            }
        });

        mWheelViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mWheelViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (date == null) {
                    date = firstData.get(0);
                }
                if (time == null) {
                    time = secondData.get(0);
                }
                // Two spaces separate the parts. Confirming without scrolling gives today's date,
                // two spaces, and the first interval.
                final String datetime = date + "  " + time;
                if (getListener() != null) {
                    getListener().onDatePicker(v, datetime);
                }
                // The sheet closes even when no listener is set, in which case the choice is
                // dropped.
                dialog.dismiss();
            }
        });
    }
}
