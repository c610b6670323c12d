/*
 * Runs the settings screen. onCreate configures the base layout, wraps its content in a
 * SettingViewHolder, then wires clicks and fills the cache size. All clicks on the screen go to
 * one onClick switch. That switch opens password reset or login, about, app-store rating,
 * recommend and upgrade screens, clears the cache, or logs out. Cache clearing runs in an
 * AsyncTask; a listener then returns to the UI thread to show the new cache size.
 */
package com.selroria.auxiliaryapp.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.recommend.RecommendActivity;
import com.selroria.auxiliaryapp.ui.setting.holder.SettingViewHolder;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.ui.sign.ResetActivity;
import com.selroria.auxiliaryapp.ui.upgrade.UpgradeActivity;
import com.selroria.tools.CacheUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends CaptionActivity {
    SettingViewHolder mViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig().setStatusbarBgc(R.color.Theme)  //状态栏颜色
                .setTitlebarBgc(R.color.White)  //标题栏背景
                .setTitlebarHeight(R.dimen.dp42)    //标题栏高度
                .setContentLayout(R.layout.activity_setting)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle(getString(R.string.setting))
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .createView())
                .build();
        // The holder needs the content view that build() just installed, so it must be created
        // after the configuration chain and before bindEvents and bindData, which both use it.
        mViewHolder = new SettingViewHolder(getContentView(this));
        bindEvents();
        bindData();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        mViewHolder.getSettingModifyPwd().setOnClickListener(this);
        mViewHolder.getSettingAddress().setOnClickListener(this);
        mViewHolder.getSettingAboutApp().setOnClickListener(this);
        mViewHolder.getSettingGrade().setOnClickListener(this);
        mViewHolder.getSettingRecommend().setOnClickListener(this);
        mViewHolder.getSettingCache().setOnClickListener(this);
        mViewHolder.getSettingUpgrade().setOnClickListener(this);
        mViewHolder.getSettingExist().setOnClickListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        setCache();
    }

    /**
     * Reads the current cache size as a display string and writes it to the cache total label; any
     * exception from CacheUtils leaves the label showing an empty string.
     */
    private void setCache() {
        String totalSize = "";
        try {
            totalSize = CacheUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewHolder.getSettingCacheTotal().setText(totalSize);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //修改密码
            case R.id.setting_modify_pwd:
                // The modify-password screen only makes sense for a signed-in user; otherwise the
                // user is sent to login first.
                if (ApplBase.getAppl().isSignIn()) {
                    mIntent = new Intent(this, ResetActivity.class);
                    // ResetActivity checks the "aim_key" extra to choose between its modes;
                    // AIM_MODIFY selects password modification.
                    mIntent.putExtra("aim_key", ResetActivity.AIM_MODIFY);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(this, LoginActivity.class);
                    startActivity(mIntent);
                }
                break;
            //关于我们
            case R.id.setting_about_app:
                mIntent = new Intent(this, AboutAppActivity.class);
                startActivity(mIntent);
                break;
            //给个好评
            case R.id.setting_grade:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    shootToast("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
                break;
            //推荐给朋友
            case R.id.setting_recommend:
                mIntent = new Intent(this, RecommendActivity.class);
                startActivity(mIntent);
                break;
            //清除缓存
            case R.id.setting_cache:
                // Clearing touches storage, so it runs off the main thread; the label refresh
                // happens later through mOnCacheListener.
                new CacheAsyncTask().execute();
                break;
            //版本更新
            case R.id.setting_upgrade:
                mIntent = new Intent(this, UpgradeActivity.class);
                startActivity(mIntent);
                break;
            //退出账号
            case R.id.setting_exist:
                // Logout order: clear the stored user rows, then broadcast "user_logout" so other
                // screens that subscribe can reset, then close settings.
                DBUsreHelper.deleteAll(); //删除用户数据
                EventBus.getDefault().post(new MessageEvent("user_logout", null));
                finish();

                break;
        }
    }

    /**
     * CacheUtils calls onCleared from the background task, and views may only be touched on the UI
     * thread, so the size refresh is posted back with runOnUiThread.
     */
    CacheUtils.OnCacheListener mOnCacheListener = new CacheUtils.OnCacheListener() {
        @Override
        public void onCleared() {
            SettingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCache();
                }
            });
        }
    };

    /**
     * Carries no parameters, progress or result; it only moves clearAllCache onto a worker thread.
     */
    class CacheAsyncTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            CacheUtils.clearAllCache(SettingActivity.this, mOnCacheListener);
            return null;
        }
    }
}
