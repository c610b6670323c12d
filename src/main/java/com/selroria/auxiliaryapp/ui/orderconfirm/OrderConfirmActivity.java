/*
 * Runs the checkout screen: it loads the order summary through the presenter and shows the
 * address, goods and total. It lets the user pick an address, coupon, invoice, delivery time and
 * one payment method, then places and pays the order. Replies come back through the set methods,
 * and the get methods give the presenter the request fields from this screen's state. Placing an
 * order is a chain: getAddOrder, then setAddOrder stores the order id and calls getPayment, then
 * setPayment hands the reply to payment. payment either starts WeChat or Alipay payment or
 * finishes the screen. The blanknote method adds an identity step (getIdentify answered in
 * setIdentify) before getAddOrder.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.entry.CouponBean;
import com.selroria.auxiliaryapp.entry.OrderConfirmBean;
import com.selroria.auxiliaryapp.entry.OrderConfirmProductBean;
import com.selroria.auxiliaryapp.entry.OrderFormListBean;
import com.selroria.auxiliaryapp.entry.OrderPaymentBean;
import com.selroria.auxiliaryapp.entry.PayorderBean;
import com.selroria.auxiliaryapp.entry.ReceiverAddressBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.address.AddressManagerActivity;
import com.selroria.auxiliaryapp.ui.coupon.SelectCouponActivity;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.invoice.InvoiceInfoActivity;
import com.selroria.auxiliaryapp.ui.invoice.bean.InvoiceInfoBean;
import com.selroria.auxiliaryapp.ui.orderconfirm.adapter.OrderConfirmProductAdapter;
import com.selroria.auxiliaryapp.ui.orderconfirm.contact.OrderConfirmContact;
import com.selroria.auxiliaryapp.ui.orderconfirm.holder.OrderConfirmViewHolder;
import com.selroria.auxiliaryapp.ui.orderconfirm.presenter.OrderConfirmPresenter;
import com.selroria.auxiliaryapp.ui.orderconfirm.widget.BoundSheetDialog;
import com.selroria.auxiliaryapp.ui.orderconfirm.widget.picker.OnReceiverDatePickerListener;
import com.selroria.auxiliaryapp.ui.orderconfirm.widget.picker.ReceiverDatePickerUtils;
import com.selroria.auxiliaryapp.ui.product.ProductDetailsActivity;
import com.selroria.auxiliaryapp.widget.WarnCommonDialog;
import com.selroria.auxiliaryapp.wxapi.WXPayEntryActivity;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.selroria.tools.statusbar.DataUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @function ------ 收银台/订单确认 ---------
 */

