/*
 * Builds an order summary block inside a caller-supplied container. The caller chains setters for
 * the activity, container, goods list, status code, total amount and shipping price, and then
 * calls createView. createView inflates the layout, replaces whatever the container holds with it,
 * and fills in the merchant name, status label, item totals and a horizontal row of product
 * covers. setActivity and setContainer must be called before createView, because inflation and
 * attachment read them. The list, amount and shipping price may be left unset. getInstance returns
 * a new object on each call, so no state is shared between blocks.
 */
package com.selroria.auxiliaryapp.ui.order.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.order.bean.GoodsListBean;
import com.selroria.tools.EmptyUtils;

import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

public class OrderProductIntroView {
    private Activity activity;
    private List<GoodsListBean> datas;
    private ViewGroup container;
    private int orderStatus;
    private String orderTotalAmount;
    private String shippingPrice;

    /**
     * These fields are reassigned on every initView, so they always point at the most recently
     * inflated layout.
     */
    private TextView mViewOrderMerchant;
    private TextView mViewOrderStatus;
    private TextView mViewOrderAmount;
    private RecyclerView mViewOrderList;
    private TextView mViewOrderTotal;
    private OrderProductIntroAdapter mAdapter;

    public Activity getActivity() {
        return activity;
    }

    public OrderProductIntroView setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public List<GoodsListBean> getDatas() {
        return datas;
    }

    public OrderProductIntroView setDatas(List<GoodsListBean> datas) {
        this.datas = datas;
        return this;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }

    public OrderProductIntroView setShippingPrice(String shippingPrice) {
        this.shippingPrice = shippingPrice;
        return this;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public OrderProductIntroView setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public OrderProductIntroView setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
        return this;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public OrderProductIntroView setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    /**
     * Creates a fresh, unconfigured object each time.
     */
    public static OrderProductIntroView getInstance() {
        return new OrderProductIntroView();
    }

    private void initView() {
        View view = View.inflate(getActivity(),R.layout.view_order_product_intro,null);
        mViewOrderMerchant = (TextView) view.findViewById(R.id.view_order_merchant);
        mViewOrderStatus = (TextView) view.findViewById(R.id.view_order_status);
        mViewOrderAmount = (TextView) view.findViewById(R.id.view_order_amount);
        mViewOrderList = (RecyclerView) view.findViewById(R.id.view_order_list);
        mViewOrderTotal = (TextView) view.findViewById(R.id.view_order_total);
        // The container holds only this block: a recycled row or a refreshed screen calls
        // createView again, and the old block is replaced rather than stacked.
        getContainer().removeAllViews();
        getContainer().addView(view);
        // Must run after the lookups above, because bindData writes into these view fields.
        bindData();
    }

    @SuppressLint("StringFormatMatches")
    private void bindData(){
        mViewOrderMerchant.setText("示例商家");
        // Codes 0 to 7 each map to a fixed label. Any other code matches no case and leaves the
        // status text as the layout defines it.
        switch (getOrderStatus()) {
            case 0:
                mViewOrderStatus.setText("待付款");
                break;
            case 1:
                mViewOrderStatus.setText("待发货");
                break;
            case 2:
                mViewOrderStatus.setText("待收货");
                break;
            case 3:
                mViewOrderStatus.setText("待评价");
                break;
            case 4:
                mViewOrderStatus.setText("已完成");
                break;
            case 5:
                mViewOrderStatus.setText("退换货申请");
                break;
            case 6:
                mViewOrderStatus.setText("已取消");
                break;
            case 7:
                mViewOrderStatus.setText("退换货完成");
                break;
        }

        // Sums goods_num over all items. For example, items with quantities 2 and 3 give 5, while
        // the total line below counts items and gives 2.
        int totalAmount = 0;
        if (getDatas() != null) {
            for (GoodsListBean bean:getDatas()){
                totalAmount += bean.getGoods_num();
            }
        }
        // A null or empty list shows "0" instead of the computed sum.
        mViewOrderAmount.setText(String.format(activity.getString(R.string.view_order_product_intro_amount),EmptyUtils.isEmpty(getDatas())?"0":String.valueOf(totalAmount)));
        // The format receives three values: the number of list entries, the total amount string
        // and the shipping price string, both as set by the caller.
        mViewOrderTotal.setText(
                String.format(activity.getString(R.string.view_order_product_intro_total),
                        EmptyUtils.isEmpty(getDatas())?"0":String.valueOf(getDatas().size()), getOrderTotalAmount(),getShippingPrice()));

        // With a null list no adapter is attached. An empty but non-null list still gets an
        // adapter with zero rows.
        if (getDatas() != null){
            mAdapter = new OrderProductIntroAdapter(getActivity(), datas);
            // Both scroll directions are turned off, so the covers form a fixed row that takes no
            // scroll gestures.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            mViewOrderList.setLayoutManager(layoutManager);
            mViewOrderList.setItemAnimator(new FadeInLeftAnimator());
            mViewOrderList.setAdapter(mAdapter);

        }


    }

    /**
     * Each call inflates and binds again from the current field values.
     */
    public void createView() {
        initView();
    }
}
