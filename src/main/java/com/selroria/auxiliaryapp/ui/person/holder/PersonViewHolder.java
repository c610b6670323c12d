/*
 * Binds the personal page's views. The fixed views, such as the refresh layout, order entries,
 * address, banner, policy, service and setting, are looked up at construction, and the refresh
 * header is configured then. The signed-in and signed-out sections sit in ViewStubs that
 * showSignIn and showSignOut inflate on first call. Fields for views inside a stub stay null until
 * its show method runs, so those getters return null before then. The root view is kept so stub
 * contents can be found after inflation.
 */
package com.selroria.auxiliaryapp.ui.person.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.widget.CircleImageView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class PersonViewHolder {
    private SmartRefreshLayout mPersonRefresh;

    private ViewStub mPersonSigninStub;

    private ViewStub mPersonSignoutStub;

    private TextView mPersonOrdersAll;

    private TextView mPersonOrder1;

    private TextView mPersonOrder2;

    private TextView mPersonOrder3;

    private TextView mPersonOrder4;

    private TextView mPersonOrder5;

    private TextView mPersonAddress;

    private Banner mPersonBanner;

    private TextView mPersonRecommend;

    private TextView mPersonPolicy;

    private RelativeLayout mPersonService;

    private ImageView mPersonSetting;

    private CircleImageView mPersonPortrait;

    private TextView mPersonTelnum;

    private TextView mPersonBalance;

    private TextView mPersonCollect;

    private TextView mPersonVoucher;

    private LinearLayout mPersonLogin;

    private LinearLayout mPersonCollectLayout;

    private LinearLayout mPersonVoucherLayout;


    /**
     * Needed after construction: the views inside each stub only exist once it is inflated, and
     * they are then searched for from this root.
     */
    private View rootView;

    public PersonViewHolder(View rootView) {
        initView(rootView);
    }

    private void initView(View rootView) {
        this.rootView = rootView;

        // These views sit outside both stubs, so they exist from construction; a missing refresh
        // layout id would make the header setup below fail with a null reference.
        mPersonRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.person_refresh);
        mPersonSigninStub = (ViewStub) rootView.findViewById(R.id.person_signin_stub);
        mPersonSignoutStub = (ViewStub) rootView.findViewById(R.id.person_signout_stub);
        mPersonOrdersAll = (TextView) rootView.findViewById(R.id.person_orders_all);
        mPersonOrder1 = (TextView) rootView.findViewById(R.id.person_order_1);
        mPersonOrder2 = (TextView) rootView.findViewById(R.id.person_order_2);
        mPersonOrder3 = (TextView) rootView.findViewById(R.id.person_order_3);
        mPersonOrder4 = (TextView) rootView.findViewById(R.id.person_order_4);
        mPersonOrder5 = (TextView) rootView.findViewById(R.id.person_order_5);
        mPersonAddress = (TextView) rootView.findViewById(R.id.person_address);
        mPersonBanner = (Banner) rootView.findViewById(R.id.person_banner);
        mPersonRecommend = (TextView) rootView.findViewById(R.id.person_recommend);
        mPersonPolicy = (TextView) rootView.findViewById(R.id.person_policy);
        mPersonService = (RelativeLayout) rootView.findViewById(R.id.person_service_layout);
        mPersonSetting = (ImageView) rootView.findViewById(R.id.person_setting);

        // WaterDropHeader takes its Context from the root view, so the holder needs no separate
        // Context.
        mPersonRefresh.setRefreshHeader(new WaterDropHeader(rootView.getContext()));
        mPersonRefresh.setPrimaryColorsId(R.color.Theme);
    }

    public void showSignIn() {//登陆信息
        // A ViewStub is removed from its parent when inflated, so a null parent means this section
        // is already shown; the check makes repeat calls do nothing instead of calling inflate() a
        // second time, which ViewStub rejects with an IllegalStateException.
        if (mPersonSigninStub.getParent() != null) {
            mPersonSigninStub.inflate();
            // The inflated layout takes the stub's place in the hierarchy, so these ids are found
            // by searching from the root view.
            mPersonTelnum = (TextView) rootView.findViewById(R.id.person_telnum);
            mPersonBalance = (TextView) rootView.findViewById(R.id.person_balance);
            mPersonCollect = (TextView) rootView.findViewById(R.id.person_collect);
            mPersonVoucher = (TextView) rootView.findViewById(R.id.person_voucher);
            mPersonPortrait = (CircleImageView) rootView.findViewById(R.id.person_portrait);

            mPersonCollectLayout = (LinearLayout) rootView.findViewById(R.id.person_collect_layout);
            mPersonVoucherLayout = (LinearLayout) rootView.findViewById(R.id.person_voucher_layout);
        }
    }

    /**
     * Same one-time inflation as showSignIn; neither method hides or removes the other section, so
     * calling both leaves both inflated.
     */
    public void showSignOut() {//未登陆信息
        if (mPersonSignoutStub.getParent() != null) {
            mPersonSignoutStub.inflate();
            mPersonLogin = (LinearLayout) rootView.findViewById(R.id.person_login);
        }
    }

    public SmartRefreshLayout getPersonRefresh() {
        return mPersonRefresh;
    }

    /**
     * After inflation the stub is no longer in the view hierarchy, though this getter still
     * returns it.
     */
    public ViewStub getPersonSigninStub() {
        return mPersonSigninStub;
    }

    public ViewStub getPersonSignoutStub() {
        return mPersonSignoutStub;
    }

    public TextView getPersonOrdersAll() {
        return mPersonOrdersAll;
    }

    public TextView getPersonOrder1() {
        return mPersonOrder1;
    }

    public TextView getPersonOrder2() {
        return mPersonOrder2;
    }

    public TextView getPersonOrder3() {
        return mPersonOrder3;
    }

    public TextView getPersonOrder4() {
        return mPersonOrder4;
    }

    public TextView getPersonOrder5() {
        return mPersonOrder5;
    }

    public TextView getPersonAddress() {
        return mPersonAddress;
    }

    public TextView getPersonRecommend() {
        return mPersonRecommend;
    }

    public TextView getPersonPolicy() {
        return mPersonPolicy;
    }

    public RelativeLayout getPersonService() {
        return mPersonService;
    }

    public ImageView getPersonSetting() {
        return mPersonSetting;
    }

    /**
     * Null until showSignIn has inflated the signed-in section; the same holds for the telephone,
     * balance, collect, voucher and the collect and voucher layout getters.
     */
    public CircleImageView getPersonPortrait() {
        return mPersonPortrait;
    }

    public TextView getPersonTelnum() {
        return mPersonTelnum;
    }

    public TextView getPersonBalance() {
        return mPersonBalance;
    }

    public TextView getPersonCollect() {
        return mPersonCollect;
    }

    public TextView getPersonVoucher() {
        return mPersonVoucher;
    }

    /**
     * Null until showSignOut has inflated the signed-out section.
     */
    public LinearLayout getPersonLogin() {
        return mPersonLogin;
    }

    public Banner getPersonBanner() {
        return mPersonBanner;
    }

    public LinearLayout getPersonCollectLayout() {
        return mPersonCollectLayout;
    }

    public LinearLayout getPersonVoucherLayout() {
        return mPersonVoucherLayout;
    }


}
