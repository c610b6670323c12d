/*
 * Shows the about-app screen. It sets up the status bar, title bar, content layout and a back
 * toolbar through the base class's builder chain, then makes one text view open a fixed web
 * address inside WebActivity.
 */
package com.selroria.auxiliaryapp.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.web.WebActivity;

public class AboutAppActivity extends CaptionActivity {
    private TextView mAboutUsWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig().setStatusbarBgc(R.color.ThemeStatusBar)  //状态栏颜色
                .setTitlebarBgc(R.color.White)  //标题栏背景
                .setTitlebarHeight(R.dimen.dp42)    //标题栏高度
                .setContentLayout(R.layout.activity_about_app)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle(getString(R.string.about_app))
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .createView())
                .build();
        // This lookup only succeeds after build() has installed the content layout, so it has to
        // stay below the configuration chain.
        mAboutUsWeb = (TextView) findViewById(R.id.about_us_web);
        mAboutUsWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "http://www.storefront.example";
                // mIntent is not declared here, so it comes from the CaptionActivity hierarchy;
                // each click overwrites it.
                mIntent = new Intent(AboutAppActivity.this, WebActivity.class);
                // WebActivity reads the address under the "key_url" extra name, so this key must
                // match what that screen expects.
                mIntent.putExtra("key_url", link);
                startActivity(mIntent);
            }
        });
    }
}
