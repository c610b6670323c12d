/*
 * Base for screens: shows short toasts and reports sign-in by asking the application whether a
 * stored user exists. It also owns one progress dialog, created on first use and reused with a new
 * message on later calls. onDestroy dismisses the dialog so it does not outlive the activity's
 * window.
 */
package com.selroria.auxiliaryapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.selroria.auxiliaryapp.appl.ApplBase;

/**
 * What every screen can do: toast, show a loading dialog, and tell whether a user is signed in.
 */
public class BaseActivity extends AppCompatActivity {

    protected Intent mIntent;
    private ProgressDialog mLoadingDialog;

    public void shootToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isLogined() {
        return ApplBase.getAppl().isSignIn();
    }

    public void showLoadingDialog(String message) {
        // A finishing activity's window may already be going away, so no dialog is shown then.
        if (isFinishing()) {
            return;
        }
        // Created once and kept, so repeated calls only change the message of the same dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
