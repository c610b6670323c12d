/*
 * Looks up every widget of the invoice form once from a given root view and keeps the references.
 * Screen code then reads inputs and toggles sections through getters instead of repeated lookups.
 * The layout holds a submit view, a radio row with a group and two choices, an info section, six
 * company inputs and three receiver inputs.
 */
package com.selroria.auxiliaryapp.ui.invoice.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

public class InvoiceInfoViewHolder {
    private TextView mInvoiceSubmit;
    private LinearLayout mInvoiceRadioRoot;
    /**
     * Of the radio fields, only the group reports which of the two buttons is checked; the row and
     * the buttons are kept so they can be styled or shown on their own.
     */
    private RadioGroup mInvoiceRadioGroup;
    private RadioButton mInvoiceRadioNot;
    private RadioButton mInvoiceRadioNeed;
    private LinearLayout mInvoiceInfoLayout;
    private EditText mInvoiceCompanyName;
    private EditText mInvoiceTaxpayerId;
    private EditText mInvoiceCompanyAddress;
    private EditText mInvoiceCompanyMobile;
    private EditText mInvoiceBankName;
    private EditText mInvoiceBankAccount;
    private EditText mInvoiceReceiverMobile;
    /**
     * The receiver area is kept as both a layout and a TextView, unlike the other inputs, which
     * are EditTexts; a TextView is not editable by default, so its text is set from code rather
     * than typed.
     */
    private LinearLayout mInvoiceReceiverAreaLayout;
    private TextView mInvoiceReceiverArea;
    private EditText mInvoiceReceiverAddress;

    /**
     * Takes the inflated root of the invoice layout, and every lookup runs once here. A missing id
     * leaves its field null, and a widget of another type throws ClassCastException, so the layout
     * and these casts must change together.
     */
    public InvoiceInfoViewHolder(View view) {
        mInvoiceSubmit = (TextView) view.findViewById(R.id.invoice_submit);
        mInvoiceRadioRoot = (LinearLayout) view.findViewById(R.id.invoice_radio_root);
        mInvoiceRadioGroup = (RadioGroup) view.findViewById(R.id.invoice_radio_group);
        mInvoiceRadioNot = (RadioButton) view.findViewById(R.id.invoice_radio_not);
        mInvoiceRadioNeed = (RadioButton) view.findViewById(R.id.invoice_radio_need);
        mInvoiceInfoLayout = (LinearLayout) view.findViewById(R.id.invoice_info_layout);
        mInvoiceCompanyName = (EditText) view.findViewById(R.id.invoice_company_name);
        mInvoiceTaxpayerId = (EditText) view.findViewById(R.id.invoice_taxpayer_id);
        mInvoiceCompanyAddress = (EditText) view.findViewById(R.id.invoice_company_address);
        mInvoiceCompanyMobile = (EditText) view.findViewById(R.id.invoice_company_mobile);
        mInvoiceBankName = (EditText) view.findViewById(R.id.invoice_bank_name);
        mInvoiceBankAccount = (EditText) view.findViewById(R.id.invoice_bank_account);
        mInvoiceReceiverMobile = (EditText) view.findViewById(R.id.invoice_receiver_mobile);
        mInvoiceReceiverAreaLayout = (LinearLayout) view.findViewById(R.id.invoice_receiver_area_layout);
        mInvoiceReceiverArea = (TextView) view.findViewById(R.id.invoice_receiver_area);
        mInvoiceReceiverAddress = (EditText) view.findViewById(R.id.invoice_receiver_address);
    }

    /**
     * Each getter returns the cached reference without looking it up again, so it always belongs
     * to the root passed to the constructor.
     */
    public TextView getInvoiceSubmit() {
        return mInvoiceSubmit;
    }

    public LinearLayout getInvoiceRadioRoot() {
        return mInvoiceRadioRoot;
    }

    public RadioGroup getInvoiceRadioGroup() {
        return mInvoiceRadioGroup;
    }

    public RadioButton getInvoiceRadioNot() {
        return mInvoiceRadioNot;
    }

    public RadioButton getInvoiceRadioNeed() {
        return mInvoiceRadioNeed;
    }

    public LinearLayout getInvoiceInfoLayout() {
        return mInvoiceInfoLayout;
    }

    public EditText getInvoiceCompanyName() {
        return mInvoiceCompanyName;
    }

    public EditText getInvoiceTaxpayerId() {
        return mInvoiceTaxpayerId;
    }

    public EditText getInvoiceCompanyAddress() {
        return mInvoiceCompanyAddress;
    }

    public EditText getInvoiceCompanyMobile() {
        return mInvoiceCompanyMobile;
    }

    public EditText getInvoiceBankName() {
        return mInvoiceBankName;
    }

    public EditText getInvoiceBankAccount() {
        return mInvoiceBankAccount;
    }

    public EditText getInvoiceReceiverMobile() {
        return mInvoiceReceiverMobile;
    }

    public LinearLayout getInvoiceReceiverAreaLayout() {
        return mInvoiceReceiverAreaLayout;
    }

    public TextView getInvoiceReceiverArea() {
        return mInvoiceReceiverArea;
    }

    public EditText getInvoiceReceiverAddress() {
        return mInvoiceReceiverAddress;
    }
}
