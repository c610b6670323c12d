/*
 * Shows whether a newer build is available and opens this app's market page when one is. onCreate
 * sets up the title bar, then calls initView, bindEvents and bindData in that order, because
 * bindEvents attaches a listener to the button that initView finds. bindData asks the presenter to
 * run the check, and the answer comes back through setData or setError.
 */
package com.selroria.auxiliaryapp.ui.upgrade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.upgrade.bean.UpgradeResp;
import com.selroria.auxiliaryapp.ui.upgrade.contact.UpgradeContact;
import com.selroria.auxiliaryapp.ui.upgrade.presenter.UpgradePresenter;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.orhanobut.logger.Logger;

public class UpgradeActivity extends CaptionActivity<UpgradeContact.presenter> implements UpgradeContact.view {

    /**
     * Its enabled state, text and background are set from each check result in refreshaView.
     */
    private TextView mUpgradeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig()
                .setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_upgrade)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle(getString(R.string.upgrade_title))
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .createView())
                .build();
        initView();
        bindEvents();
        bindData();
    }

    //持有Presenter的引用
    @Override
    public SuperBasePresenter initPresenter() {
        return new UpgradePresenter(this);
    }

    private void initView() {
        mUpgradeBtn = findViewById(R.id.upgrade_btn);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        mUpgradeBtn.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        presenter.getData();
    }


    private void refreshaView(UpgradeResp resp) {
        // An isUpdate of exactly 1 enables the button with the download text and the enabled
        // background; any other value, such as 0, disables it and shows the up-to-date text with
        // the disabled background.
        mUpgradeBtn.setEnabled(resp.getIsUpdate() == 1);
        mUpgradeBtn.setText(resp.getIsUpdate() == 1 ? "立即下载" : "已是最新版本");
        mUpgradeBtn.setBackground(resp.getIsUpdate() == 1 ? getResources().getDrawable(R.drawable.shape_theme_btn_bg_enable) : getResources().getDrawable(R.drawable.shape_theme_btn_bg_unable));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Opens the market listing for this app's own package name; if no installed app handles
        // the market URI, startActivity throws and the catch shows a toast instead.
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            shootToast("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    @Override
    public String getType() {
        // Sent with getVersion as the type and version form fields of the version check request.
        return "android";
    }

    @Override
    public String getVersion() {
        return String.valueOf(1);
    }


    @Override
    public void setData(CommonResponse response) {
        switch (response.getStatus()) {
            // Only a success status is parsed, by reading the body's string form with Gson as an
            // UpgradeResp; any other status passes the server message to setError under the
            // api_message tag, which shows it as a toast.
            case "success":
                UpgradeResp resp = new Gson().fromJson(response.getBody().toString(), UpgradeResp.class);
                refreshaView(resp);
                break;
            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setError(String tag, String error) {
        // Server messages are toasted, stream failures tagged throwable are only logged, and any
        // other tag is ignored.
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable：" + error);
                break;
            default:
                break;
        }
    }
}
