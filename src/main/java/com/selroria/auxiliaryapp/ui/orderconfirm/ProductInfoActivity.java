/*
 * Shows the full list of order goods passed in by the confirm screen, puts their count in the
 * toolbar, and opens product details when an item is tapped.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.OrderConfirmProductBean;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.orderconfirm.adapter.OrderConfirmProductAdapter;
import com.selroria.auxiliaryapp.ui.product.ProductDetailsActivity;
import com.selroria.auxiliaryapp.widget.recycler.DividerItemDecoration;

import java.util.List;

/**
 * @function 订单商品列表信息
 */

public class ProductInfoActivity extends CaptionActivity implements OnRecyclerItemClickListener {

    private RecyclerView mProductInfoRecycler;
    private OrderConfirmProductAdapter mAdapter;
    private List<OrderConfirmProductBean> datas;

    public static final String KEY_PRODUCT_LIST = "key_product_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the toolbar is built because the right text uses datas.size(); the launching
        // intent must carry the list, or that call throws.
        datas = getIntent().getParcelableArrayListExtra(KEY_PRODUCT_LIST);
        getConfig()
                .setStatusbarBgc(R.color.ThemeStatusBar)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_product_info)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle("商品信息")
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setRightText(String.format(getString(R.string.view_order_product_intro_amount), String.valueOf(datas.size())))
                        .createView()
                )
                .build();

        // Runs after build so that the recycler exists in the content view that findViewById
        // searches.
        bindData();
    }

    @Override
    public void bindData() {
        super.bindData();
        mProductInfoRecycler = (RecyclerView) findViewById(R.id.product_info_recycler);
        mProductInfoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mProductInfoRecycler.setItemAnimator(new DefaultItemAnimator());
        // The divider drawable separates rows; this screen's list is vertical and scrolls
        // normally, unlike the confirm screen's list.
        mProductInfoRecycler.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider)));
        // Same adapter as the confirm screen. TYPE_IMAGE_TEXT selects its full-list mode for
        // this screen.
        mAdapter = new OrderConfirmProductAdapter(this, datas, OrderConfirmProductAdapter.TYPE_IMAGE_TEXT, this);
        mProductInfoRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Same navigation as the confirm screen: the tapped item's id goes to product details as a
        // string under key_gid.
        OrderConfirmProductBean orderConfirmProductBean = mAdapter.getCurrentItem(position);
        mIntent = new Intent(this, ProductDetailsActivity.class);
        mIntent.putExtra("key_gid", String.valueOf(orderConfirmProductBean.getId()));
        startActivity(mIntent);
    }
}
