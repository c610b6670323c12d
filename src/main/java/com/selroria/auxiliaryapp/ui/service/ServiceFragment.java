/*
 * Inflates the service layout, wraps it in a view holder, and sends clicks on both the number text
 * and the phone entry to one handler that places a call through ActivityUtils.telephone with a
 * fixed number. bindEvents reads views from the holder, so it has to run after the holder is
 * built, which is the order onCreateView keeps.
 */
package com.selroria.auxiliaryapp.ui.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selroria.auxiliaryapp.BaseFragment;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.service.holder.ServiceFragmentViewHolder;
import com.selroria.tools.ActivityUtils;

/**
 * The service tab: a picture and two entries that call the service line.
 */
public class ServiceFragment extends BaseFragment {

    private ServiceFragmentViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service, container, false);
        mViewHolder = new ServiceFragmentViewHolder(rootView);
        bindEvents();
        return rootView;
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        mViewHolder.getServiceTelnum().setOnClickListener(this);
        mViewHolder.getServicePhone().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both ids share one branch, so either view dials the same number; any other id falls
            // through the switch untouched.
            case R.id.service_telnum:
            case R.id.service_phone:
                ActivityUtils.telephone(getActivity(), "4000000000");
                break;
        }
    }
}
