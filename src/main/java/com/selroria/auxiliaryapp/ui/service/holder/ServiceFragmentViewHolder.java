/*
 * Looks up the service screen's image and two row layouts from a root view once, in the
 * constructor, and hands them out through getters. Callers can then reuse the widgets without
 * searching the view tree again.
 */
package com.selroria.auxiliaryapp.ui.service.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selroria.auxiliaryapp.R;

public class ServiceFragmentViewHolder {
  private ImageView mServiceImg;
  private LinearLayout mServiceTelnum;
  private LinearLayout mServicePhone;

  public ServiceFragmentViewHolder(View rootView) {
    mServiceImg = (ImageView) rootView.findViewById(R.id.service_img);
    mServiceTelnum = (LinearLayout) rootView.findViewById(R.id.service_telnum);
    mServicePhone = (LinearLayout) rootView.findViewById(R.id.service_phone);
  }

  public ImageView getServiceImg() {
    return mServiceImg;
  }

  public LinearLayout getServiceTelnum() {
    return mServiceTelnum;
  }

  public LinearLayout getServicePhone() {
    return mServicePhone;
  }
}
