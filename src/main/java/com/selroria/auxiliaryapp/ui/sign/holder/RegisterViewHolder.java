/*
 * Finds the registration form's widgets in a given view: the Telnum, code and password inputs with
 * their wrappers, the send-code view, the agreement checkbox, its text and the submit view.
 * Callers reach them through getters. Each of the three inputs gets a text watcher that turns off
 * its own TextInputLayout error once the field has text, so an error disappears as the user starts
 * correcting it. This class has no click handling; callers attach that to the widgets they get.
 */
package com.selroria.auxiliaryapp.ui.sign.holder;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.tools.EmptyUtils;

public class RegisterViewHolder {
    private LinearLayout mRegisterRoot;
    private TextInputLayout mRegisterTilCode;
    private AppCompatEditText mRegisterAcetCode;
    private TextInputLayout mRegisterTilTelnum;
    private AppCompatEditText mRegisterAcetTelnum;
    private TextView mRegisterSendCode;
    private TextInputLayout mRegisterTilPassword;
    private AppCompatEditText mRegisterAcetPassword;
    /**
     * Only the checkbox widget is held here; whoever calls getRegisterAgree reads its checked
     * state.
     */
    private AppCompatCheckBox mRegisterAgree;
    private TextView mRegisterAgreeText;
    private TextView mRegisterSubmit;

    public LinearLayout getRegisterRoot() {
        return mRegisterRoot;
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

    public AppCompatCheckBox getRegisterAgree() {
        return mRegisterAgree;
    }

    public TextView getRegisterSubmit() {
        return mRegisterSubmit;
    }

    /**
     * Field initializers, including the three watchers declared further down, run before this
     * body, so they are already set when initView attaches them.
     */
    public RegisterViewHolder(View view) {
        initView(view);
    }

    /**
     * All eleven lookups must find a view of the cast type. The three edit fields are dereferenced
     * straight away, so a missing id among them fails at construction.
     */
    private void initView(View view) {
        mRegisterRoot = (LinearLayout) view.findViewById(R.id.register_root);
        mRegisterTilCode = (TextInputLayout) view.findViewById(R.id.register_til_code);
        mRegisterAcetCode = (AppCompatEditText) view.findViewById(R.id.register_acet_code);
        mRegisterTilTelnum = (TextInputLayout) view.findViewById(R.id.register_til_telnum);
        mRegisterAcetTelnum = (AppCompatEditText) view.findViewById(R.id.register_acet_telnum);
        mRegisterSendCode = (TextView) view.findViewById(R.id.register_send_code);
        mRegisterTilPassword = (TextInputLayout) view.findViewById(R.id.register_til_password);
        mRegisterAcetPassword = (AppCompatEditText) view.findViewById(R.id.register_acet_password);
        mRegisterAgree = (AppCompatCheckBox) view.findViewById(R.id.register_agree);
        mRegisterAgreeText = (TextView) view.findViewById(R.id.register_agree_text);
        mRegisterSubmit = (TextView) view.findViewById(R.id.register_submit);

        // Listeners are attached only after every lookup is done, and each targets the wrapper of
        // the field it watches. The Telnum field clears mRegisterTilTelnum, the code field clears
        // mRegisterTilCode and the password field clears mRegisterTilPassword.
        mRegisterAcetTelnum.addTextChangedListener(mAccountWatcher);
        mRegisterAcetCode.addTextChangedListener(mCodeWatcher);
        mRegisterAcetPassword.addTextChangedListener(mPasswordWatcher);
    }

    public TextView getRegisterAgreeText() {
        return mRegisterAgreeText;
    }

    /**
     * initView attaches this watcher to the Telnum field. Typing "1" into that empty field makes
     * the text non-empty and turns off the error on mRegisterTilTelnum.
     */
    TextWatcher mAccountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the non-empty case acts; emptying the field does not bring the error back.
            if (EmptyUtils.isNotEmpty(s)) {
                mRegisterTilTelnum.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Watches the code field: any non-empty text switches off the error on the code wrapper.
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
     * Watches the password field and follows the same non-empty rule as the other two.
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
