/*
 * Runs one form for three account tasks, picked by the AIM_KEY intent extra: recovering a
 * password, binding a phone number, or changing a password. bindData relabels the same three input
 * fields for the chosen task, and the view getters map those fields to the values ResetPresenter
 * asks for. The presenter reports results back through setCode, setForgotPwd, setUbind, setModify
 * and setError. The send-code button starts a 60-second countdown that alternates between a
 * Handler message and a delayed Runnable. On success the stored user is replaced, a login event is
 * posted, and the screen closes.
 */
package com.selroria.auxiliaryapp.ui.sign;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;

import cn.walkpast.filbert.RecursInputMethod;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.sign.bean.AuthCodeBean;
import com.selroria.auxiliaryapp.ui.sign.contact.ResetContact;
import com.selroria.auxiliaryapp.ui.sign.holder.ResetViewHolder;
import com.selroria.auxiliaryapp.ui.sign.presenter.ResetPresenter;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class ResetActivity extends CaptionActivity<ResetContact.presenter>
        implements ResetContact.view, Handler.Callback {

    /**
     * Intent extra that selects the task; it holds one of the three AIM_ values below, and getType
     * sends that number to the presenter as a string.
     */
    public static final String AIM_KEY = "aim_key";
    public static final int AIM_FIND = 0;
    public static final int AIM_BIND_NUM = 1;
    public static final int AIM_MODIFY = 2;

    /**
     * Message code for countdown ticks; msg.obj carries the seconds left as an Integer.
     */
    private static final int MSG_COUNTDOWN_DELAYED = 1;

    private int aimTag;
    private ResetViewHolder mViewHolder;
    private Handler mHandler = new Handler(this);
    /**
     * A value of 60 means no countdown is running; any other value means one is in progress, and
     * the send-code click checks for this.
     */
    private int countdown = 60;

    /**
     * Token taken from a successful send-code response; it stays null until then, and getToken
     * prefers it over the stored user's token.
     */
    private String token;

    /**
     * Posted one second after each tick; it decrements the counter and sends the next tick, so
     * this Runnable and handleMessage take turns until the count reaches 0.
     */
    Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.obtainMessage(MSG_COUNTDOWN_DELAYED, --countdown).sendToTarget();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getConfig()
                .setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_reset)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTextColor(R.color.White)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        })
                        .createView()
                )
                .build();

        // A missing extra defaults to AIM_FIND; any value outside 0 to 2 matches no branch in
        // bindData or onClick, so the layout keeps its defaults and submit does nothing.
        aimTag = getIntent().getIntExtra(AIM_KEY, AIM_FIND);

        mViewHolder = new ResetViewHolder(getContentView(this));

        bindEvents();
        bindData();
    }

    /**
     * Binds the view click events; called from onCreate.
     */
    @Override
    public void bindEvents() {
        super.bindEvents();
        mViewHolder.getRegisterSendCode().setOnClickListener(this);
        mViewHolder.getResetSubmit().setOnClickListener(this);
    }

    /**
     * Sets up the form for the current aim; called from onCreate.
     */
    @Override
    public void bindData() {
        super.bindData();

        new RecursInputMethod(this).setRootView(mViewHolder.getResetRoot());

        if (aimTag == AIM_FIND) {
            mViewHolder.getRegisterSendCode().setVisibility(View.VISIBLE);
            mViewHolder.getResetTitle().setText(getString(R.string.find_password));
            mViewHolder.getRegisterTilTelnum().setHint(getString(R.string.input_account));
            // In AIM_MODIFY all three fields become password fields.
            mViewHolder.getRegisterAcetTelnum().setInputType(InputType.TYPE_CLASS_NUMBER);
            mViewHolder.getRegisterTilCode().setHint(getString(R.string.register_code));
            mViewHolder.getRegisterAcetCode().setInputType(InputType.TYPE_CLASS_NUMBER);
            mViewHolder.getRegisterTilPassword().setHint(getString(R.string.input_new_password));
            mViewHolder.getRegisterAcetPassword().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else if (aimTag == AIM_BIND_NUM) {
            mViewHolder.getRegisterSendCode().setVisibility(View.VISIBLE);
            mViewHolder.getResetTitle().setText(getString(R.string.bind_phone));
            mViewHolder.getRegisterTilTelnum().setHint(getString(R.string.input_account));
            mViewHolder.getRegisterAcetTelnum().setInputType(InputType.TYPE_CLASS_NUMBER);
            mViewHolder.getRegisterTilCode().setHint(getString(R.string.register_code));
            mViewHolder.getRegisterAcetCode().setInputType(InputType.TYPE_CLASS_NUMBER);
            mViewHolder.getRegisterTilPassword().setHint(getString(R.string.input_password));
            mViewHolder.getRegisterAcetPassword().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else if (aimTag == AIM_MODIFY) {
            // There is no verification code when changing a password, so the button is hidden and
            // the code field holds the new password instead.
            mViewHolder.getRegisterSendCode().setVisibility(View.GONE);
            mViewHolder.getResetTitle().setText(getString(R.string.modify_password));
            mViewHolder.getRegisterTilTelnum().setHint(getString(R.string.input_old_password));
            mViewHolder.getRegisterAcetTelnum().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mViewHolder.getRegisterTilCode().setHint(getString(R.string.input_new_password));
            mViewHolder.getRegisterAcetCode().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mViewHolder.getRegisterTilPassword().setHint(getString(R.string.input_new_password_again));
            mViewHolder.getRegisterAcetPassword().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.register_send_code:
                // This is ignored while a countdown runs, its first second included. The first
                // message shows 59, and after 59 one-second steps the handler resets it to 60.
                if (countdown == 60) {
                    // The decrement happens here rather than in the handler, so countdown is
                    // already 59 before the first tick is handled, and a quick second tap fails
                    // the check above.
                    mHandler.obtainMessage(MSG_COUNTDOWN_DELAYED, --countdown).sendToTarget();
                    // The result of this request arrives later in setCode.
                    presenter.getCode();
                }
                break;

            case R.id.reset_submit:
                // The presenter reads its inputs back through the getters below and answers
                // through the matching set method.
                if (aimTag == AIM_FIND) {
                    presenter.getForgotPwd();
                }else if (aimTag == AIM_BIND_NUM) {
                    presenter.getUbind();
                }else if (aimTag == AIM_MODIFY) {
                    presenter.getModify();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending tick and Runnable stops the countdown from updating views after the
        // activity is gone.
        mHandler.removeMessages(MSG_COUNTDOWN_DELAYED);
        mHandler.removeCallbacks(mCountdownRunnable);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_COUNTDOWN_DELAYED:
                // The Integer boxed from --countdown is unboxed here, keeping the field in step
                // with the number shown.
                countdown = (int) msg.obj;
                if (countdown != 0) {
                    mHandler.postDelayed(mCountdownRunnable, 1000);
                    mViewHolder.getRegisterSendCode().setText(String.valueOf(countdown));
                } else {
                    // Resetting to 60 re-enables the send-code button, whose label changes to the
                    // retry text.
                    mHandler.removeMessages(MSG_COUNTDOWN_DELAYED);
                    mHandler.removeCallbacks(mCountdownRunnable);

                    mViewHolder.getRegisterSendCode().setText("重发");
                    countdown = 60;
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which Handler.Callback
        // allows.
        return false;
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new ResetPresenter(this);
    }

    @Override
    public String getType() {
        return String.valueOf(aimTag);
    }

    @Override
    public String getMobile() {
        // The first field holds the phone number or account when recovering a password or binding
        // a phone, and the old password when changing one (see getOpwd).
        return mViewHolder.getRegisterAcetTelnum().getText().toString().trim();
    }

    @Override
    public String getAccount() {
        return mViewHolder.getRegisterAcetTelnum().getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // When recovering a password or binding a phone, the password is in the third field. When
        // changing a password, the new password is in the second field and the third holds the
        // repeat returned by getPasswordAgain. Any other aim returns null.
        return aimTag == AIM_FIND ?
                mViewHolder.getRegisterAcetPassword().getText().toString().trim() :
                aimTag == AIM_BIND_NUM ? mViewHolder.getRegisterAcetPassword().getText().toString().trim() :
                        aimTag == AIM_MODIFY ? mViewHolder.getRegisterAcetCode().getText().toString().trim() :
                                null;
    }

    @Override
    public String getCode() {
        return mViewHolder.getRegisterAcetCode().getText().toString().trim();
    }

    @Override
    public String getUid() {
        return ApplBase.getAppl().getUserInfo().getUid();
    }
    @Override
    public String getToken() {
        // Falls back to the logged-in user's token until a send-code response has supplied one.
        return EmptyUtils.isNotEmpty(token) ? token :
                ApplBase.getAppl().getUserInfo().getToken();
    }
    @Override
    public String getOpwd() {
        return mViewHolder.getRegisterAcetTelnum().getText().toString().trim();
    }
    @Override
    public String getPasswordAgain() {
        return mViewHolder.getRegisterAcetPassword().getText().toString().trim();
    }

    @Override
    public void setMobileError(String error) {
        // The mobile, account and old-password errors all show on the first field's layout,
        // because all three values come from that field.
        mViewHolder.getRegisterTilTelnum().setError(error);
    }
    @Override
    public void setAccountError(String error) {
        mViewHolder.getRegisterTilTelnum().setError(error);
    }
    @Override
    public void setPasswordError(String error) {
        mViewHolder.getRegisterTilPassword().setError(error);
    }
    @Override
    public void setOpwdError(String error) {
        mViewHolder.getRegisterTilTelnum().setError(error);
    }
    @Override
    public void setCodeError(String error) {
        mViewHolder.getRegisterTilCode().setError(error);
    }

    @Override
    public void setCode(CommonResponse data) {
        switch (data.getStatus()) {
            case "success":
                // The body's toString output is parsed as JSON into AuthCodeBean.
                AuthCodeBean body = new Gson().fromJson(data.getBody().toString(), AuthCodeBean.class);
                token = body.getToken();
                break;
            default:
                setError("api_message", data.getMsg());
                break;
        }
    }

    @Override
    public void setForgotPwd(CommonResponse data) {
        switch (data.getStatus()) {
            case "success":
                UserBean body = new Gson().fromJson(data.getBody().toString(), UserBean.class);

                // Stored users are cleared before the returned user is inserted, and the same
                // object becomes the app's current user.
                DBUsreHelper.deleteAll();
                DBUsreHelper.insert(body);
                ApplBase.getAppl().setUserInfo(body);
                // Subscribers to "user_logined" are told that the current user changed.
                EventBus.getDefault().post(new MessageEvent(
                        "user_logined", null));
                shootToast(getString(R.string.reset_password_find_success));

                // Closing is posted on the decor view 200 ms later, after the toast has been
                // queued.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            default:
                setError("api_message", data.getMsg());
                break;
        }
    }

    @Override
    public void setUbind(CommonResponse data) {
        switch (data.getStatus()) {
            case "success":
                UserBean body = new Gson().fromJson(data.getBody().toString(), UserBean.class);

                // Same replacement and notification sequence as setForgotPwd, with the
                // phone-binding success message.
                DBUsreHelper.deleteAll();
                DBUsreHelper.insert(body);
                ApplBase.getAppl().setUserInfo(body);
                EventBus.getDefault().post(new MessageEvent(
                        "user_logined", null));
                shootToast(getString(R.string.reset_telnum_bind_success));

                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            default:
                setError("api_message", data.getMsg());
                break;
        }
    }

    @Override
    public void setModify(CommonResponse data) {
        switch (data.getStatus()) {
            case "success":
                UserBean body = new Gson().fromJson(data.getBody().toString(), UserBean.class);

                // Same sequence again, with the password-change success message.
                DBUsreHelper.deleteAll();
                DBUsreHelper.insert(body);
                ApplBase.getAppl().setUserInfo(body);
                EventBus.getDefault().post(new MessageEvent(
                        "user_logined", null));
                shootToast(getString(R.string.reset_password_success));

                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            default:
                setError("api_message", data.getMsg());
                break;
        }
    }

    @Override
    public void setError(String flags, String cause) {
        // "api_message" shows the server's message to the user, "throwable" only logs it, and any
        // other flag is ignored.
        switch (flags) {
            case "api_message":
                shootToast(cause);
                break;
            case "throwable":
                Logger.e("throwable：" + cause);
                break;
        }
    }
}
