/*
 * Base for fragments. onCreate stores the presenter returned by initPresenter, which is null
 * unless a subclass overrides it, and registers the fragment with the default EventBus. onDestroy
 * unregisters it and detaches the presenter, so these two steps must stay paired. Loading dialogs
 * are handed to the host activity and do nothing when it is not a BaseActivity.
 */
package com.selroria.auxiliaryapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.libs.mvp.SuperBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A page inside a screen, with the same presenter, EventBus and toast support as CaptionActivity.
 */
public class BaseFragment<P extends SuperBasePresenter> extends Fragment implements View.OnClickListener {

    protected P presenter;
    protected Intent mIntent;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach for shootToast; it is null before the fragment is attached.
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unchecked cast trusts initPresenter to return a P; a wrong type fails only later,
        // where presenter is used as a P.
        presenter = (P) initPresenter();
        // Every register here needs the unregister in onDestroy, or the bus keeps a reference to
        // the destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    public SuperBasePresenter initPresenter() {
        return null;
    }

    protected void bindEvents() {
    }

    protected void bindData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent event) {
    }

    public void shootToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isLogined() {
        return ApplBase.getAppl().isSignIn();
    }

    public void showLoadingDialog(String message) {
        // getActivity() is null when the fragment is detached, and instanceof is false for null,
        // so the call is simply skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(message);
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }
}
