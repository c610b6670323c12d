/*
 * Screen that shows orders split into six status tabs, each backed by its own OrderManagerFragment
 * in a ViewPager. onCreate sets up the status bar, title bar and back button, inflates the content
 * layout, wraps it in a view holder and then calls bindData. bindData builds the tab titles and
 * fragments, attaches the pager adapter, links the tab strip to the pager and opens the tab
 * requested by the launching intent.
 */
package com.selroria.auxiliaryapp.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.order.adapter.OrderManagerPagerAdapter;
import com.selroria.auxiliaryapp.ui.order.frags.OrderManagerFragment;
import com.selroria.auxiliaryapp.ui.order.holder.OrderManagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerActivity extends CaptionActivity {
    /**
     * Intent extra key for the starting tab; its value should be one of the INDEX_ constants
     * below.
     */
    public static final String KEY_INDEX = "key_index";
    /**
     * These indices match the order in which bindData adds tab titles, for example INDEX_UNRECEIVE
     * (2) opens the third tab.
     */
    public static final int INDEX_ALL = 0;
    public static final int INDEX_UNPAY = 1;
    public static final int INDEX_UNRECEIVE = 2;
    public static final int INDEX_RECEIVED = 3;
    public static final int INDEX_UNEVALUATE = 4;
    public static final int INDEX_ALTERATION = 5;

    private OrderManagerViewHolder mViewHolder;

    private OrderManagerPagerAdapter mPagerAdapter;

    /**
     * Starting tab taken from the intent, falling back to INDEX_ALL when no extra is present.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig()
                .setStatusbarBgc(R.color.ThemeStatusBar)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_order_manager)
                .setToolbar(
                        new NormalToolBar(OrderManagerActivity.this)
                                .setLeftIcon(R.drawable.ic_back)
                                .setTitle(getString(R.string.order_manager_title))
                                .setTextColor(R.color.TextDarkBlack)
                                .setLeftClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The toolbar back icon closes this screen.
                                        OrderManagerActivity.this.finish();
                                    }
                                })
                                .createView()
                )
                .build();

        // The view holder has to exist before bindData, which reads the pager and tab layout from
        // it.
        mViewHolder = new OrderManagerViewHolder(getContentView(OrderManagerActivity.this));
        bindData();
    }

    @Override
    public void bindData() {
        super.bindData();
        // An intent carrying KEY_INDEX = 4 opens the fifth tab, so a caller can jump straight to
        // one order status.
        currentTab = getIntent().getIntExtra(KEY_INDEX, INDEX_ALL);
        List<String> tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("待付款");
        tabs.add("待收货");
        tabs.add("已收货");
        tabs.add("待评价");
        tabs.add("退换货");

        List<Fragment> fragments = new ArrayList<>();
        // Each fragment gets its tab title and its position, so fragment n matches title n and
        // index constant n.
        for (int position=0; position < tabs.size(); position ++) {
            OrderManagerFragment fragment = OrderManagerFragment.newInstance(tabs.get(position), position);
            fragments.add(fragment);
        }

        mPagerAdapter = new OrderManagerPagerAdapter(getSupportFragmentManager(), fragments);
        mViewHolder.getOrderManagerViewpager().setAdapter(mPagerAdapter);
        // ViewPager keeps up to three pages on each side of the current one alive, so with six
        // tabs most switches reuse an existing fragment.
        mViewHolder.getOrderManagerViewpager().setOffscreenPageLimit(3);
        // The tab strip is linked only after the pager has its adapter, so it can read the page
        // count.
        mViewHolder.getOrderManagerTabLayout().setViewPager(mViewHolder.getOrderManagerViewpager());
        // Selecting the tab also moves the pager to that page, because the two are linked on the
        // line above.
        mViewHolder.getOrderManagerTabLayout().setCurrentTab(currentTab);
    }
}
