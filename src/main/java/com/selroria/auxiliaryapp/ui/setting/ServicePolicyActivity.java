/*
 * Shows the service-policy screen, with no logic beyond layout setup. The base class builder
 * applies the status-bar and title-bar colours, the title-bar height, the policy content layout
 * and a toolbar whose left icon closes the screen.
 */
package com.selroria.auxiliaryapp.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;

public class ServicePolicyActivity extends CaptionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig().setStatusbarBgc(R.color.ThemeStatusBar)  //状态栏颜色
                .setTitlebarBgc(R.color.White)  //标题栏背景
                .setTitlebarHeight(R.dimen.dp42)    //标题栏高度
                .setContentLayout(R.layout.activity_service_policy)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle(getString(R.string.service_policy_title))
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finishing removes this screen, so the activity below it in the
                                // back stack shows again.
                                finish();
                            }
                        })
                        .createView())
                .build();
    }
}
