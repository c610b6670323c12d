/*
 * Shows a bottom sheet with one wheel of city names taken from the given RegionBean list, and
 * hands the chosen region to a listener when OK is tapped. Callers chain setActivity, setItems and
 * setListener on an instance from getInstance, then call show, which needs both the activity and
 * the items already set. mCityItems and mCityTitles are kept index-aligned, so a wheel index maps
 * straight to its RegionBean. Cancel only closes the sheet.
 */
package com.selroria.auxiliaryapp.widget.authaddress;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.RegionBean;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class AuthAddressWheelView implements View.OnClickListener{
    private Activity activity;
    private BottomSheetDialog dialog;

    private OnAuthItemCheckedListener listener;
    private List<RegionBean> items;

    private TextView mWheelCancel, mWheelOk;
    private LoopView mWheelCity;

    private RegionBean mSelectRegion;

    /**
     * These lists live as long as the instance, so they survive repeated show() calls; setProvinc
     * skips beans already held, which keeps both lists from growing on each showing.
     */
    private List<RegionBean> mCityItems = new ArrayList<>();
    private List<String> mCityTitles = new ArrayList<>();


    public Activity getActivity() {
        return activity;
    }

    public AuthAddressWheelView setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public OnAuthItemCheckedListener getListener() {
        return listener;
    }

    public AuthAddressWheelView setListener(OnAuthItemCheckedListener listener) {
        this.listener = listener;
        return this;
    }

    public List<RegionBean> getItems() {
        return items;
    }

    public AuthAddressWheelView setItems(List<RegionBean> items) {
        this.items = items;
        return this;
    }

    /**
     * Each call builds a new object; nothing is shared between callers.
     */
    public static AuthAddressWheelView getInstance(){
        return new AuthAddressWheelView();
    }

    /**
     * 显示
     */
    public void show(){
        //赋值
        dialog = new BottomSheetDialog(getActivity());
        View view = activity.getLayoutInflater().inflate(R.layout.sheet_auth_address_wheel_view,null);

        dialog.setContentView(view);
        // Back press does not close the sheet, but a touch outside does. Allowing the outside touch
        // makes the dialog cancelable again, so the back key is consumed by the key listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so the sheet stays open; any other
                // key goes on to the default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.show();

        // Views are bound only after show(), because the layout is inflated here. The new wheel
        // starts at the first city, so a choice from an earlier showing is dropped.
        mSelectRegion = null;
        initView(view);
    }

    private void initView(View view){
        //init viw
        mWheelCancel = (TextView) view.findViewById(R.id.wheel_cancel);
        mWheelOk = (TextView) view.findViewById(R.id.wheel_ok);
        mWheelCity = (LoopView) view.findViewById(R.id.wheel_city);

        mWheelCity.setListener(mCityListener);

        //设置点击事件
        mWheelCancel.setOnClickListener(this);
        mWheelOk.setOnClickListener(this);

        setProvinc(getItems());
    }

    /**
     * Adds each bean not already present (by equals) and its city name in the same step, so titles
     * stay aligned with items; for example [A, B, A] gives two entries. A null list throws
     * NullPointerException in the loop.
     */
    private void setProvinc(List<RegionBean> items){
        for (RegionBean bean:items) {
            if(!mCityItems.contains(bean)){
                mCityItems.add(bean);
                mCityTitles.add(bean.getCity_name());
            }
        }
        mWheelCity.setItems(mCityTitles);
    }

    OnItemSelectedListener mCityListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            // Works because titles were appended in the same order as mCityItems.
            mSelectRegion = mCityItems.get(index);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wheel_cancel:
                dialog.dismiss();
                break;
            case R.id.wheel_ok:
                // Without a listener, OK just closes the sheet.
                if(getListener()!=null){
                    if(mSelectRegion==null){
                        // Default when the wheel was never scrolled; an empty list makes get(0)
                        // throw IndexOutOfBoundsException.
                        mSelectRegion = mCityItems.get(0);
                    }
                    getListener().onAuthItemChecked(mSelectRegion);
                }
                dialog.dismiss();
                break;
        }
    }
}
