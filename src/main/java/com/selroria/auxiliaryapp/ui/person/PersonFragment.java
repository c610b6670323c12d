/*
 * Runs the profile screen: a header that switches between a signed-in and a signed-out layout, an
 * auto-playing ad banner, and shortcut rows that open order, address, collect, voucher, settings
 * and other screens. onCreateView must build the view holder and the collect helper before
 * bindEvents and bindData run, because both use them. The presenter's results come back through
 * setData, setBanners and setError. setData stores the fetched user and posts "user_logined", and
 * onEventBus answers that by rebuilding the header through refreshHead. Pull-to-refresh is ended
 * by finishRefresh in setData's success branch, in setError, or at once when signed out.
 */
package com.selroria.auxiliaryapp.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selroria.auxiliaryapp.BaseFragment;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.db.helper.DBCollectHelper;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.ui.address.AddressManagerActivity;
import com.selroria.auxiliaryapp.ui.collect.CollectActivity;
import com.selroria.auxiliaryapp.ui.home.bean.BannerBadyBean;
import com.selroria.auxiliaryapp.ui.home.bean.BannerBean;
import com.selroria.auxiliaryapp.ui.order.OrderManagerActivity;
import com.selroria.auxiliaryapp.ui.person.contact.PersonContact;
import com.selroria.auxiliaryapp.ui.person.holder.PersonViewHolder;
import com.selroria.auxiliaryapp.ui.person.presenter.PersonPresenter;
import com.selroria.auxiliaryapp.ui.recommend.RecommendActivity;
import com.selroria.auxiliaryapp.ui.setting.ServicePolicyActivity;
import com.selroria.auxiliaryapp.ui.setting.SettingActivity;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.ui.voucher.VoucherActivity;
import com.selroria.auxiliaryapp.web.WebActivity;
import com.selroria.auxiliaryapp.widget.banner.GlideImageLoader;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.ActivityUtils;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonFragment extends BaseFragment<PersonContact.presenter> implements PersonContact.view, OnRefreshListener, OnBannerListener{
    /**
     * Holds every view lookup for the layout. It is created in onCreateView, and every other
     * method assumes it is already set.
     */
    private PersonViewHolder mViewHolder;
    /**
     * Local store of collected items; refreshCollect shows the size of its list as a count.
     */
    private DBCollectHelper mDBCollectHelper;
    /**
     * User snapshot read from the database in refreshHead's signed-in branch. It stays null until
     * then, so getToken returns null for a signed-out screen.
     */
    private UserBean mUserBean;
    /**
     * Ads from the last successful banner response. OnBannerClick indexes it by banner position,
     * so its order must match the image list built in setBanners.
     */
    private List<BannerBean> mBannerBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        mViewHolder = new PersonViewHolder(view);
        mDBCollectHelper = new DBCollectHelper();
        // Sets the first header state before any data arrives; refreshHead repeats this check with
        // the full header contents.
        if (ApplBase.getAppl().isSignIn()) {
            mViewHolder.showSignIn();
        } else {
            mViewHolder.showSignOut();
        }
        bindEvents();
        // bindData starts the banner request and fills the header, so the listeners above must
        // already be attached.
        bindData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        // This fragment is the single click listener, and onClick dispatches by view id. The
        // portrait, collect, voucher and login views are wired in refreshHead instead, because
        // each lives in a stub shown in only one sign-in state.
        mViewHolder.getPersonRefresh().setOnRefreshListener(this);
        mViewHolder.getPersonSetting().setOnClickListener(this);
        mViewHolder.getPersonOrdersAll().setOnClickListener(this);
        mViewHolder.getPersonOrder1().setOnClickListener(this);
        mViewHolder.getPersonOrder2().setOnClickListener(this);
        mViewHolder.getPersonOrder3().setOnClickListener(this);
        mViewHolder.getPersonOrder4().setOnClickListener(this);
        mViewHolder.getPersonOrder5().setOnClickListener(this);
        mViewHolder.getPersonAddress().setOnClickListener(this);
        mViewHolder.getPersonRecommend().setOnClickListener(this);
        mViewHolder.getPersonPolicy().setOnClickListener(this);
        mViewHolder.getPersonService().setOnClickListener(this);
    }

    @Override
    public SuperBasePresenter initPresenter() {
        // Passes this fragment as the view, so the presenter can call back the view methods
        // further down.
        return new PersonPresenter(this);
    }

    @Override
    protected void bindData() {
        super.bindData();
        initBanner();
        refreshHead();
    }

    private void initBanner(){
        mViewHolder.getPersonBanner().setBannerStyle(0);
        mViewHolder.getPersonBanner().setImageLoader(new GlideImageLoader());
        mViewHolder.getPersonBanner().setBannerAnimation(Transformer.Accordion);
        mViewHolder.getPersonBanner().isAutoPlay(true);
        // Waits 3000 ms between auto-played pages.
        mViewHolder.getPersonBanner().setDelayTime(3000);
        mViewHolder.getPersonBanner().setIndicatorGravity(1);
        mViewHolder.getPersonBanner().setOnBannerListener(this);

        // Only sends the request. Images appear once setBanners receives a success response and
        // calls setBannerData.
        presenter.getBanners();
    }

    /**
     * Rebuilds the whole header for the current sign-in state. It runs from bindData and again for
     * each login or logout event.
     */
    private void refreshHead(){
        if (ApplBase.getAppl().isSignIn()){
            //已经登录

            mViewHolder.showSignIn();
            mViewHolder.getPersonSignoutStub().setVisibility(View.GONE);
            mViewHolder.getPersonSigninStub().setVisibility(View.VISIBLE);
            mViewHolder.getPersonPortrait().setOnClickListener(this);
            mViewHolder.getPersonCollectLayout().setOnClickListener(this);
            mViewHolder.getPersonVoucherLayout().setOnClickListener(this);

            // Every header field below is read from this stored user record.
            mUserBean = DBUsreHelper.getUserCookie();

            Glide.with(context)//
                    .load(mUserBean.getHead_pic())//
                    .apply(new GlideOptions(GlideOptions.TYPE_HEADPIC_DEFAULT).getGlideOptions())//
                    .into(mViewHolder.getPersonPortrait());

            // Shows the mobile number when present; otherwise shows the last six characters of the
            // token. For a 12-character token "abcdef123456", substring(6, 12) gives "123456".
            mViewHolder.getPersonTelnum().setText(EmptyUtils.isNotEmpty(mUserBean.getMobile()) ? mUserBean.getMobile() : mUserBean.getToken().substring(mUserBean.getToken().length() - 6, mUserBean.getToken().length()));
            // Inserts the balance into the person_balance format string.
            mViewHolder.getPersonBalance().setText(String.format(getResources().getString(R.string.person_balance), mUserBean.getBalance()));

            refreshCollect();

            // Formats the coupon count into person_total, using "0" when the count is judged
            // empty. Trimming ensures the enlarged last character below is text and not
            // whitespace.
            String voucherString = String.format(getResources().getString(R.string.person_total), String.valueOf(EmptyUtils.isEmpty(Integer.valueOf(mUserBean.getCouponNum())) ? "0" : Integer.valueOf(mUserBean.getCouponNum()))).trim();
            SpannableString voucherSpannable = new SpannableString(voucherString);
            // Enlarges only the last character to 15 dip, since the true flag means dip units. For
            // a 4-character string the span covers index 3 to 4.
            voucherSpannable.setSpan(new AbsoluteSizeSpan(15, true), voucherString.length() - 1, voucherString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mViewHolder.getPersonVoucher().setText(voucherSpannable);
        }else{
            //没有登录
            mViewHolder.showSignOut();
            mViewHolder.getPersonSignoutStub().setVisibility(View.VISIBLE);
            mViewHolder.getPersonSigninStub().setVisibility(View.GONE);
            mViewHolder.getPersonLogin().setOnClickListener(this);
        }
    }

    /**
     * Recounts collected items on its own, so collect events can update this one line without
     * rebuilding the header.
     */
    private void refreshCollect(){
        // Uses "0" when the helper's list is empty, otherwise the list size. The result goes
        // through the same trim and last-character sizing as the voucher count.
        String collectString = String.format(getResources().getString(R.string.person_total), EmptyUtils.isEmpty(mDBCollectHelper.getCookie()) ? "0" : String.valueOf(mDBCollectHelper.getCookie().size())).trim();
        SpannableString collectSpannable = new SpannableString(collectString);
        collectSpannable.setSpan(new AbsoluteSizeSpan(15, true), collectString.length() - 1, collectString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mViewHolder.getPersonCollect().setText(collectSpannable);
    }

    private void setBannerData(List<String> titles, List<?> images){
        // An empty image list does not start the banner, so the banner keeps whatever it showed
        // before.
        if (EmptyUtils.isNotEmpty(images)){
            mViewHolder.getPersonBanner().setBannerTitles(titles);
            mViewHolder.getPersonBanner().setImages(images);
            mViewHolder.getPersonBanner().start();
        }
    }


    @Override
    public void onEventBus(MessageEvent messageEvent) {
        super.onEventBus(messageEvent);
        // Login and logout both rebuild the header, and both collect tags only recount. Any other
        // tag is ignored here after the base class has handled it.
        switch (messageEvent.getTag()){
            case "user_logined":
                refreshHead();
                break;
            case "user_logout":
                refreshHead();
                break;
            case "collect_product":
                refreshCollect();
                break;
            case "collect_count_changed":
                refreshCollect();
                break;

        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When signed in, the spinner ends later in setData or setError. When signed out,
        // finishRefresh is called at once; otherwise the indicator would keep spinning with no
        // request to end it.
        if (ApplBase.getAppl().isSignIn()){
            //对头像、余额和优惠卷重新拉接口

            presenter.getData();
            presenter.getBanners();

        }else{
            //没有登录
            shootToast("请你先登录");
            mViewHolder.getPersonRefresh().finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Each order entry and the address row check sign-in and open LoginActivity instead when
        // signed out. Collect and voucher need no check, because their listeners are attached only
        // in the signed-in header.
        switch (v.getId()){
            case R.id.person_login:

                mIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(mIntent);

                break;

            case R.id.person_setting:

                mIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(mIntent);

                break;

            case R.id.person_orders_all:

                if (ApplBase.getAppl().isSignIn()){

                    mIntent = new Intent(getActivity(), OrderManagerActivity.class);
                    // Each order entry opens the order list at its own tab.
                    mIntent.putExtra("key_index", OrderManagerActivity.INDEX_ALL);
                    startActivity(mIntent);

                }else{

                    mIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(mIntent);

                }

                break;
            case R.id.person_order_1:

                if (ApplBase.getAppl().isSignIn()){

                    mIntent = new Intent(getActivity(), OrderManagerActivity.class);
                    mIntent.putExtra("key_index", OrderManagerActivity.INDEX_UNPAY);
                    startActivity(mIntent);

                }else{

                    mIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(mIntent);

                }

                break;

            case R.id.person_order_2:

                if (ApplBase.getAppl().isSignIn()){

                    mIntent = new Intent(getActivity(), OrderManagerActivity.class);
                    mIntent.putExtra("key_index", OrderManagerActivity.INDEX_UNRECEIVE);
                    startActivity(mIntent);

                }else{

                    mIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(mIntent);

                }

                break;

            case R.id.person_order_3:

                if (ApplBase.getAppl().isSignIn()){

                    mIntent = new Intent(getActivity(), OrderManagerActivity.class);
                    mIntent.putExtra("key_index", OrderManagerActivity.INDEX_RECEIVED);
                    startActivity(mIntent);

                }else{

                    mIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(mIntent);

                }
                break;

            case R.id.person_order_4:

                if (ApplBase.getAppl().isSignIn()){

                    mIntent = new Intent(getActivity(), OrderManagerActivity.class);
                    mIntent.putExtra("key_index", OrderManagerActivity.INDEX_UNEVALUATE);
                    startActivity(mIntent);

                }else{

                    mIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(mIntent);

                }

                break;

            case R.id.person_order_5:

                if (ApplBase.getAppl().isSignIn()){

                    mIntent = new Intent(getActivity(), OrderManagerActivity.class);
                    mIntent.putExtra("key_index", OrderManagerActivity.INDEX_ALTERATION);
                    startActivity(mIntent);

                }else{

                    mIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(mIntent);

                }

                break;

            case R.id.person_collect_layout:

                mIntent = new Intent(getActivity(), CollectActivity.class);
                startActivity(mIntent);

                break;

            case R.id.person_voucher_layout:

                mIntent = new Intent(getActivity(), VoucherActivity.class);
                startActivity(mIntent);

                break;

            case R.id.person_address:
                if (ApplBase.getAppl().isSignIn()){

                    mIntent = new Intent(getActivity(), AddressManagerActivity.class);
                    startActivity(mIntent);

                }else{

                    mIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(mIntent);

                }

                break;

            case R.id.person_recommend:

                mIntent = new Intent(getActivity(), RecommendActivity.class);
                startActivity(mIntent);

                break;

            case R.id.person_policy:

                mIntent = new Intent(getActivity(), ServicePolicyActivity.class);
                startActivity(mIntent);

                break;

            case R.id.person_service_layout:

                // Opens the phone dialer for the service number through ActivityUtils.
                ActivityUtils.telephone(getActivity(), "4000000000");

                break;
        }

    }

    @Override
    public void OnBannerClick(int position) {

        // Ignores clicks until a banner response has been stored. The position maps straight onto
        // mBannerBeans, because the images were added in the same order.
        if (EmptyUtils.isNotEmpty(mBannerBeans)){

            BannerBean bean = mBannerBeans.get(position);
            Intent intent = new Intent(getActivity(), WebActivity.class);
            // WebActivity receives the ad link under "key_url".
            intent.putExtra("key_url", bean.getAd_link());
            getActivity().startActivity(intent);
        }

    }

    @Override
    public String getToken() {
        // Returns null when no user snapshot has been loaded.
        return EmptyUtils.isEmpty(mUserBean) ? null : mUserBean.getToken();
    }

    @Override
    public String getPid() {
        // Always returns the fixed value "3".
        return "3";
    }

    @Override
    public void setData(CommonResponse response) {
        // Only "success" parses the body; every other status sends the server message to setError,
        // which also ends the refresh.
        switch (response.getStatus()) {
            case "success":

                Gson gson = new Gson();
                // Re-serializes the body with toString and parses it into a UserBean with Gson.
                UserBean data = gson.fromJson(response.getBody().toString(), UserBean.class);

                // Deletes before inserting, so the table holds just the fresh user that
                // refreshHead will read back through getUserCookie.
                DBUsreHelper.deleteAll();
                DBUsreHelper.insert(data);
                ApplBase.getAppl().setUserInfo(data);

                // The event reaches subscribers such as onEventBus above, which redraw from the
                // record just stored.
                EventBus.getDefault().post(new MessageEvent("user_logined", null));

                mViewHolder.getPersonRefresh().finishRefresh();

                break;

            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setBanners(CommonResponse response) {
        switch (response.getStatus()) {
            case "success":

                Gson gson = new Gson();
                BannerBadyBean bady = gson.fromJson(response.getBody().toString(), BannerBadyBean.class);
                // Stored before the lists are built, so banner clicks resolve against the same ads
                // that supplied the images.
                mBannerBeans = bady.getAds();

                List<String> titles = new ArrayList<>();
                List<String> images = new ArrayList<>();

                // Titles and images are filled in step, so index i in both lists and in
                // mBannerBeans refers to the same ad.
                for (BannerBean bean : mBannerBeans){
                    titles.add(bean.getAd_name());
                    images.add(bean.getAd_code());
                }

                setBannerData(titles, images);

                break;

            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setError(String tag, String error) {
        // "api_message" shows the text as a toast and "throwable" only logs it; any other tag does
        // neither.
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable：" + error);
                break;
        }
        // Runs for every tag, so each error path stops the pull-to-refresh indicator.
        mViewHolder.getPersonRefresh().finishRefresh();
    }
}
