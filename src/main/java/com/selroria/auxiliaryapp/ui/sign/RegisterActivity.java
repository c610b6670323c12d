/*
 * Registers a phone-number account: the user asks for a verification code, types code and
 * password, accepts the agreement and submits. The send-code button starts a countdown kept in
 * countdown, driven by mHandler and mCountdownRunnable at one tick per second, and calls
 * presenter.getCode. setCode keeps the token from a successful reply, and getToken hands it back
 * when presenter.getData registers. Submit stays disabled until the agreement box is checked. On
 * success the user is stored as on login, user_logined is posted, and RESULT_OK goes back to the
 * caller before finishing.
 */
package com.selroria.auxiliaryapp.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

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
import com.selroria.auxiliaryapp.ui.sign.contact.RegisterContact;
import com.selroria.auxiliaryapp.ui.sign.holder.RegisterViewHolder;
import com.selroria.auxiliaryapp.ui.sign.presenter.RegisterPresenter;
import com.selroria.auxiliaryapp.web.WebActivity;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.selroria.tools.TextViewUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends CaptionActivity<RegisterContact.presenter>
        implements RegisterContact.view,
        CompoundButton.OnCheckedChangeListener,
        Handler.Callback {


    private RegisterViewHolder mViewHolder;

    /**
     * Fixed type that getType reports for every request from this screen.
     */
    private static final String TYPE = "register";
    /**
     * Set only by a successful setCode; until then it is null, so submitting before a code arrives
     * sends a null token.
     */
    private String token;


    /**
     * Built with this activity as its callback, so tick messages reach handleMessage on the main
     * thread, where the field is initialised.
     */
    private Handler mHandler = new Handler(this);
    private static final int MSG_COUNTDOWN_DELAYED = 0x01;
    /**
     * 60 means idle, with no countdown running; 59 down to 1 are shown on the button while
     * ticking, and handleMessage resets it to 60 at zero.
     */
    private int countdown = 60;


    /**
     * Each run lowers countdown and sends the new value as a message; handleMessage schedules the
     * next run, so the ticks chain one second apart and do not repeat by themselves.
     */
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.obtainMessage(MSG_COUNTDOWN_DELAYED, --countdown)
                    .sendToTarget();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig()
                .setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_register)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTextColor(R.color.BarTextColor)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setRightText(getString(R.string.login))
                        .setRightClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent = new Intent(RegisterActivity.this, LoginActivity.class);
                                startActivity(mIntent);

                            }
                        })
                        .createView()
                )
                .build();

        mViewHolder = new RegisterViewHolder(getContentView(this));
        bindEvents();
        bindData();

    }


    @Override
    public void bindEvents() {
        super.bindEvents();

        mViewHolder.getRegisterSendCode().setOnClickListener(this);
        mViewHolder.getRegisterSubmit().setOnClickListener(this);


        // The agreement checkbox controls submit through onCheckedChanged.
        mViewHolder.getRegisterAgree().setOnCheckedChangeListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        mViewHolder.getRegisterTilTelnum().setHint(getString(R.string.input_account));
        mViewHolder.getRegisterTilCode().setHint(getString(R.string.register_code));
        mViewHolder.getRegisterTilPassword().setHint(getString(R.string.input_password));

        // Submit starts disabled and greyed out to match the unchecked agreement box.
        mViewHolder.getRegisterSubmit().setBackgroundResource(R.drawable.shape_theme_btn_bg_unable);
        mViewHolder.getRegisterSubmit().setEnabled(false);
        mViewHolder.getRegisterSubmit().setClickable(false);

        new RecursInputMethod(this).setRootView(mViewHolder.getRegisterRoot());

        // The link covers the title from 《 through 》 with both marks included, hence the +1 on the
        // end index.
        String text = getString(R.string.register_agreement);
        mViewHolder.getRegisterAgreeText().setText(TextViewUtil.getClickableSpan(RegisterActivity.this
                ,
                text,
                text.indexOf("《"),
                text.indexOf("》") + 1,
                R.color.TextBlue,
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The agreement page is loaded from the app's bundled assets in
                        // WebActivity.
                        String loadUrl = "file:///android_asset/user_agreement.html";
                        Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
                        intent.putExtra("key_url", loadUrl);
                        RegisterActivity.this.startActivity(intent);
                    }
                }
        ));
        // The ClickableSpan receives taps only once LinkMovementMethod is set.
        mViewHolder.getRegisterAgreeText().setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new RegisterPresenter(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.register_submit:


                presenter.getData();
                break;
            case R.id.register_send_code:
                // A blank number, after trimming, shows an error and starts neither the countdown
                // nor the code request.
                if (!EmptyUtils.isNotEmpty(mViewHolder.getRegisterAcetTelnum().getText().toString().trim())){
                    setAccountError("手机号码不能为空");
                    return;
                }

                // The first message shows 59 and schedules the ticks; the count leaves 60 at once,
                // so taps during the countdown, its first second included, do nothing.
                if (countdown == 60) {
                    mHandler.obtainMessage(MSG_COUNTDOWN_DELAYED, --countdown)
                            .sendToTarget();
                    // The code is requested only from this idle path, so at most once per
                    // countdown.
                    presenter.getCode();
                }


                break;
        }


    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // b is the new checked state, and the background, enabled and clickable states all follow
        // it.
        mViewHolder.getRegisterSubmit().setBackgroundResource(b ? R.drawable.shape_theme_btn_bg_enable :
                R.drawable.shape_theme_btn_bg_unable);
        mViewHolder.getRegisterSubmit().setEnabled(b);
        mViewHolder.getRegisterSubmit().setClickable(b);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending tick messages and the queued runnable are dropped so no tick touches the views
        // after destroy.
        mHandler.removeMessages(MSG_COUNTDOWN_DELAYED);
        mHandler.removeCallbacks(mCountdownRunnable);
    }

    //----调用显示---------------------


    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getAccount() {
        return mViewHolder.getRegisterAcetTelnum().getText().toString().trim();
    }

    @Override
    public String getCode() {
        return mViewHolder.getRegisterAcetCode().getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mViewHolder.getRegisterAcetPassword().getText().toString().trim();
    }

    @Override
    public String getToken() {
        return token;
    }



    @Override
    public void setAccountError(String error) {
        mViewHolder.getRegisterTilTelnum().setError(error);
    }

    @Override
    public void setCodeError(String error) {
        mViewHolder.getRegisterTilCode().setError(error);
    }

    @Override
    public void setPasswordError(String error) {
        mViewHolder.getRegisterTilPassword().setError(error);
    }


    @Override
    public void setCode(CommonResponse response) {

        // A failed code request is shown as a toast, but the countdown already running keeps
        // going.
        switch (response.getStatus()) {

            case "success":
                AuthCodeBean data = new Gson().fromJson(response.getBody().toString(), AuthCodeBean.class);
                token = data.getToken();
                break;
            default:
                setError("api_message", response.getMsg());
                break;
        }


    }

    /**
     * Works like login's setData, and also reports RESULT_OK so a LoginActivity that started this
     * screen for a result closes too.
     */
    @Override
    public void setData(CommonResponse response) {
        switch (response.getStatus()) {
            case "success":
                UserBean data = new Gson().fromJson(response.getBody().toString(), UserBean.class);
                //清除旧数据
                DBUsreHelper.deleteAll();
                //插入新数据
                DBUsreHelper.insert(data);
                //全局保存次数据
                ApplBase.getAppl().setUserInfo(data);
                EventBus.getDefault().post(new MessageEvent("user_logined", null));
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The result must be set before finish for the caller to receive it.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, 200L);

                break;


            default:
                setError("api_message", response.getMsg());
                break;
        }


    }

    @Override
    public void setError(String tag, String error) {
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable" + "：" + error);

                break;

        }
    }


    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_COUNTDOWN_DELAYED:

                // Each message carries the new value, which keeps countdown in step even for the
                // first message sent from onClick.
                countdown = (int) message.obj;

                // Example: onClick sends 59, which is shown at once while the runnable is posted;
                // a second later 58 arrives, and so on until the tick showing 1 schedules a run
                // that sends 0.
                if (countdown != 0) {
                    mHandler.postDelayed(mCountdownRunnable, 1000);

                    mViewHolder.getRegisterSendCode().setText(String.valueOf(countdown));
                } else {
                    // At zero, any pending tick is cleared, the button shows the resend text, and
                    // 60 is restored so the next tap can request a new code.
                    mHandler.removeMessages(MSG_COUNTDOWN_DELAYED);
                    mHandler.removeCallbacks(mCountdownRunnable);

                    mViewHolder.getRegisterSendCode().setText("重发");
                    countdown = 60;
                }

                break;
        }
        // Returning false lets Handler also call its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }
}
