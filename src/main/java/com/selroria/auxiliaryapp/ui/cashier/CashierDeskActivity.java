/*
 * Lets the user pick one payment method for an existing order, submit it, and then acts on the
 * response. The order id, number and total arrive as intent extras read in bindData, and
 * onCheckedChanged keeps the method checkboxes mutually exclusive. A submit click records the
 * chosen type and wallet flag in fields and calls the presenter. setPayment, part of the view
 * contract, parses a successful body, and payment() branches on the returned pay type. WeChat and
 * Alipay hand a parsed pay order to inherited pay calls, while wallet, blanknote and cod post an
 * EventBus event and close the screen.
 */
package com.selroria.auxiliaryapp.ui.cashier;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.entry.OrderPaymentBean;
import com.selroria.auxiliaryapp.entry.PayorderBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.cashier.contact.CashierDeskContact;
import com.selroria.auxiliaryapp.ui.cashier.holder.CashierDeskViewHolder;
import com.selroria.auxiliaryapp.ui.cashier.presenter.CashierDeskPresenter;
import com.selroria.auxiliaryapp.wxapi.WXPayEntryActivity;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 收银台页面
 **/
public class CashierDeskActivity extends WXPayEntryActivity<CashierDeskContact.presenter> implements CashierDeskContact.view, CompoundButton.OnCheckedChangeListener {


