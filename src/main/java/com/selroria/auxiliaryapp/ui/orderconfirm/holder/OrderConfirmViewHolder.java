/*
 * Caches the views of the order confirmation screen that code needs to reach. Each view is looked
 * up once from the root view given to the constructor and exposed through a getter. The holder
 * keeps no state besides these references and attaches no listeners or data, so callers set text,
 * visibility and checked state directly on the returned widgets. The views fall into groups: the
 * bottom payment bar, the receiver address block with its add-address prompt, the product list and
 * its count, the coupon, invoice and delivery-time rows, the buyer's note field, and the
 * payment-method checkboxes with a service-charge label.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

public class OrderConfirmViewHolder {
    /**
     * The first four fields make up the bottom bar: its container, the amount to pay, the taxes
     * text and the immediate-payment view.
     */
    private LinearLayout mOrderConfirmBottom;
    private TextView mOrderConfirmActuallyPay;
    private TextView mOrderConfirmTaxes;
    private TextView mOrderConfirmImmediatePayment;
    /**
     * Address block views: the arrow, the add-address text, the enclosing layout, and the receiver
     * root with name, phone and address texts.
     */
    private ImageView mOrderConfirmAddressArrow;
    private TextView mOrderConfirmAddAddress;
    /**
     * Looked up from order_confirm_address_layout. The field and its getter are both spelled
     * Confir, not Confirm.
     */
    private RelativeLayout mOrderConfirAddressLayout;
    private RelativeLayout mReceiverRoot;
    private TextView mReceiverName;
    private TextView mReceiverTelnum;
    private TextView mReceiverAddress;
    private TextView mOrderConfirmAmount;
    /**
     * The holder only finds this RecyclerView, so the caller must set its adapter and layout
     * manager before it shows any rows.
     */
    private RecyclerView mOrderConfirmList;
    /**
     * Each of the three option rows is held as a container plus its value text, so a caller can
     * act on the whole row or change only its value.
     */
    private RelativeLayout mOrderConfirmCouponLayout;
    private TextView mOrderConfirmCoupon;
    private RelativeLayout mOrderConfirmInvoiceLayout;
    private TextView mOrderConfirmInvoice;
    private RelativeLayout mOrderConfirmDeliveryTimeLayout;
    private TextView mOrderConfirmDeliveryTime;
    /**
     * Only the reference is stored, so the note's text must be read from this field when it is
     * needed.
     */
    private EditText mOrderConfirmMessage;
    /**
     * This group is a LinearLayout rather than a RadioGroup, so the five checkboxes are not
     * mutually exclusive by themselves. Any one-of-many behaviour has to be handled by whoever
     * listens to their checked changes.
     */
    private LinearLayout mCashierRadioGroup;
    private CheckBox mCashierBurse;
    private CheckBox mCashierWechatPay;
    private CheckBox mCashierAliPay;
    private CheckBox mCashierCollect;
    private CheckBox mCashierDebt;
    private TextView mCashierServiceCharge;

    /**
     * Each lookup casts to a concrete widget class, so an id that resolves to a different widget
     * type throws ClassCastException here. An id not found under rootView leaves its field null,
     * and the matching getter then returns null.
     */
    public OrderConfirmViewHolder(View rootView) {
        mOrderConfirmBottom = (LinearLayout) rootView.findViewById(R.id.order_confirm_bottom);
        mOrderConfirmActuallyPay = (TextView) rootView.findViewById(R.id.order_confirm_actually_pay);
        mOrderConfirmTaxes = (TextView) rootView.findViewById(R.id.order_confirm_taxes);
        mOrderConfirmImmediatePayment = (TextView) rootView.findViewById(R.id.order_confirm_immediate_payment);
        mOrderConfirmAddressArrow = (ImageView) rootView.findViewById(R.id.order_confirm_address_arrow);
        mOrderConfirmAddAddress = (TextView) rootView.findViewById(R.id.order_confirm_add_address);
        mOrderConfirAddressLayout = (RelativeLayout) rootView.findViewById(R.id.order_confirm_address_layout);
        mReceiverRoot = (RelativeLayout) rootView.findViewById(R.id.receiver_root);
        mReceiverName = (TextView) rootView.findViewById(R.id.receiver_name);
        mReceiverTelnum = (TextView) rootView.findViewById(R.id.receiver_telnum);
        mReceiverAddress = (TextView) rootView.findViewById(R.id.receiver_address);
        mOrderConfirmAmount = (TextView) rootView.findViewById(R.id.order_confirm_amount);
        mOrderConfirmList = (RecyclerView) rootView.findViewById(R.id.order_confirm_list);
        mOrderConfirmCouponLayout = (RelativeLayout) rootView.findViewById(R.id.order_confirm_coupon_layout);
        mOrderConfirmCoupon = (TextView) rootView.findViewById(R.id.order_confirm_coupon);
        mOrderConfirmInvoiceLayout = (RelativeLayout) rootView.findViewById(R.id.order_confirm_invoice_layout);
        mOrderConfirmInvoice = (TextView) rootView.findViewById(R.id.order_confirm_invoice);
        mOrderConfirmDeliveryTimeLayout = (RelativeLayout) rootView.findViewById(R.id.order_confirm_delivery_time_layout);
        mOrderConfirmDeliveryTime = (TextView) rootView.findViewById(R.id.order_confirm_delivery_time);
        mOrderConfirmMessage = (EditText) rootView.findViewById(R.id.order_confirm_message);
        mCashierRadioGroup = (LinearLayout) rootView.findViewById(R.id.cashier_radio_group);
        mCashierBurse = (CheckBox) rootView.findViewById(R.id.cashier_burse);
        mCashierWechatPay = (CheckBox) rootView.findViewById(R.id.cashier_wechat_pay);
        mCashierAliPay = (CheckBox) rootView.findViewById(R.id.cashier_ali_pay);
        mCashierCollect = (CheckBox) rootView.findViewById(R.id.cashier_collect);
        mCashierDebt = (CheckBox) rootView.findViewById(R.id.cashier_debt);
        mCashierServiceCharge = (TextView) rootView.findViewById(R.id.cashier_service_charge);
    }

    public TextView getOrderConfirmAddAddress() {
        return mOrderConfirmAddAddress;
    }

    public LinearLayout getOrderConfirmBottom() {
        return mOrderConfirmBottom;
    }

    public TextView getOrderConfirmActuallyPay() {
        return mOrderConfirmActuallyPay;
    }

    public TextView getOrderConfirmTaxes() {
        return mOrderConfirmTaxes;
    }

    public TextView getOrderConfirmImmediatePayment() {
        return mOrderConfirmImmediatePayment;
    }

    public ImageView getOrderConfirmAddressArrow() {
        return mOrderConfirmAddressArrow;
    }

    public RelativeLayout getOrderConfirAddressLayout() {
        return mOrderConfirAddressLayout;
    }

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

    public TextView getOrderConfirmAmount() {
        return mOrderConfirmAmount;
    }

    public RecyclerView getOrderConfirmList() {
        return mOrderConfirmList;
    }

    public RelativeLayout getOrderConfirmCouponLayout() {
        return mOrderConfirmCouponLayout;
    }

    public TextView getOrderConfirmCoupon() {
        return mOrderConfirmCoupon;
    }

    public RelativeLayout getOrderConfirmInvoiceLayout() {
        return mOrderConfirmInvoiceLayout;
    }

    public TextView getOrderConfirmInvoice() {
        return mOrderConfirmInvoice;
    }

    public RelativeLayout getOrderConfirmDeliveryTimeLayout() {
        return mOrderConfirmDeliveryTimeLayout;
    }

    public TextView getOrderConfirmDeliveryTime() {
        return mOrderConfirmDeliveryTime;
    }

    public EditText getOrderConfirmMessage() {
        return mOrderConfirmMessage;
    }

    /**
     * Returns only the container. Each checkbox comes from its own getter below.
     */
    public LinearLayout getCashierRadioGroup() {
        return mCashierRadioGroup;
    }

    public CheckBox getCashierBurse() {
        return mCashierBurse;
    }

    public CheckBox getCashierWechatPay() {
        return mCashierWechatPay;
    }

    public CheckBox getCashierAliPay() {
        return mCashierAliPay;
    }

    public CheckBox getCashierCollect() {
        return mCashierCollect;
    }

    public CheckBox getCashierDebt() {
        return mCashierDebt;
    }

    public TextView getCashierServiceCharge() {
        return mCashierServiceCharge;
    }
}
