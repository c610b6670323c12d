/*
 * Looks up the cashier desk widgets once from a root view and hands them out through getters, so
 * callers don't repeat findViewById. The root must be inflated from a layout that contains every
 * id used here; a missing id leaves the matching field null.
 */
package com.selroria.auxiliaryapp.ui.cashier.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

public class CashierDeskViewHolder {

    private TextView mCashierOrderid;

    private LinearLayout mCashierRadioGroup;
    /**
     * One check box per payment option. This holder sets no listeners or selection rules on them,
     * so the code that reads these getters decides which option is chosen and what pay type string
     * it maps to.
     */
    private CheckBox mCashierBurse;
    private CheckBox mCashierWechatPay;
    private CheckBox mCashierAliPay;
    private CheckBox mCashierCollect;
    private CheckBox mCashierDebt;

    private TextView mCashierServiceCharge;
    private TextView mCashierSubmit;

    /**
     * Each lookup searches only the given view's hierarchy, so pass the screen's content root
     * rather than a child view.
     */
    public CashierDeskViewHolder(View view) {
        mCashierOrderid = (TextView) view.findViewById(R.id.cashier_orderid);
        mCashierRadioGroup = (LinearLayout) view.findViewById(R.id.cashier_radio_group);
        mCashierBurse = (CheckBox) view.findViewById(R.id.cashier_burse);
        mCashierWechatPay = (CheckBox) view.findViewById(R.id.cashier_wechat_pay);
        mCashierAliPay = (CheckBox) view.findViewById(R.id.cashier_ali_pay);
        mCashierCollect = (CheckBox) view.findViewById(R.id.cashier_collect);
        mCashierDebt = (CheckBox) view.findViewById(R.id.cashier_debt);
        mCashierServiceCharge = (TextView) view.findViewById(R.id.cashier_service_charge);
        mCashierSubmit = (TextView) view.findViewById(R.id.cashier_submit);
    }

    public TextView getCashierOrderid() {
        return mCashierOrderid;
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

    public TextView getCashierSubmit() {
        return mCashierSubmit;
    }

    public LinearLayout getCashierRadioGroup() {
        return mCashierRadioGroup;
    }

}