    private int order_from;
    /**
     * Intent extra keys set by whoever starts this screen; KEY_ORDER_ID and KEY_FROM are read as
     * ints, KEY_ORDER_SN and KEY_ORDER_TOTAL as strings.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_FROM = "key_from";
    public static final String KEY_ORDER_SN = "key_order_sn";
    public static final String KEY_ORDER_TOTAL = "key_order_total";
    private String order_id;
    private String order_sn;
    private String order_total;

    private CashierDeskViewHolder mViewHolder;
    /**
     * Holds "wallet" when the balance checkbox was checked at submit, and is empty otherwise.
     */
    private String mPayWallet = "";
    /**
     * Starts empty and keeps its previous value when none of the four non-balance boxes is checked
     * at submit.
     */
    private String mPayType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page config is built first so that the content layout is in place when
        // getContentView is called below.
        getConfig().setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_cashier_desk)
                .setToolbar(new NormalToolBar(this).setLeftIcon(R.drawable.ic_back)
                        .setTitle(getString(R.string.cashier_desk_title))
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }).createView()).build();

        mViewHolder = new CashierDeskViewHolder(getContentView(this));

        // Both calls use mViewHolder, so they must follow its creation.
        bindEvents();
        bindData();
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new CashierDeskPresenter(this);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // The submit button is routed to this activity's onClick override.
        mViewHolder.getCashierSubmit().setOnClickListener(this);
        mViewHolder.getCashierBurse().setOnCheckedChangeListener(this);
        mViewHolder.getCashierWechatPay().setOnCheckedChangeListener(this);
        mViewHolder.getCashierAliPay().setOnCheckedChangeListener(this);
        mViewHolder.getCashierCollect().setOnCheckedChangeListener(this);
        mViewHolder.getCashierDebt().setOnCheckedChangeListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();

        order_from = getIntent().getIntExtra(KEY_FROM, 0);
        // A missing id extra gives the default 0, so the order id string becomes "0".
        order_id = String.valueOf(getIntent().getIntExtra(KEY_ORDER_ID, 0));
        order_sn = getIntent().getStringExtra(KEY_ORDER_SN);
        order_total = getIntent().getStringExtra(KEY_ORDER_TOTAL);

        mViewHolder.getCashierOrderid().setText(String.format(getResources().getString(R.string.cashier_orderid), order_sn));
        mViewHolder.getCashierSubmit().setText(String.format(getResources().getString(R.string.cashier_order_total), order_total));
    }

    /**
     * 下单成功，支付费用
     */
    private void payment(OrderPaymentBean orderPaymentBean) {
        // The branch is chosen by the pay type in the response, not by the local selection; an
        // unknown value does nothing and the screen stays open.
        switch (orderPaymentBean.getPay_type()) {
            case "weixin":
                // The payorder payload is turned into text with toString() and parsed into
                // PayorderBean before the inherited WeChat pay call.
                PayorderBean mPayorderBean = new Gson().fromJson(orderPaymentBean.getPayorder().toString(), PayorderBean.class);
                payByWechat(mPayorderBean);
                break;
            case "alipay":
                PayorderBean mPayorderBeanAli = new Gson().fromJson(orderPaymentBean.getPayorder().toString(), PayorderBean.class);
                payByAli(mPayorderBeanAli);
                break;
            case "wallet":
                shootToast("支付成功");
                // Subscribers receive a success event tagged with the method name, and the screen
                // then closes.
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

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The checks run in the order WeChat, Alipay, collect, debt, and the first checked box
        // sets mPayType. For example, with only the balance box checked, none of them match, so
        // mPayType keeps its prior value, mPayWallet becomes "wallet" and getUseBalance returns
        // "1".
        if (mViewHolder.getCashierWechatPay().isChecked()) {
            // Each of these methods clears the wallet flag, so a wallet choice made earlier is not
            // sent with it; the burse check below sets it again.
            mPayWallet = "";
            mPayType = "weixin";
        } else if (mViewHolder.getCashierAliPay().isChecked()) {
            mPayWallet = "";
            mPayType = "alipay";
        } else if (mViewHolder.getCashierCollect().isChecked()) {
            mPayWallet = "";
            mPayType = "cod";
        } else if (mViewHolder.getCashierDebt().isChecked()) {
            mPayWallet = "";
            mPayType = "blanknote";
        }

        if (mViewHolder.getCashierBurse().isChecked()) {
            mPayWallet = "wallet";
        }

        // The presenter gets no arguments; the choices recorded above are exposed through
        // getPayType and getUseBalance.
        presenter.getPayment();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking any box clears the other four, so at most one stays checked. Each
        // setChecked(false) calls back here with b false, which changes nothing, so the cascade
        // stops after one level. Unchecking a box leaves all five unchecked.
        switch (compoundButton.getId()) {
            case R.id.cashier_wechat_pay:
                if (b) {
                    mViewHolder.getCashierBurse().setChecked(false);
                    mViewHolder.getCashierAliPay().setChecked(false);
                    mViewHolder.getCashierCollect().setChecked(false);
                    mViewHolder.getCashierDebt().setChecked(false);
                }
                break;
            case R.id.cashier_ali_pay:
                if (b) {
                    mViewHolder.getCashierBurse().setChecked(false);
                    mViewHolder.getCashierWechatPay().setChecked(false);
                    mViewHolder.getCashierCollect().setChecked(false);
                    mViewHolder.getCashierDebt().setChecked(false);
                }
                break;
            case R.id.cashier_burse:
                if (b) {
                    mViewHolder.getCashierAliPay().setChecked(false);
                    mViewHolder.getCashierWechatPay().setChecked(false);
                    mViewHolder.getCashierCollect().setChecked(false);
                    mViewHolder.getCashierDebt().setChecked(false);
                }
                break;
            case R.id.cashier_collect:
                if (b) {
                    mViewHolder.getCashierAliPay().setChecked(false);
                    mViewHolder.getCashierWechatPay().setChecked(false);
                    mViewHolder.getCashierDebt().setChecked(false);
                    mViewHolder.getCashierBurse().setChecked(false);
                }
                break;
            case R.id.cashier_debt:
                if (b) {
                    mViewHolder.getCashierAliPay().setChecked(false);
                    mViewHolder.getCashierWechatPay().setChecked(false);
                    mViewHolder.getCashierCollect().setChecked(false);
                    mViewHolder.getCashierBurse().setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getToken() {
        // Reads the token from the user info held by the application object.
        return ApplBase.getAppl().getUserInfo().getToken();
    }

    @Override
    public String getOrderId() {
        return order_id;
    }

    @Override
    public String getPayType() {
        return mPayType;
    }

    @Override
    public String getUseBalance() {
        // Returns "1" only when the balance box was checked at the last submit, and "0" otherwise.
        return "wallet".equals(mPayWallet) ? "1" : "0";
    }

    @Override
    public void setPayment(CommonResponse commonResponse) {
        // Only "success" and "fail" are handled and any other status is ignored. On success the
        // body is parsed into OrderPaymentBean through its toString() text.
        switch (commonResponse.getStatus()) {
            case "success":
                OrderPaymentBean orderPaymentBean = new Gson().fromJson(commonResponse.getBody().toString(), OrderPaymentBean.class);
                payment(orderPaymentBean);
                break;
            case "fail":
                // Failure messages from the response reuse the api_message path, so they appear as
                // a toast.
                setError("api_message", commonResponse.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void setError(String tag, String error) {
        // Tags other than these two are ignored. A throwable shows a generic retry message as a
        // toast and writes the detail to the log.
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                shootToast(getString(R.string.data_load_fail_try_again));
                Logger.e("throwable" + "：" + error);
                break;
        }
    }
}
