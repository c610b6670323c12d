/*
 * Shows the user's receiver addresses in a list, lets them add, edit, delete or pick one, and
 * returns the pick to the caller. onCreate builds the toolbar and view holder, then bindData wires
 * the adapter and asks the presenter for the list. The adapter reports row taps back through the
 * OnSwipItemClickListener methods, and each of those handlers first stores the tapped row in
 * mSelectedAddress, which getId reads. The presenter's answers come back through setData,
 * setDeleted and setDefaultAddress. A successful delete, a successful default change and an OK
 * return from the add/edit form each end by calling presenter.getData, so the list is reloaded
 * through the presenter rather than edited locally.
 */
package com.selroria.auxiliaryapp.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.entry.ReceiverAddressBean;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.address.adapter.AddressManagerAdapter;
import com.selroria.auxiliaryapp.ui.address.bean.AddressManagerResp;
import com.selroria.auxiliaryapp.ui.address.contact.AddressManagerContact;
import com.selroria.auxiliaryapp.ui.address.holder.AddressManagerViewHolder;
import com.selroria.auxiliaryapp.ui.address.listener.OnSwipItemClickListener;
import com.selroria.auxiliaryapp.ui.address.presenter.AddressManagerPresenter;
import com.selroria.auxiliaryapp.widget.recycler.DividerItemDecoration;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

