/*
 * Binds the reset screen's widgets from a given view and exposes them through getters. The Telnum,
 * code and password inputs reuse the registration form's register_* ids and field names; the root,
 * title and submit views have their own ids. As on the other sign-in forms, three text watchers
 * turn off a field's TextInputLayout error as soon as that field holds text. Nothing here ever
 * turns an error on.
 */
package com.selroria.auxiliaryapp.ui.sign.holder;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.tools.EmptyUtils;

public class ResetViewHolder {
    private LinearLayout mResetRoot;
    private TextView mResetSubmit;
    private TextInputLayout mRegisterTilCode;
    private AppCompatEditText mRegisterAcetCode;
    private TextInputLayout mRegisterTilTelnum;
    private AppCompatEditText mRegisterAcetTelnum;
    private TextView mRegisterSendCode;
    private TextInputLayout mRegisterTilPassword;
    private AppCompatEditText mRegisterAcetPassword;
    /**
     * The title is looked up like the other widgets and only handed out through getResetTitle;
     * this class never changes its text.
     */
    private TextView mResetTitle;

    public LinearLayout getResetRoot() {
        return mResetRoot;
    }

    public TextView getResetSubmit() {
        return mResetSubmit;
    }

    public TextInputLayout getRegisterTilCode() {
        return mRegisterTilCode;
    }

    public AppCompatEditText getRegisterAcetCode() {
        return mRegisterAcetCode;
    }

    public TextInputLayout getRegisterTilTelnum() {
        return mRegisterTilTelnum;
    }

    public AppCompatEditText getRegisterAcetTelnum() {
        return mRegisterAcetTelnum;
    }

    public TextView getRegisterSendCode() {
        return mRegisterSendCode;
    }

    public TextInputLayout getRegisterTilPassword() {
        return mRegisterTilPassword;
    }

    public AppCompatEditText getRegisterAcetPassword() {
        return mRegisterAcetPassword;
    }

    public TextView getResetTitle() {
        return mResetTitle;
    }

    /**
     * As in the other holders, the watcher fields below are initialized before this constructor
     * body runs, so initView attaches non-null listeners.
     */
    public ResetViewHolder(View view) {
        initView(view);
    }

    /**
     * The given view must contain every id looked up here, including the register_* ones. The
     * three edit fields are used at once to attach watchers, so if one is missing, construction
     * fails.
     */
    private void initView(View view) {
        mResetRoot = (LinearLayout) view.findViewById(R.id.reset_root);
        mResetSubmit = (TextView) view.findViewById(R.id.reset_submit);
        mResetTitle = (TextView) view.findViewById(R.id.reset_title);

        mRegisterTilCode = (TextInputLayout) view.findViewById(R.id.register_til_code);
        mRegisterAcetCode = (AppCompatEditText) view.findViewById(R.id.register_acet_code);
        mRegisterTilTelnum = (TextInputLayout) view.findViewById(R.id.register_til_telnum);
        mRegisterAcetTelnum = (AppCompatEditText) view.findViewById(R.id.register_acet_telnum);
        mRegisterSendCode = (TextView) view.findViewById(R.id.register_send_code);
        mRegisterTilPassword = (TextInputLayout) view.findViewById(R.id.register_til_password);
        mRegisterAcetPassword = (AppCompatEditText) view.findViewById(R.id.register_acet_password);

        // Each watcher clears only the wrapper paired with its own field, so an error on one field
        // stays until that field gets text.
        mRegisterAcetTelnum.addTextChangedListener(mAccountWatcher);
        mRegisterAcetCode.addTextChangedListener(mCodeWatcher);
        mRegisterAcetPassword.addTextChangedListener(mPasswordWatcher);
    }


    /**
     * Watches the Telnum field; typing or pasting any text there turns off the error on
     * mRegisterTilTelnum.
     */
    TextWatcher mAccountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the non-empty branch acts, so deleting the field back to empty leaves the error
            // hidden.
            if (EmptyUtils.isNotEmpty(s)) {
                mRegisterTilTelnum.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Watches the code field and applies the same non-empty rule to mRegisterTilCode.
     */
    TextWatcher mCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (EmptyUtils.isNotEmpty(s)) {
                mRegisterTilCode.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Watches the password field; entering "a" into it while it is empty clears the error on
     * mRegisterTilPassword.
     */
    TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (EmptyUtils.isNotEmpty(s)) {
                mRegisterTilPassword.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
