/*
 * Shows the order evaluation screen. onCreate configures the inherited caption frame: status bar
 * colour, a white title bar, the content layout, and a toolbar whose back icon finishes the
 * activity. It then wraps the content view in an EvaluateViewHolder, passes the holder's root to
 * RecursInputMethod and calls bindData. bindData fills the tag group with a fixed list of seven
 * tags.
 */
package com.selroria.auxiliaryapp.ui.evaluate;

import android.os.Bundle;
import android.view.View;

import cn.walkpast.filbert.RecursInputMethod;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.evaluate.holder.EvaluateViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends CaptionActivity {
    private EvaluateViewHolder mViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig().setStatusbarBgc(R.color.ThemeStatusBar)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_evaluate)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle(getString(R.string.evaluate_title))
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                .createView())
                .build();
        // Created only after build(). The holder's getters are used on the next two lines, so this
        // must come before the RecursInputMethod setup and bindData.
        mViewHolder = new EvaluateViewHolder(getContentView(this));
        new RecursInputMethod(this).setRootView(mViewHolder.getEvaluateRoot());
        bindData();
    }

    @Override
    public void bindData() {
        super.bindData();
        // The seven tags are fixed strings, and setTags receives them in this list order.
        List<String> tags = new ArrayList<>();
        tags.add("非常好");
        tags.add("很好");
        tags.add("物美价廉");
        tags.add("尺寸合适");
        tags.add("质量很好");
        tags.add("还不错");
        tags.add("无机装修材料");
        mViewHolder.getEvaluateTaggroup().setTags(tags);
    }
}
