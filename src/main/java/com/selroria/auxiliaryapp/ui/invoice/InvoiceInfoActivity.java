/*
 * Collects invoice details and returns them to the calling activity as its result. A radio group
 * decides whether the invoice form is shown. Submitting with "need" checked calls
 * presenter.getData(), and the view getters expose each trimmed form field and the user's token
 * for the presenter to read. setData parses a successful response into an InvoiceInfoBean and
 * finishes with RESULT_OK, carrying the bean under KEY_INVOICE. Submitting without "need" finishes
 * with RESULT_OK and no extra, and a city picker fills in the receiver area text.
 */
package com.selroria.auxiliaryapp.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import cn.walkpast.filbert.RecursInputMethod;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.invoice.bean.InvoiceInfoBean;
import com.selroria.auxiliaryapp.ui.invoice.contact.InvoiceContact;
import com.selroria.auxiliaryapp.ui.invoice.holder.InvoiceInfoViewHolder;
import com.selroria.auxiliaryapp.ui.invoice.presenter.InvoiceInfoPresenter;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.orhanobut.logger.Logger;

public class InvoiceInfoActivity extends CaptionActivity<InvoiceContact.presenter> implements RadioGroup.OnCheckedChangeListener, InvoiceContact.view {

    /**
     * Extra key under which setData returns the parsed InvoiceInfoBean. A result without this key
     * means no invoice was requested.
     */
    public static final String KEY_INVOICE = "key_invoice";

    private InvoiceInfoViewHolder mViewHolder;
    /**
     * The picker is created with the activity but only becomes usable after initPickerView calls
     * init(this). That runs from bindData in onCreate, so it happens before any click can reach
     * showCityPicker.
     */
    private CityPickerView mPickerView = new CityPickerView();

