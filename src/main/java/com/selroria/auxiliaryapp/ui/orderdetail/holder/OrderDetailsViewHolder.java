/*
 * Finds every child view of the order-details layout once, at construction, and hands each back
 * through a getter. Callers use these to fill in the receiver, goods, price, invoice and order
 * fields and to attach handlers to the delete and buy-again views. The holder keeps no reference
 * to the root and never searches it again.
 */
package com.selroria.auxiliaryapp.ui.orderdetail.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

public class OrderDetailsViewHolder {

    private RelativeLayout mReceiverRoot;//收货人信息

    private TextView mReceiverName;//名称

    private TextView mReceiverTelnum;//电话号码

    private TextView mReceiverAddress;//收货地址

    private FrameLayout mOrderDetailsContainer;//商品信息

    private TextView mOrderDetailsTotal;//商品总和

    private TextView mOrderDetailsRevenue;//实际消费

    private TextView mOrderDetailsCarriage;//运费

    private RelativeLayout mOrderDetailsInvoiceLayout;//发票信息

    private TextView mOrderDetailsInvoice;//发票

    private TextView mOrderDetailsActualpay;//实付

    private TextView mOrderDetailsOrderid;//订单号

    private TextView mOrderDetailsOrdertime;//交易时间

    private TextView mOrderDetailsPay;//付款时间

    private TextView mOrderDetailsMark;//备注

    private TextView mOrderDetailsDelete;//删除订单

    private TextView mOrderDetailsBuy;//再次购买


    /**
     * All lookups run here, so rootView must already hold the inflated order-details layout; an id
     * missing from it leaves the matching field, and its getter, null.
     */
    public OrderDetailsViewHolder(View rootView) {
        initView(rootView);
    }

    /**
     * Each cast assumes the layout's view type; if an id points to a different widget class,
     * construction fails with a ClassCastException rather than later.
     */
    private void initView(View rootView) {
        mReceiverRoot = (RelativeLayout) rootView.findViewById(R.id.receiver_root);
        mReceiverName = (TextView) rootView.findViewById(R.id.receiver_name);
        mReceiverTelnum = (TextView) rootView.findViewById(R.id.receiver_telnum);
        mReceiverAddress = (TextView) rootView.findViewById(R.id.receiver_address);
        // Only the container is held; no goods views inside it are looked up here.
        mOrderDetailsContainer = (FrameLayout) rootView.findViewById(R.id.order_details_container);
        mOrderDetailsTotal = (TextView) rootView.findViewById(R.id.order_details_total);
        mOrderDetailsRevenue = (TextView) rootView.findViewById(R.id.order_details_revenue);
        mOrderDetailsCarriage = (TextView) rootView.findViewById(R.id.order_details_carriage);
        // Both the invoice row's layout and its text view are kept, so the whole row can be
        // handled apart from the text it shows.
        mOrderDetailsInvoiceLayout = (RelativeLayout) rootView.findViewById(R.id.order_details_invoice_layout);
        mOrderDetailsInvoice = (TextView) rootView.findViewById(R.id.order_details_invoice);
        mOrderDetailsActualpay = (TextView) rootView.findViewById(R.id.order_details_actualpay);
        mOrderDetailsOrderid = (TextView) rootView.findViewById(R.id.order_details_orderid);
        mOrderDetailsOrdertime = (TextView) rootView.findViewById(R.id.order_details_ordertime);
        mOrderDetailsPay = (TextView) rootView.findViewById(R.id.order_details_pay);
        mOrderDetailsMark = (TextView) rootView.findViewById(R.id.order_details_mark);
        // The delete and buy-again entries are plain TextViews; any click behaviour must be set on
        // them through their getters.
        mOrderDetailsDelete = (TextView) rootView.findViewById(R.id.order_details_delete);
        mOrderDetailsBuy = (TextView) rootView.findViewById(R.id.order_details_buy);
    }

    /**
     * Getters return the instances found at construction; repeated calls give the same view and do
     * not query the layout again.
     */
    public RelativeLayout getReceiverRoot() {
        return mReceiverRoot;
    }

    public TextView getReceiverName() {
        return mReceiverName;
    }

    public TextView getReceiverTelnum() {
        return mReceiverTelnum;
    }

    public TextView getReceiverAddress() {
        return mReceiverAddress;
    }

    public FrameLayout getOrderDetailsContainer() {
        return mOrderDetailsContainer;
    }

    public TextView getOrderDetailsTotal() {
        return mOrderDetailsTotal;
    }

    public TextView getOrderDetailsRevenue() {
        return mOrderDetailsRevenue;
    }

    public TextView getOrderDetailsCarriage() {
        return mOrderDetailsCarriage;
    }

    public RelativeLayout getOrderDetailsInvoiceLayout() {
        return mOrderDetailsInvoiceLayout;
    }

    public TextView getOrderDetailsInvoice() {
        return mOrderDetailsInvoice;
    }

    public TextView getOrderDetailsActualpay() {
        return mOrderDetailsActualpay;
    }

    public TextView getOrderDetailsOrderid() {
        return mOrderDetailsOrderid;
    }

    public TextView getOrderDetailsOrdertime() {
        return mOrderDetailsOrdertime;
    }

    public TextView getOrderDetailsPay() {
        return mOrderDetailsPay;
    }

    public TextView getOrderDetailsMark() {
        return mOrderDetailsMark;
    }

    public TextView getOrderDetailsDelete() {
        return mOrderDetailsDelete;
    }

    public TextView getOrderDetailsBuy() {
        return mOrderDetailsBuy;
    }

}
