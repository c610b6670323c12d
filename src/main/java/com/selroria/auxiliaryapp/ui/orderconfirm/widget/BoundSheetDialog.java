/*
 * Shows a bottom sheet that collects a name and an ID-card number to bind an identity. A caller
 * gets an instance from getInstance, sets the activity, optional prefill values and a listener
 * with the chained setters, and then calls show. Each show inflates a fresh layout, and its
 * agreement text gets a clickable span that opens a local HTML page in WebActivity. Tapping
 * confirm checks both fields and the agreement checkbox and shows a toast on the first failure;
 * otherwise it hands the entered text to the listener and closes the sheet.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selroria.auxiliaryapp.BaseActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.web.WebActivity;
import com.selroria.tools.EmptyUtils;
import com.selroria.tools.TextViewUtil;

/**
 * 绑定身份证件
 */
public class BoundSheetDialog {


    /**
     * Must be set before show and must be a BaseActivity, because the confirm handler casts it to
     * show toasts.
     */
    private Activity activity;
    private OnBoundListener lstener;
    private BottomSheetDialog dialog;
    /**
     * Used only to prefill the fields when show builds the sheet; what the user types is never
     * written back here.
     */
    private String name;
    private String cardId;

    public Activity getActivity() {
        return activity;
    }

    public BoundSheetDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public String getName() {
        return name;
    }

    public BoundSheetDialog setName(String name) {
        this.name = name;
        return this;
    }

    public String getCardId() {
        return cardId;
    }

    public BoundSheetDialog setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public OnBoundListener getLstener() {
        return lstener;
    }

    public BoundSheetDialog setLstener(OnBoundListener lstener) {
        this.lstener = lstener;
        return this;
    }

    /**
     * Returns a new instance on every call; there is no shared one.
     */
    public static BoundSheetDialog getInstance() {
        return new BoundSheetDialog();
    }


    /**
     * Each call builds a new BottomSheetDialog and new views and replaces the dialog field, so
     * text typed in an earlier sheet does not carry over.
     */
    public void show() {
        initShareDialog();
    }


    private EditText mBoundIdentityName;

    private EditText mBoundIdentityCardid;

    private TextView mBoundIdentitySure;

    private AppCompatCheckBox mBoundIdentityCheckbox;

    private TextView mBoundIdentityAgreement;

    /**
     * 初始化绑定身份弹窗
     */
    private void initShareDialog() {
        dialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.sheet_dialog_bound_identity, null);
        mBoundIdentityName = (EditText) view.findViewById(R.id.bound_identity_name);
        mBoundIdentityCardid = (EditText) view.findViewById(R.id.bound_identity_cardid);
        mBoundIdentitySure = (TextView) view.findViewById(R.id.bound_identity_sure);
        mBoundIdentityCheckbox = (AppCompatCheckBox) view.findViewById(R.id.bound_identity_checkbox);
        mBoundIdentityAgreement = (TextView) view.findViewById(R.id.bound_identity_agreement);

        // The span runs from the first 《 through the first 》, because the +1 makes the exclusive
        // end fall just past 》. For text like "请阅读《注册协议》", start is 3 and end is 9, so 《注册协议》
        // becomes clickable.
        String agreementText = getActivity().getString(R.string.register_agreement);
        mBoundIdentityAgreement.setText(TextViewUtil
                .getClickableSpan(
                        getActivity(),
                        agreementText,
                        agreementText.indexOf("《"),
                        agreementText.indexOf("》") + 1,
                        R.color.TextBlue,
                        new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // Points at a page bundled in the app's assets; WebActivity
                                // receives it under the extra key "key_url".
                                String url = "file:///android_asset/user_agreement.html";
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra("key_url", url);
                                getActivity().startActivity(intent);
                            }
                        }));
        // Prefills only when a non-empty value was set; otherwise the field keeps the layout's
        // initial content.
        if (EmptyUtils.isNotEmpty(getName())) {
            mBoundIdentityName.setText(getName());
        }
        if (EmptyUtils.isNotEmpty(getCardId())) {
            mBoundIdentityCardid.setText(getCardId());
        }
        dialog.setContentView(view);
        dialog.show();


        //同意协议并绑定身份证信息
        mBoundIdentitySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //姓名
                String name = mBoundIdentityName.getText().toString();
                //身份证
                String cardId = mBoundIdentityCardid.getText().toString();
                // Checks run in the order name, card id, agreement; the first failure shows its
                // toast and leaves the sheet open. The card id length is not checked here, unlike
                // in the presenter.
                if (EmptyUtils.isEmpty(name)) {
                    ((BaseActivity) getActivity()).shootToast("姓名不能为空");
                    return;
                }
                if (EmptyUtils.isEmpty(cardId)) {
                    ((BaseActivity) getActivity()).shootToast("身份证号码不能为空");
                    return;
                }
                if (!mBoundIdentityCheckbox.isChecked()) {
                    ((BaseActivity) getActivity()).shootToast("请阅读并同意《注册协议》");
                    return;
                }
                // The sheet closes once the entry is handed on; showing it again fills in what was
                // entered.
                if (getLstener() != null) {
                    // The values go only to the listener and are not stored in the name and cardId
                    // fields. Without a listener the tap does nothing and the sheet stays open.
                    getLstener().onBound(name, cardId);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives the raw text of both fields, already checked to be non-empty.
     */
    public interface OnBoundListener {
        void onBound(String name, String cardId);
    }
}
