/*
 * Holds the settings screen's rows, found once by id from the root view. It exposes them through
 * getters, so SettingActivity can attach click listeners and update the cache label. Each field
 * type matches the widget type the cast expects; if the layout used another type, the constructor
 * would throw ClassCastException.
 */
package com.selroria.auxiliaryapp.ui.setting.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

public class SettingViewHolder {
    private TextView mSettingModifyPwd;
    private TextView mSettingAddress;
    private TextView mSettingAboutApp;
    private TextView mSettingGrade;
    private TextView mSettingRecommend;
    /**
     * The cache entry is a whole RelativeLayout row that takes the click, while the size text
     * lives in a separate TextView inside it.
     */
    private RelativeLayout mSettingCache;
    private TextView mSettingCacheTotal;
    private TextView mSettingUpgrade;
    private TextView mSettingExist;

    /**
     * All lookups happen here, so the getters return the same instances for the holder's lifetime
     * and are null for any id missing from the layout.
     */
    public SettingViewHolder(View rootView) {
        initView(rootView);
    }

    private void initView(View rootView) {
        mSettingModifyPwd = (TextView) rootView.findViewById(R.id.setting_modify_pwd);
        mSettingAddress = (TextView) rootView.findViewById(R.id.setting_address);
        mSettingAboutApp = (TextView) rootView.findViewById(R.id.setting_about_app);
        mSettingGrade = (TextView) rootView.findViewById(R.id.setting_grade);
        mSettingRecommend = (TextView) rootView.findViewById(R.id.setting_recommend);
        mSettingCache = (RelativeLayout) rootView.findViewById(R.id.setting_cache);
        // This label is written by SettingActivity.setCache each time the cache size is read, both
        // at start and after clearing.
        mSettingCacheTotal = (TextView) rootView.findViewById(R.id.setting_cache_total);
        mSettingUpgrade = (TextView) rootView.findViewById(R.id.setting_upgrade);
        mSettingExist = (TextView) rootView.findViewById(R.id.setting_exist);
    }

    public TextView getSettingModifyPwd() {
        return mSettingModifyPwd;
    }

    public TextView getSettingAddress() {
        return mSettingAddress;
    }

    public TextView getSettingAboutApp() {
        return mSettingAboutApp;
    }

    public TextView getSettingGrade() {
        return mSettingGrade;
    }

    public TextView getSettingRecommend() {
        return mSettingRecommend;
    }

    public RelativeLayout getSettingCache() {
        return mSettingCache;
    }

    public TextView getSettingCacheTotal() {
        return mSettingCacheTotal;
    }

    public TextView getSettingUpgrade() {
        return mSettingUpgrade;
    }

    public TextView getSettingExist() {
        return mSettingExist;
    }
}
