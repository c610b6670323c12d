/*
 * Looks up the login layout's widgets once from a given root view and keeps them in fields that
 * callers read through getters. It also attaches text watchers that turn off a field's error
 * display as soon as the user types into it. Errors are set elsewhere, on the TextInputLayout
 * wrappers the getters return; the watchers here only ever clear them.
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

public class LoginViewHolder {
    private LinearLayout mLoginRoot;
    private TextInputLayout mLoginTilAccount;
    private AppCompatEditText mLoginAcetAccount;
    private TextInputLayout mLoginTilPassword;
    private AppCompatEditText mLoginAcetPassword;
    private TextView mLoginForget;
    private TextView mLoginSubmit;
    private TextView mLoginWechat;
    private TextView mLoginQq;
    private TextView mLoginAlipay;

    /**
     * Java runs field initializers before the constructor body, wherever they appear in the file,
     * so the watcher fields declared below are already set when initView attaches them.
     */
    public LoginViewHolder(View view) {
        initView(view);
    }

    /**
     * Every id must resolve in the given view to the cast type. The two edit fields are used at
     * once to attach watchers, so if either id is missing, construction fails.
     */
    private void initView(View view) {
        mLoginRoot = (LinearLayout) view.findViewById(R.id.login_root);
        mLoginTilAccount = (TextInputLayout) view.findViewById(R.id.login_til_account);
        mLoginAcetAccount = (AppCompatEditText) view.findViewById(R.id.login_acet_account);
        mLoginAcetAccount.addTextChangedListener(mAccountWatcher);

        mLoginTilPassword = (TextInputLayout) view.findViewById(R.id.login_til_password);
        mLoginAcetPassword = (AppCompatEditText) view.findViewById(R.id.login_acet_password);
        mLoginAcetPassword.addTextChangedListener(mPasswordWatcher);

        mLoginForget = (TextView) view.findViewById(R.id.login_forget);
        mLoginSubmit = (TextView) view.findViewById(R.id.login_submit);

        mLoginWechat = (TextView) view.findViewById(R.id.login_wechat);
        mLoginQq = (TextView) view.findViewById(R.id.login_qq);
        mLoginAlipay = (TextView) view.findViewById(R.id.login_alipay);
    }


    public LinearLayout getLoginRoot() {
        return mLoginRoot;
    }

    public TextInputLayout getLoginTilAccount() {
        return mLoginTilAccount;
    }

    public AppCompatEditText getLoginAcetAccount() {
        return mLoginAcetAccount;
    }

    public TextInputLayout getLoginTilPassword() {
        return mLoginTilPassword;
    }

    public AppCompatEditText getLoginAcetPassword() {
        return mLoginAcetPassword;
    }

    public TextView getLoginForget() {
        return mLoginForget;
    }

    public TextView getLoginSubmit() {
        return mLoginSubmit;
    }

    public TextView getLoginWechat() {
        return mLoginWechat;
    }

    public TextView getLoginQq() {
        return mLoginQq;
    }

    public TextView getLoginAlipay() {
        return mLoginAlipay;
    }

    /**
     * Clears the account wrapper's error once the account field holds text. Deleting back to empty
     * leaves the error off rather than restoring it.
     */
    TextWatcher mAccountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged receives the whole new text, not just the edit, so typing one
            // character into an empty field is enough to pass this check.
            if (EmptyUtils.isNotEmpty(s)) {
                mLoginTilAccount.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Applies the same rule to the password wrapper: as soon as the field has text, its error
     * display is switched off.
     */
    TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (EmptyUtils.isNotEmpty(s)) {
                mLoginTilPassword.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