public class OrderConfirmActivity extends WXPayEntryActivity<OrderConfirmContact.presenter> implements
        OrderConfirmContact.view, OnRecyclerItemClickListener, CompoundButton.OnCheckedChangeListener {
    private OrderConfirmViewHolder mViewHolder;
    private OrderConfirmProductAdapter mAdapter;                //商品列表
    /**
     * Set from the summary's address or from the address screen's result, and read by getAddrId.
     */
    private ReceiverAddressBean mSelectedAddress;               //地址
    /**
     * Filled by setSubmit; the amount click reads its goods list, so that click needs a loaded
     * summary.
     */
    private OrderConfirmBean mOrderConfirmBean;                 //获取订单确认信息
    /**
     * Null until the coupon screen returns one; getCouponId sends an empty string until then.
     */
    private CouponBean mCouponBean;                             //优惠券
    private InvoiceInfoBean mInvoiceInfoBean;                   //发票信息
    /**
     * Only the value "wallet" makes getUseBalance return "1"; any other value, including the empty
     * default, gives "0".
     */
    private String mPayWallet = "";                             //是否使用钱包余额
    /**
     * Set by the pay button branch just before the order request, to weixin, alipay, cod,
     * blanknote or wallet.
     */
    private String mPayType = "";
    /**
     * Name and card id entered in the bound-sheet dialog; they are kept between attempts so the
     * dialog opens prefilled, and getName and getMyNum report them.
     */
    private String mUserName = "";
    private String mUserCardId = "";
    /**
     * Sum of each item's member price. For example, items at "12.50" and "7.50" give 20.00; the
     * shown total is this less the coupon chosen last, so a coupon of "5" shows 15.00.
     */
    private double mTotalPrice = 0.00;                          //总价
    /**
     * Empty until setAddOrder succeeds; it is stored just before getPayment is called and reported
     * by getOrderId.
     */
    private String mOrderId = "";

    private int[] mRadioClick = new int[4];
    //Activity跳转
    public static final String KEY_GOODS = "key_goods";
    /**
     * The four request codes must stay distinct so onActivityResult can tell the returning screens
     * apart.
     */
    public static final int REQUEST_CODE_ADDRESS = 301;       //选择地址
    public static final int REQUEST_CODE_COUPON = 302;        //选择优惠券
    public static final int REQUEST_CODE_INVOICE = 303;       //选择发票
    public static final int REQUEST_CODE_DELIVERY_TIME = 304; //送货时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The config must be built first because the view holder wraps the content view it
        // produces; bindEvents and bindData only run once the holder exists.
        super.onCreate(savedInstanceState);
        getConfig()
                .setStatusbarBgc(R.color.ThemeStatusBar)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_order_confirm)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle("订单确认")
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The back icon does not close the screen at once: it asks for
                                // confirmation, and only the right button finishes it.
                                WarnCommonDialog.getInstance()
                                        .setActivity(OrderConfirmActivity.this)
                                        .setTitle("确定要离开收银台")
                                        .setMessage("您的订单在3天后未付款将被取消，请尽快完成支付。")
                                        .setLeftBtnText("我再想想")
                                        .setRightBtnText("去意已决")
                                        .setRightBtnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        })
                                        .showDialog();
                            }
                        }).createView()
                )
                .build();
        mViewHolder = new OrderConfirmViewHolder(getContentView(this));
        bindEvents();
        bindData();
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new OrderConfirmPresenter(this);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        mViewHolder.getOrderConfirAddressLayout().setOnClickListener(this);
        mViewHolder.getOrderConfirmAddAddress().setOnClickListener(this);
        mViewHolder.getOrderConfirmAmount().setOnClickListener(this);
        mViewHolder.getOrderConfirmCouponLayout().setOnClickListener(this);
        mViewHolder.getOrderConfirmInvoiceLayout().setOnClickListener(this);
        mViewHolder.getOrderConfirmDeliveryTimeLayout().setOnClickListener(this);
        mViewHolder.getOrderConfirmImmediatePayment().setOnClickListener(this);
        mViewHolder.getOrderConfirmImmediatePayment().setOnClickListener(this);
        mViewHolder.getCashierBurse().setOnCheckedChangeListener(this);
        mViewHolder.getCashierWechatPay().setOnCheckedChangeListener(this);
        mViewHolder.getCashierAliPay().setOnCheckedChangeListener(this);
        mViewHolder.getCashierCollect().setOnCheckedChangeListener(this);
        mViewHolder.getCashierDebt().setOnCheckedChangeListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        // Starts the summary request, whose reply arrives in setSubmit and drives refreshView.
        presenter.getSubmit();
    }

    /**
     * An empty address shows the add-address prompt and hides the address block, without touching
     * mSelectedAddress. A present one is stored and its name, phone and address text are shown.
     */
    private void refreshAddress(ReceiverAddressBean receiverAddress) {
        if (EmptyUtils.isEmpty(receiverAddress)) {
            mViewHolder.getOrderConfirmAddAddress().setVisibility(View.VISIBLE);
            mViewHolder.getOrderConfirAddressLayout().setVisibility(View.GONE);
        } else {
            mSelectedAddress = receiverAddress;
            mViewHolder.getOrderConfirmAddAddress().setVisibility(View.GONE);
            mViewHolder.getOrderConfirAddressLayout().setVisibility(View.VISIBLE);
            mViewHolder.getReceiverName().setText(receiverAddress.getName());
            mViewHolder.getReceiverTelnum().setText(receiverAddress.getTel());
            mViewHolder.getReceiverAddress().setText(receiverAddress.getAddr());
        }
    }

    private void refreshView(OrderConfirmBean orderConfirmBean) {
        if (!EmptyUtils.isEmpty(orderConfirmBean)) {
            //地址
            refreshAddress(orderConfirmBean.getAddr());
            //Recycle
            LinearLayoutManager linearLayoutManager;
            // More than three goods give a horizontal strip plus a count label that opens the full
            // list; for example, 5 goods show the label formatted with "5". Three or fewer get a
            // vertical list and a hidden label.
            if (orderConfirmBean.getGoods_list().size() > 3) {
                mViewHolder.getOrderConfirmAmount().setVisibility(View.VISIBLE);
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollVertically() { //禁止纵向滑动
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() { //允许横向滑动
                        return true;
                    }
                };
                mViewHolder.getOrderConfirmAmount().setText(String.format(getString(R.string.view_order_product_intro_amount),
                        String.valueOf(orderConfirmBean.getGoods_list().size())));
            } else {
                mViewHolder.getOrderConfirmAmount().setVisibility(View.GONE);
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() { //禁止纵向滑动
                        return false;
                    }
                };
            }
            mViewHolder.getOrderConfirmList().setLayoutManager(linearLayoutManager);
            mViewHolder.getOrderConfirmList().setItemAnimator(new DefaultItemAnimator());
            // The adapter gets this activity as its item listener, so taps reach onItemClick.
            mAdapter = new OrderConfirmProductAdapter(this, orderConfirmBean.getGoods_list(), this);
            mViewHolder.getOrderConfirmList().setAdapter(mAdapter);
            //计算总价
            for (OrderConfirmProductBean bean : orderConfirmBean.getGoods_list()) {
                mTotalPrice += Double.parseDouble(bean.getMember_goods_price());
            }
            // Shows the sum, passed through getTwoDecimal, before any coupon; onActivityResult
            // rewrites this label once a coupon is chosen.
            mViewHolder.getOrderConfirmActuallyPay().setText(String.format(getString(R.string.order_details_total_price),
                    String.valueOf(DataUtils.getTwoDecimal(mTotalPrice))));
        }
    }

    /**
     * ----------------------------根据支付方式 选择支付方法 ---------------------------------
     */
    private void payment(OrderPaymentBean orderPaymentBean) {
        // Switches on the server's pay_type, not on mPayType; a type that matches no case does
        // nothing and leaves the screen open.
        switch (orderPaymentBean.getPay_type()) {
            case "weixin":
                // The payorder JSON element is turned back into text and parsed into the bean that
                // the WeChat and Alipay calls take.
                PayorderBean payorderBean = new Gson().fromJson(orderPaymentBean.getPayorder().toString(), PayorderBean.class);
                payByWechat(payorderBean);
                break;
            case "alipay":
                PayorderBean payorderBean01 = new Gson().fromJson(orderPaymentBean.getPayorder().toString(), PayorderBean.class);
                payByAli(payorderBean01);
                break;
            case "wallet":
                shootToast("支付成功");
                // The success event lets other subscribers react, and this screen also finishes
                // itself here.
                EventBus.getDefault().post(new MessageEvent("order_confirm_pay_success", "wallet"));
                finish();
                break;
            case "blanknote":
                shootToast("下单成功");
                EventBus.getDefault().post(new MessageEvent("order_confirm_pay_success", "blanknote"));
                finish();
                break;
            case "cod":
                shootToast("下单成功");
                EventBus.getDefault().post(new MessageEvent("order_confirm_pay_success", "cod"));
                finish();
                break;
            default:
                break;
        }
    }

    //接收EventBus
    @Override
    public void onEventBus(MessageEvent event) {
        super.onEventBus(event);
        // Any event with this tag closes the screen, whichever screen posted it.
        switch (event.getTag()) {
            case "order_confirm_pay_success":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_confirm_add_address:
                mIntent = new Intent(this, AddressManagerActivity.class);
                startActivityForResult(mIntent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.order_confirm_address_layout:
                mIntent = new Intent(this, AddressManagerActivity.class);
                startActivityForResult(mIntent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.order_confirm_amount:
                // Relies on mOrderConfirmBean having loaded; the label is only visible when
                // refreshView found more than three goods.
                if (mOrderConfirmBean.getGoods_list().size() < 3) {
                    return;
                }
                // The goods list is cast to ArrayList to travel as parcelables, so getGoods_list
                // must return an ArrayList of Parcelable items, or the cast throws.
                mIntent = new Intent(this, ProductInfoActivity.class);
                mIntent.putParcelableArrayListExtra(ProductInfoActivity.KEY_PRODUCT_LIST,
                        (ArrayList<? extends Parcelable>) mOrderConfirmBean.getGoods_list());
                startActivityForResult(mIntent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.order_confirm_coupon_layout:
                //优惠劵
                mIntent = new Intent(this, SelectCouponActivity.class);
                startActivityForResult(mIntent, REQUEST_CODE_COUPON);
                break;
            case R.id.order_confirm_delivery_time_layout:
                //选择送货时间
                ReceiverDatePickerUtils.getInstance()
                        .setActivity(this)
                        .setListener(new OnReceiverDatePickerListener() {
                            @Override
                            public void onDatePicker(View view, String datetime) {
                                // The picked datetime string is written straight into the
                                // delivery-time label.
                                mViewHolder.getOrderConfirmDeliveryTime().setText(datetime);
                            }
                        }).show();
                break;
            case R.id.order_confirm_immediate_payment:
                //微信支付
                if (mViewHolder.getCashierWechatPay().isChecked()) {
                    mPayType = "weixin";
                    // Methods other than the wallet clear its flag: getUseBalance reports "0".
                    mPayWallet = "";
                    presenter.getAddOrder();
                }else if (mViewHolder.getCashierAliPay().isChecked()) { //支付宝支付
                    mPayType = "alipay";
                    mPayWallet = "";
                    presenter.getAddOrder();
                } else if (mViewHolder.getCashierCollect().isChecked()) { //货到付款
                    mPayType = "cod";
                    mPayWallet = "";
                    presenter.getAddOrder();
                } else if (mViewHolder.getCashierDebt().isChecked()) {//白条
                    // Blanknote needs a pay count of three or more; below that, only a toast shows
                    // and no order is sent.
                    if (ApplBase.getAppl().getUserInfo().getPayNum() >= 3) {
                        mPayType = "blanknote";
                        mPayWallet = "";
                        // Order placement waits for the dialog: onBound stores the entered name
                        // and card id, then getIdentify starts the identity check, and setIdentify
                        // goes on to place the order.
                        BoundSheetDialog.getInstance().setActivity(this)
                                .setName(mUserName)
                                .setCardId(mUserCardId)
                                .setLstener(new BoundSheetDialog.OnBoundListener() {
                                    @Override
                                    public void onBound(String name, String cardId) {
                                        mUserName = name;
                                        mUserCardId = cardId;
                                        presenter.getIdentify();
                                    }
                                })
                                .show();
                    } else {
                        shootToast("您付款次数未达到三次，不可使用白条支付");
                    }
                }
                //钱包支付
                if (mViewHolder.getCashierBurse().isChecked()) {
                    mPayType = "wallet";
                    mPayWallet = "wallet";
                    presenter.getAddOrder();
                }
                break;
            case R.id.order_confirm_invoice_layout:
                mIntent = new Intent(this, InvoiceInfoActivity.class);
                startActivityForResult(mIntent, REQUEST_CODE_INVOICE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cashier_ali_pay:
                if (isChecked) {
                    mViewHolder.getCashierBurse().setChecked(false);
                    mViewHolder.getCashierWechatPay().setChecked(false);
                    mViewHolder.getCashierCollect().setChecked(false);
                    mViewHolder.getCashierDebt().setChecked(false);
                }
                break;
            case R.id.cashier_burse:
                if (isChecked) {
                    mViewHolder.getCashierAliPay().setChecked(false);
                    mViewHolder.getCashierWechatPay().setChecked(false);
                    mViewHolder.getCashierCollect().setChecked(false);
                    mViewHolder.getCashierDebt().setChecked(false);
                }
                break;
            case R.id.cashier_collect:
                if (isChecked) {
                    mViewHolder.getCashierAliPay().setChecked(false);
                    mViewHolder.getCashierWechatPay().setChecked(false);
                    mViewHolder.getCashierDebt().setChecked(false);
                    mViewHolder.getCashierBurse().setChecked(false);
                }
                break;
            case R.id.cashier_debt:
                if (isChecked) {
                    mViewHolder.getCashierAliPay().setChecked(false);
                    mViewHolder.getCashierWechatPay().setChecked(false);
                    mViewHolder.getCashierCollect().setChecked(false);
                    mViewHolder.getCashierBurse().setChecked(false);
                }
                break;
            case R.id.cashier_wechat_pay:
                if (isChecked) {
                    mViewHolder.getCashierBurse().setChecked(false);
                    mViewHolder.getCashierAliPay().setChecked(false);
                    mViewHolder.getCashierCollect().setChecked(false);
                    mViewHolder.getCashierDebt().setChecked(false);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous address, coupon or invoice stays in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADDRESS:
                    // A result without this extra sets mSelectedAddress to null, and
                    // refreshAddress then shows the add prompt.
                    mSelectedAddress = data.getParcelableExtra("key_selected_default_address");
                    refreshAddress(mSelectedAddress);
                    break;
                case REQUEST_CODE_COUPON:
                    // The coupon's money must parse as a double. The label shows it as text, and
                    // the total is recomputed from mTotalPrice, not from the amount on screen.
                    mCouponBean = data.getParcelableExtra("key_coupon");
                    mViewHolder.getOrderConfirmCoupon().setText(
                            String.format(getString(R.string.order_confirm_coupon), mCouponBean.getMoney()));
                    //总价格
                    mViewHolder.getOrderConfirmActuallyPay().setText(String.format(getString(R.string.order_details_total_price),
                            String.valueOf(DataUtils.getTwoDecimal(mTotalPrice - Double.parseDouble(mCouponBean.getMoney())))));
                    break;
                case REQUEST_CODE_INVOICE:
                    mInvoiceInfoBean = data.getParcelableExtra("key_invoice");
                    // A missing invoice shows the no-invoice text, and getInvoiceId then sends an
                    // empty string.
                    mViewHolder.getOrderConfirmInvoice().setText(EmptyUtils.isEmpty(mInvoiceInfoBean) ? "不开发票" : "开发票");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ----------------------------Recycle的Item监听 ---------------------------------
     */
    @Override
    public void onItemClick(View view, int position) {
        // Opens product details for the tapped item, passing its id as a string under key_gid.
        OrderConfirmProductBean orderConfirmProductBean = mAdapter.getCurrentItem(position);
        mIntent = new Intent(this, ProductDetailsActivity.class);
        mIntent.putExtra("key_gid", String.valueOf(orderConfirmProductBean.getId()));
        startActivity(mIntent);
    }

    /**
     * ----------------------------接口协议方法 ---------------------------------
     */
    @Override
    public String getToken() {
        // The token is read from the app-wide user info at each call; this screen keeps no copy.
        return ApplBase.getAppl().getUserInfo().getToken();
    }

    @Override
    public OrderFormListBean getGoods() {
        // Reads the goods the launching screen passed under KEY_GOODS at each call; it returns
        // null when that extra was not set.
        return getIntent().getParcelableExtra(KEY_GOODS);
    }

    @Override
    public String getName() {
        return mUserName;
    }

    @Override
    public String getMyNum() {
        return mUserCardId;
    }

    @Override
    public String getAddrId() {
        // This and the invoice and coupon getters send an empty string when nothing is chosen, and
        // otherwise the chosen item's id as text.
        return EmptyUtils.isNotEmpty(mSelectedAddress) ? String.valueOf(mSelectedAddress.getAid()) : "";
    }

    @Override
    public String getInvoiceId() {
        return EmptyUtils.isNotEmpty(mInvoiceInfoBean) ? String.valueOf(mInvoiceInfoBean.getId()) : "";
    }

    @Override
    public String getCouponId() {
        return EmptyUtils.isNotEmpty(mCouponBean) ? String.valueOf(mCouponBean.getId()) : "";
    }

    @Override
    public String getPayType() {
        return mPayType;
    }

    @Override
    public String getUseBalance() {
        return "wallet".equals(mPayWallet) ? "1" : "0";
    }

    @Override
    public String getUserNote() {
        // The note is trimmed, so a note of only spaces is sent as an empty string.
        return mViewHolder.getOrderConfirmMessage().getText().toString().trim();
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public void setSubmit(CommonResponse response) {
        // Only "success" and "fail" are handled, and any other status is dropped. On success the
        // body is parsed again from its JSON text into the summary bean.
        switch (response.getStatus()) {
            case "success":
                mOrderConfirmBean = new Gson().fromJson(response.getBody().toString(), OrderConfirmBean.class);
                refreshView(mOrderConfirmBean);
                break;
            case "fail":
                setError("api_message", response.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void setIdentify(CommonResponse response) {
        switch (response.getStatus()) {
            case "success":
                // The order is placed once the identity is verified, with the invoice the user
                // chose.
                presenter.getAddOrder();
                break;
            case "fail":
                setError("api_message", response.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void setAddOrder(CommonResponse response) {
        switch (response.getStatus()) {
            case "success":
                // The placed order goes on to its payment, which getOrderId names.
                mOrderId = response.getBody().getAsJsonObject().get("order_id").getAsString();
                presenter.getPayment();
                break;
            case "fail":
                setError("api_message", response.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void setPayment(CommonResponse response) {
        switch (response.getStatus()) {
            case "success":
                // The body becomes the payment bean, whose pay_type picks the branch in payment.
                payment(new Gson().fromJson(response.getBody().toString(), OrderPaymentBean.class));
                break;
            case "fail":
                setError("api_message", response.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void setError(String tag, String errorMsg) {
        switch (tag) {
            case "api_message":
                shootToast(errorMsg);
                break;
            case "throwable":
                shootToast(getString(R.string.data_load_fail_try_again));
                Logger.e("throwable：" + errorMsg);
                break;
            default:
                break;
        }
    }
}