    /**
     * Set only when a "success" response is parsed in setData.
     */
    private InvoiceInfoBean mInvoiceInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar's back icon only calls finish(), so leaving this way sets no result and the
        // caller receives RESULT_CANCELED.
        getConfig().setStatusbarBgc(R.color.ThemeStatusBar)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_invoice_info)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle("发票信息")
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        })
                        .createView())
                .build();
        // The holder must exist before bindEvents and bindData run, because both use mViewHolder
        // directly or through the picker callback.
        mViewHolder = new InvoiceInfoViewHolder(getContentView(InvoiceInfoActivity.this));
        new RecursInputMethod(InvoiceInfoActivity.this).setRootView(mViewHolder.getInvoiceRadioRoot());
        bindEvents();
        bindData();
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new InvoiceInfoPresenter(InvoiceInfoActivity.this);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // The activity itself is the click listener for the area row and the submit button, and
        // onClick tells them apart by view id.
        mViewHolder.getInvoiceRadioGroup().setOnCheckedChangeListener(this);
        mViewHolder.getInvoiceReceiverAreaLayout().setOnClickListener(this);
        mViewHolder.getInvoiceSubmit().setOnClickListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        initPickerView();
    }

    private void initPickerView() {
        mPickerView.init(this);
        CityConfig cityConfig = new CityConfig.Builder().build();
        cityConfig.setConfirmTextColorStr("#FF079BF9");
        mPickerView.setConfig(cityConfig);
        mPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the selected names with no separator and skips any null level. For
                // example, a province "A", a null city and a district "C" give "AC". getSendAddr
                // later reads this text back.
                StringBuffer provinceCity = new StringBuffer();
                if (province != null) {
                    provinceCity.append(province.getName());
                }
                if (city != null) {
                    provinceCity.append(city.getName());
                }
                if (district != null) {
                    provinceCity.append(district.getName());
                }
                mViewHolder.getInvoiceReceiverArea().setText(provinceCity.toString());
            }

            @Override
            public void onCancel() {
                // Cancelling only shows a toast and leaves any earlier area text as it was.
                shootToast("已取消");
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked option takes the theme color and the other returns to the normal text color.
        // The invoice detail layout is visible only for "need", and any other id is ignored.
        switch (checkedId) {
            case R.id.invoice_radio_need:
                mViewHolder.getInvoiceRadioNeed().setTextColor(getResources().getColor(R.color.Theme));
                mViewHolder.getInvoiceRadioNot().setTextColor(getResources().getColor(R.color.TextBlack));
                mViewHolder.getInvoiceInfoLayout().setVisibility(View.VISIBLE);
                break;
            case R.id.invoice_radio_not:
                mViewHolder.getInvoiceRadioNot().setTextColor(getResources().getColor(R.color.Theme));
                mViewHolder.getInvoiceRadioNeed().setTextColor(getResources().getColor(R.color.TextBlack));
                mViewHolder.getInvoiceInfoLayout().setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.invoice_receiver_area_layout:
                mPickerView.showCityPicker();
                break;
            case R.id.invoice_submit:
                // The "need" state is read from the radio button at submit time. When it is
                // unchecked, a fresh intent with no KEY_INVOICE extra is returned, and mIntent is
                // the inherited field.
                if (mViewHolder.getInvoiceRadioNeed().isChecked()) {
                    presenter.getData();
                } else {
                    mIntent = new Intent();
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
                break;
        }
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getCName() {
        // Each getter reads the field's current text and trims it at call time, so the values
        // reflect the form as it stands when they are asked for.
        return mViewHolder.getInvoiceCompanyName().getText().toString().trim();
    }

    @Override
    public String getINum() {
        return mViewHolder.getInvoiceTaxpayerId().getText().toString().trim();
    }

    @Override
    public String getRAddr() {
        return mViewHolder.getInvoiceCompanyAddress().getText().toString().trim();
    }

    @Override
    public String getTel() {
        return mViewHolder.getInvoiceCompanyMobile().getText().toString().trim();
    }

    @Override
    public String getBankname() {
        return mViewHolder.getInvoiceBankName().getText().toString().trim();
    }

    @Override
    public String getBanknum() {
        return mViewHolder.getInvoiceBankAccount().getText().toString().trim();
    }

    @Override
    public String getToken() {
        // The token comes from the app-wide user info rather than from this form.
        return ApplBase.getAppl().getUserInfo().getToken();
    }

    @Override
    public String getSendTel() {
        return mViewHolder.getInvoiceReceiverMobile().getText().toString().trim();
    }

    /**
     * Returns the picker-filled area text (province, city and district), not the typed street
     * address, which getSendDistrict returns.
     */
    @Override
    public String getSendAddr() {
        return mViewHolder.getInvoiceReceiverArea().getText().toString().trim();
    }

    @Override
    public String getSendDistrict() {
        return mViewHolder.getInvoiceReceiverAddress().getText().toString().trim();
    }

    @Override
    public void setData(CommonResponse response) {
        // Only the status "success" counts as success; every other status sends the response
        // message to setError.
        switch (response.getStatus()) {
            case "success":
                // The body is turned into a string and parsed by Gson into InvoiceInfoBean. The
                // bean is then returned to the caller and the screen closes.
                mInvoiceInfoBean = new Gson().fromJson(response.getBody().toString(), InvoiceInfoBean.class);
                mIntent = new Intent();
                mIntent.putExtra(KEY_INVOICE, mInvoiceInfoBean);
                setResult(RESULT_OK, mIntent);
                finish();
                break;
            default:
                // The "api_message" tag makes setError show the server's message as a toast.
                setError("api_message", response.getMsg());
        }
    }

    @Override
    public void setError(String tag, String error) {
        // "api_message" shows the given text as a toast. "throwable" shows a generic load-failure
        // string and logs the raw message instead, and any other tag is ignored.
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                shootToast(getString(R.string.data_load_fail_try_again));
                Logger.e("throwable：" + error);
                break;
        }
    }

}