public class AddressManagerActivity extends
        CaptionActivity<AddressManagerContact.presenter>
        implements AddressManagerContact.view,
        OnSwipItemClickListener {
    /**
     * Intent extra key under which the right toolbar button returns the chosen ReceiverAddressBean
     * with RESULT_OK.
     */
    public final static String KEY_SELECTED_DEFAULT_ADDRESS = "key_selected_default_address";
    private AddressManagerViewHolder mViewHolder;
    private AddressManagerAdapter mAdapter;
    private List<ReceiverAddressBean> mData = new ArrayList<>();//模拟数据
    /**
     * Last row touched through any of the four item handlers. It is null until the first touch and
     * again after a successful delete; getId and the confirm button both read it.
     */
    private ReceiverAddressBean mSelectedAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig()
                .setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_address_manager)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle(getString(R.string.address_manager))
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setRightText("确定")
                        .setRightClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Returns the last chosen address to the caller under
                                // KEY_SELECTED_DEFAULT_ADDRESS; it may be null if no row was
                                // touched or the row was deleted.
                                mIntent = new Intent();
                                mIntent.putExtra(KEY_SELECTED_DEFAULT_ADDRESS, mSelectedAddress);
                                setResult(RESULT_OK, mIntent);
                                finish();
                            }
                        })
                        .createView())
                .build();
        // Events and data are bound only after the holder exists, since both methods go through
        // mViewHolder.
        mViewHolder = new AddressManagerViewHolder(getContentView(this));
        bindEvents();
        bindData();
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new AddressManagerPresenter(this);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Only the create button reaches this activity's onClick; taps on rows are routed by the
        // adapter to the item handlers instead.
        mViewHolder.getAddressCreate().setOnClickListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        mViewHolder.getAddressRecyclerview().setLayoutManager(new LinearLayoutManager(this));
        mViewHolder.getAddressRecyclerview().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider)));
        mViewHolder.getAddressRecyclerview().setItemAnimator(new FadeInLeftAnimator());
        mAdapter = new AddressManagerAdapter(this);
        mViewHolder.getAddressRecyclerview().setAdapter(mAdapter);
        mAdapter.setOnSwipItemClickListener(this);

        // First load of the list; the reply arrives in setData.
        presenter.getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.address_create:
                mIntent = new Intent(AddressManagerActivity.this, AddAddressActivity.class);
                // FROM_CREATE opens the form for a new address; onItemEdit sends FROM_MODIFY
                // together with the row in "data".
                mIntent.putExtra("from", AddAddressActivity.FROM_CREATE);
                // The request code is shared with editing, so onActivityResult reloads the list
                // after either one succeeds.
                startActivityForResult(mIntent, AddAddressActivity.REQUEST_CODE);
                break;
        }
    }


    @Override
    public void onItemClick(View view, int postion) {
        // Tapping a row also asks the presenter to make it the default. On success,
        // setDefaultAddress reloads the list so the check mark moves to this row.
        mSelectedAddress = mAdapter.getCurrentItem(postion);
        presenter.getDefaultAddress();
    }

    @Override
    public void onItemCheck(View view, int postion) {
        // Tapping the check mark only records the row and sends nothing. It just sets what the
        // confirm button will return.
        mSelectedAddress = mAdapter.getCurrentItem(postion);
    }

    @Override
    public void onItemDelect(View view, int postion) {
        mSelectedAddress = mAdapter.getCurrentItem(postion);
        // The selection is stored before the call because getId, the view's source for the row's
        // id, reads it.
        presenter.getDeleted();
    }

    @Override
    public void onItemEdit(View view, int postion) {
        mSelectedAddress = mAdapter.getCurrentItem(postion);
        mIntent = new Intent(AddressManagerActivity.this, AddAddressActivity.class);
        mIntent.putExtra("from", AddAddressActivity.FROM_MODIFY);
        mIntent.putExtra("data", mSelectedAddress);
        startActivityForResult(mIntent, AddAddressActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A form closed without RESULT_OK leaves the list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AddAddressActivity.REQUEST_CODE:
                    presenter.getData();
                    break;
            }
        }
    }

    @Override
    public String getId() {
        // Requires a selected row. mSelectedAddress is null before any tap and after a successful
        // delete, and dereferencing it then throws NullPointerException. Example: an aid of 15 is
        // returned as "15".
        return String.valueOf(mSelectedAddress.getAid());
    }

    @Override
    public String getToken() {
        // Read on each call from the user info held by ApplBase, so it follows the current login.
        return ApplBase.getAppl().getUserInfo().getToken();
    }


    @Override
    public void setData(CommonResponse data) {
        switch (data.getStatus()) {
            case "success":
                // The body is turned back into text and parsed with Gson into AddressManagerResp,
                // whose addrs list feeds the adapter.
                AddressManagerResp resp = new Gson().fromJson(data.getBody().toString(), AddressManagerResp.class);
                if (EmptyUtils.isNotEmpty(resp.getAddrs())) {
                    mViewHolder.getAddressRecyclerview().setVisibility(View.VISIBLE);
                    mViewHolder.getViewEmpty().setVisibility(View.GONE);
                    // Passing true clears the adapter first, so the rows are replaced rather than
                    // appended.
                    mAdapter.update(resp.getAddrs(), true);
                } else {
                    // An empty reply only hides the list. The adapter's update ignores empty
                    // input, so the old rows stay in it while the empty view shows.
                    mViewHolder.getAddressRecyclerview().setVisibility(View.GONE);
                    mViewHolder.getViewEmpty().setVisibility(View.VISIBLE);
                }
                break;
            // Any status other than "success" is treated as a failure: the empty view shows and
            // the server message is toasted.
            default:
                mViewHolder.getAddressRecyclerview().setVisibility(View.GONE);
                mViewHolder.getViewEmpty().setVisibility(View.VISIBLE);
                setError("api_message", data.getMsg());
                break;
        }
    }

    @Override
    public void setDeleted(CommonResponse data) {
        switch (data.getStatus()) {
            case "success":
                shootToast("删除成功");
                // The deleted row is no longer a choice to return.
                mSelectedAddress = null;
                // Reload so the removed row disappears; the adapter is not edited directly here.
                presenter.getData();
                break;
            default:
                setError("api_message", data.getMsg());
                break;
        }
    }

    @Override
    public void setDefaultAddress(CommonResponse data) {
        switch (data.getStatus()) {
            case "success":
                // Reload so each row's is_default, and with it the check mark, reflects the new
                // default.
                presenter.getData();
                break;
            default:
                setError("api_message", data.getMsg());
                break;
        }
    }

    @Override
    public void setError(String tag, String error) {
        // "api_message" is shown to the user, while "throwable" is only logged. Any other tag is
        // ignored.
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable：" + error);
                break;
        }
    }
}
