/*
 * Shows the recommend screen, whose button shares an invite link for the signed-in user. onCreate
 * configures the status bar, title bar and back-arrow toolbar through the caption base, builds the
 * view holder from the content view, then wires events and data. A click on the button hands a
 * title, description, link and logo cover to ShareUtils. A signed-out user is sent to
 * LoginActivity instead.
 */
package com.selroria.auxiliaryapp.ui.recommend;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.share.ShareUtils;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;

public class RecommendActivity extends CaptionActivity {
    private RecommendViewHolder mViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout is set in this chain, and the view holder created below looks up its
        // ids in that layout, so the chain has to run first.
        getConfig().setStatusbarBgc(R.color.Theme).
                setTitlebarBgc(R.color.White).
                setTitlebarHeight(R.dimen.dp42).
                setContentLayout(R.layout.activity_recommend).
                setToolbar(new NormalToolBar(this).
                        setLeftIcon(R.drawable.ic_back).
                        setTitle(getString(R.string.recommend_title)).
                        setTextColor(R.color.TextDarkBlack).
                        setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).createView()).build();
        mViewHolder = new RecommendViewHolder(getContentView(RecommendActivity.this));

        bindEvents();
        bindData();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Only the recommend button is wired, with the activity as its listener, so its taps
        // arrive in onClick below.
        mViewHolder.getRecommendBtn().setOnClickListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
    }

    @Override
    public void onClick(View v) {
        // The view id is not checked, so any click the base class routes here runs the
        // share-or-sign-in branch.
        super.onClick(v);
        if (isLogined()) {
            // The link ends with the signed-in user's uid, which is read only after isLogined()
            // has passed.
            String shareUrl = "http://api.shop.example/api/coupon/receivepage/scode/" + ApplBase.getAppl().getUserInfo().getUid();
            ShareUtils.getInstance().setActivity(RecommendActivity.this).
                    setTitle(getString(R.string.share_recommend_title)).
                    setDescription(getString(R.string.share_recommend_message)).
                    setActionUrl(shareUrl).
                    setCover(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo)).
                    send();
        } else {
            mIntent = new Intent(RecommendActivity.this, LoginActivity.class);
            startActivity(mIntent);
        }
    }
}
