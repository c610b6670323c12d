/*
 * Runs a form for creating or editing a receiver address, backed by an AddAddressPresenter that is
 * asked for the region list and for the submission. On start it requests regions, posts
 * "lbs_start_location" so MainActivity restarts location updates, and in modify mode fills the
 * form from the parcelable passed in the intent. The city picker works from the downloaded
 * regions, the area line opens LBSMapActivity with the last known coordinates and takes back the
 * chosen point, and the contacts button fills in name and phone after a permission check. The
 * fields these flows set (locationXY, mAdInfoBean, mPoisBean, provinceId, cityId) are read by the
 * getters, and setRegion, setSubmit and setModify handle responses by status.
 */
package com.selroria.auxiliaryapp.ui.address;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.walkpast.filbert.RecursInputMethod;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.entry.ReceiverAddressBean;
import com.selroria.auxiliaryapp.entry.RegionBean;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.address.bean.ReginListResp;
import com.selroria.auxiliaryapp.ui.address.contact.AddAddressContact;
import com.selroria.auxiliaryapp.ui.address.holder.AddAddressViewHolder;
import com.selroria.auxiliaryapp.ui.address.presenter.AddAddressPresenter;
import com.selroria.auxiliaryapp.ui.map.LBSMapActivity;
import com.selroria.auxiliaryapp.ui.map.bean.GeocoderBean;
import com.selroria.auxiliaryapp.widget.authaddress.AuthAddressWheelView;
import com.selroria.auxiliaryapp.widget.authaddress.OnAuthItemCheckedListener;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.ContactsUtils;
import com.selroria.tools.EmptyUtils;
import com.selroria.tools.permission.PermissionUtil;
import com.selroria.tools.permission.callback.PermissionResultCallBack;
import com.orhanobut.logger.Logger;
import com.tencent.map.geolocation.TencentLocation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends CaptionActivity<AddAddressContact.presenter> implements AddAddressContact.view {

    /**
     * Values for the FROM extra. Only FROM_MODIFY triggers pre-filling, and a missing extra counts
     * as FROM_CREATE.
     */
    public static final int FROM_CREATE = 0;
    public static final int FROM_MODIFY = 1;
    public static final int REQUEST_CODE = 100;
    public static final String FROM = "from";
    public static final String DATA = "data";

    /**
     * Null until setRegion gets a success response; while it is null or empty, tapping the city
     * line does nothing.
     */
    private List<RegionBean> mRegionBeans;
    private AddAddressViewHolder mViewHolder;
    private UserBean mUserBean;
    public static final String KEY_LBS_MAP_POIS = "key_lbs_map_pois";
    public static final String KEY_LBS_MAP_ADINFO = "key_lbs_map_adinfo";
    public static final int REQUEST_CODE_CONTACTS = 200;
    public static final int REQUEST_CODE_LOCATION = 201;
    /**
     * Latitude at index 0 and longitude at index 1. It stays 0,0 until a "lbs_location_result"
     * event arrives and is passed as is to the map screen.
     */
    private double[] locationXY = new double[2];
    /**
     * Both are set from the map screen's result and read by getArea and getAreaId; they stay null
     * until a place is picked.
     */
    private GeocoderBean.ResultBean.AdInfoBean mAdInfoBean;
    private GeocoderBean.ResultBean.PoisBean mPoisBean;
    /**
     * String forms of the ids chosen in the city picker; null until a city is chosen.
     */
    private String provinceId, cityId;
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig().setStatusbarBgc(R.color.Theme).setTitlebarBgc(R.color.White).setTitlebarHeight(R.dimen.dp42).setContentLayout(R.layout.activity_add_address).setToolbar(new NormalToolBar(this).setLeftIcon(R.drawable.ic_back).setTitle(getString(R.string.address_create)).setTextColor(R.color.TextDarkBlack).setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).createView()).build();
        // Read once here, so bindData knows whether to pre-fill the form.
        from = getIntent().getIntExtra(FROM, FROM_CREATE);
        mViewHolder = new AddAddressViewHolder(getContentView(this));
        new RecursInputMethod(this)
                .setRootView(mViewHolder.getAddressRoot());
        // Read once at creation; getToken reads from this copy.
        mUserBean = ApplBase.getAppl().getUserInfo();
        bindData();
        bindEvents();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // These four views send their clicks to onClick below, which switches on their ids.
        mViewHolder.getAddressContacts().setOnClickListener(this);
        mViewHolder.getAddressCity().setOnClickListener(this);
        mViewHolder.getAddressArea().setOnClickListener(this);
        mViewHolder.getAddressSubmit().setOnClickListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        // The list lands in mRegionBeans when setRegion receives a success status.
        presenter.getRegion();
        // MainActivity handles this tag by asking for location updates again, and the fix comes
        // back as "lbs_location_result" in onEventBus.
        EventBus.getDefault().post(new MessageEvent("lbs_start_location", null));
        if (from == FROM_MODIFY) {
            // The address to edit travels under the DATA key as a ReceiverAddressBean parcelable.
            ReceiverAddressBean mReceiverAddressBean = getIntent().getParcelableExtra(DATA);
            fillData(mReceiverAddressBean);
        }
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new AddAddressPresenter(this);
    }

    // **************************************************************

    /**
     * 赋值
     *
     * @param bean
     */
    public void fillData(ReceiverAddressBean bean) {
        // A null or empty bean leaves the form blank. The bean holds the address as one text, so
        // it shows on the place line; city and building have no value of their own in it.
        if (!EmptyUtils.isEmpty(bean)) {
            mViewHolder.getAddressReceiver().setText(bean.getName());
            mViewHolder.getAddressPhone().setText(bean.getTel());
            mViewHolder.getAddressArea().setText(bean.getAddr());
        }
    }

    /**
     * 刷新地址
     *
     * @param bean
     */
    private void refreshAddress(GeocoderBean.ResultBean.PoisBean bean) {
        // Also darkens the text color when a place is shown.
        mViewHolder.getAddressArea().setText(bean.getTitle());
        mViewHolder.getAddressArea().setTextColor(getResources().getColor(R.color.TextDarkBlack));
    }

    // **************************************************************

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.address_city:
                // With no region list loaded, the tap is ignored.
                if (!EmptyUtils.isEmpty(mRegionBeans)) {
                    AuthAddressWheelView.getInstance()
                            .setActivity(this)
                            .setItems(mRegionBeans)
                            .setListener(new OnAuthItemCheckedListener() {
                                @Override
                                public void onAuthItemChecked(RegionBean bean) {
                                    if (bean != null) {
                                        // Concatenating with "" turns the picked ids into strings
                                        // for getProvinceId and getCityId.
                                        provinceId = bean.getProvince_id() + "";
                                        cityId = bean.getCity_id() + "";
                                        mViewHolder.getAddressCity().setText(bean.getCity_name());
                                    }
                                }
                            }).show();
                }
                break;
            case R.id.address_area:
                // The current coordinates go out under "location", and the answer comes back in
                // onActivityResult as REQUEST_CODE_LOCATION.
                mIntent = new Intent(this, LBSMapActivity.class);
                mIntent.putExtra("location", locationXY);
                startActivityForResult(mIntent, REQUEST_CODE_LOCATION);
                break;
            case R.id.address_submit:
                // The presenter then reads the form through the getters below; the outcome comes
                // back in setSubmit.
                presenter.getSubmit();
                break;
            case R.id.address_contacts:
                // Only the all-granted callback opens the contact picker; the result arrives as
                // REQUEST_CODE_CONTACTS.
                PermissionUtil.getInstance().request(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS}, new PermissionResultCallBack() {
                    @Override
                    public void onPermissionGranted() {
                        new ContactsUtils().startContacts(AddAddressActivity.this, REQUEST_CODE_CONTACTS);
                    }

                    @Override
                    public void onPermissionGranted(String... permissions) {

                    }

                    @Override
                    public void onPermissionDenied(String... permissions) {

                    }

                    @Override
                    public void onRationalShow(String... permissions) {

                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            String[] mStrings;
            switch (requestCode) {
                case REQUEST_CODE_CONTACTS:
                    if (data != null) {
                        Uri UserData = data.getData();
                        // Index 0 holds the name and index 1 the number; spaces are stripped from
                        // the number, so "12 34 56" becomes "123456". Empty entries leave their
                        // fields unchanged.
                        mStrings = new ContactsUtils().getPhoneContacts(this, UserData);
                        if (EmptyUtils.isNotEmpty(mStrings[0])) {
                            mViewHolder.getAddressReceiver().setText(mStrings[0]);
                        }
                        if (EmptyUtils.isNotEmpty(mStrings[1])) {
                            mViewHolder.getAddressPhone().setText(mStrings[1].replace(" ", ""));
                        }
                    }
                    break;
                case REQUEST_CODE_LOCATION:
                    // Reads the admin info and the chosen point from the extras under the two
                    // public keys; refreshAddress then shows the point's title.
                    mAdInfoBean = data.getExtras().getParcelable(KEY_LBS_MAP_ADINFO);
                    mPoisBean = data.getExtras().getParcelable(KEY_LBS_MAP_POIS);
                    refreshAddress(mPoisBean);
                    break;
            }
        }
    }

    @Override
    public void onEventBus(MessageEvent event) {
        super.onEventBus(event);
        switch (event.getTag()) {
            case "lbs_location_result":
                // MainActivity posts this only for a successful fix. The array is updated in
                // place, so the next time the map opens it gets the new coordinates.
                TencentLocation mTencentLocation = (TencentLocation) event.getData();
                locationXY[0] = mTencentLocation.getLatitude();
                locationXY[1] = mTencentLocation.getLongitude();
                break;
            case "lbs_location_address":
                // This local variable shadows the field, so this event changes only the shown
                // text; the mPoisBean field and getAreaId are left as they were.
                GeocoderBean.ResultBean.PoisBean mPoisBean = (GeocoderBean.ResultBean.PoisBean) event.getData();
                mViewHolder.getAddressArea().setText(mPoisBean.getTitle());
                break;
        }
    }

    // **************************************************************

    @Override
    public String getCity() {
        // Returns the picker's text, trimmed.
        return mViewHolder.getAddressCity().getText().toString().trim();
    }

    @Override
    public String id() {
        return "";
    }

    @Override
    public String getArea() {
        // Gives the district from the map's admin info, or null when no place was picked or the
        // district is empty.
        return EmptyUtils.isNotEmpty(mAdInfoBean) && EmptyUtils.isNotEmpty(mAdInfoBean.getDistrict()) ? mAdInfoBean.getDistrict() : null;
    }

    @Override
    public String getAreaId() {
        // Takes the district from the chosen point's ad_info; it returns "" rather than null when
        // no point was picked.
        return EmptyUtils.isNotEmpty(mPoisBean) ? mPoisBean.getAd_info().getDistrict() : "";
    }

    @Override
    public String getProvinceId() {
        return provinceId;
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getAddress() {
        // Joins the place chosen on the map with the building and door number.
        return mViewHolder.getAddressArea().getText().toString().trim() + getBuilding();
    }

    @Override
    public String getBuilding() {
        return mViewHolder.getAddressBuilding().getText().toString().trim();
    }

    @Override
    public String getReceiver() {
        // Unlike city and building, the receiver and phone text is not trimmed.
        return mViewHolder.getAddressReceiver().getText().toString();
    }

    @Override
    public String getPhone() {
        return mViewHolder.getAddressPhone().getText().toString();
    }

    @Override
    public String getToken() {
        return mUserBean.getToken();
    }

    @Override
    public void setCityError(String error) {
        shootToast(error);
    }

    @Override
    public void setAreaError(String error) {
        shootToast(error);
    }

    @Override
    public void setBuildingError(String error) {
        shootToast(error);
    }

    @Override
    public void setReceiverError(String error) {
        shootToast(error);
    }

    @Override
    public void setPhoneError(String error) {
        shootToast(error);
    }

    @Override
    public void setRegion(CommonResponse response) {
        // Only the status "success" counts; any other status shows the server's message as a toast
        // through setError.
        switch (response.getStatus()) {
            case "success":
                // The body is turned into a string and parsed as ReginListResp to get the region
                // list.
                ReginListResp mReginListResp = new Gson().fromJson(response.getBody().toString(), ReginListResp.class);
                mRegionBeans = mReginListResp.getRegion();
                break;
            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setAreaInfo(CommonResponse response) {
        switch (response.getStatus()) {
            // A success response is accepted with no further action.
            case "success":

                break;
            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setSubmit(CommonResponse response) {
        switch (response.getStatus()) {
            case "success":
                shootToast("添加成功");
                // RESULT_OK tells the screen that started this one that an address was saved.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setModify(CommonResponse response) {
        switch (response.getStatus()) {
            case "success":
                shootToast("修改成功");
                setResult(RESULT_OK);
                finish();
                break;
            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setError(String tage, String error) {
        // "api_message" shows a toast and "throwable" writes to the log; any other tag is ignored.
        switch (tage) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable：" + error);
                break;
        }
    }

}
