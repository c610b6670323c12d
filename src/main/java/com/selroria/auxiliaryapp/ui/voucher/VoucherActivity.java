/*
 * Shows a two-tab voucher screen, unused and used, with each tab backed by a VoucherFragment in a
 * ViewPager that is linked to a tab layout. The starting tab comes from the KEY_INDEX extra.
 * Per-tab counts are written onto the tabs later, from voucher_count_changed events that carry a
 * VoucherCountInfo.
 */
package com.selroria.auxiliaryapp.ui.voucher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.voucher.adapter.VoucherPagerAdapter;
import com.selroria.auxiliaryapp.ui.voucher.bean.VoucherCountInfo;
import com.selroria.auxiliaryapp.ui.voucher.frags.VoucherFragment;
import com.selroria.auxiliaryapp.ui.voucher.holder.VoucherViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VoucherActivity extends CaptionActivity {

    private VoucherViewHolder mViewHolder;
    private VoucherPagerAdapter mPagerAdapter;
    private int currentTab;
    /**
     * Intent extra naming the tab to open first: 0 for the unused tab and 1 for the used tab,
     * matching the order the tabs are added in bindData.
     */
    public static final String KEY_INDEX = "key_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig()
                .setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_voucher)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle(getString(R.string.voucher_title))
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .createView())
                .build();
        // Created after build() has applied the content layout and before bindData, which reads
        // the pager and the tab layout from it.
        mViewHolder = new VoucherViewHolder(getContentView(this));
        bindData();
    }

    @Override
    public void bindData() {
        super.bindData();
        // A missing extra falls back to 0, the first tab.
        currentTab = getIntent().getIntExtra(KEY_INDEX,0);
        List<String> tabs = new ArrayList<>();
        // Titles start with a zero count; updated counts arrive later through onEventBus.
        tabs.add("未使用(0)");
        tabs.add("已使用(0)");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Each fragment gets its tab title and its position, 0 or 1.
            VoucherFragment fragment = VoucherFragment.newInstance(tabs.get(i),i);
            fragments.add(fragment);
        }
        mPagerAdapter = new VoucherPagerAdapter(getSupportFragmentManager(), fragments);
        mViewHolder.getVoucherViewPager().setAdapter(mPagerAdapter);
        mViewHolder.getVoucherViewPager().setOffscreenPageLimit(0);
        // The tab layout is linked to the pager after the adapter is set, and the starting tab is
        // selected last, once the tabs exist.
        mViewHolder.getVoucherTabLayout().setViewPager(mViewHolder.getVoucherViewPager());
        mViewHolder.getVoucherTabLayout().setCurrentTab(currentTab);
    }

    @Override
    public void onEventBus(MessageEvent event) {
        super.onEventBus(event);
        switch (event.getTag()) {
            case "voucher_count_changed":
                // For example, type 2 with count 3 writes the used-voucher string formatted with 3
                // onto the message view of tab 1.
                VoucherCountInfo info = (VoucherCountInfo) event.getData();
                try {
                    // type is the request type (1 unused, 2 used), so the tab index is type - 1;
                    // any exception from the tab layout is swallowed and the text is left
                    // unchanged.
                    mViewHolder.getVoucherTabLayout().getMsgView(info.type - 1).setText(String.format(getString(info.type == VoucherFragment.TYPE_UNUSED ? R.string.voucher_unuse : R.string.voucher_used), info.count));
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }
}
