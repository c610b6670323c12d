/*
 * Shows one tab of a paged voucher list in a pull-to-refresh list. The fragment asks its presenter
 * for data, and the presenter reads back the token, page and type through the getters here. The
 * page field is the shared state: refresh sets it to 1, load-more raises it before the request,
 * and setData and setError lower it again when a later page comes back empty or fails. Every
 * answer, good or bad, stops both spinners and posts a voucher_count_changed event carrying the
 * type and a count.
 */
package com.selroria.auxiliaryapp.ui.voucher.frags;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.BaseFragment;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.ui.voucher.adapter.VoucherAdapter;
import com.selroria.auxiliaryapp.ui.voucher.bean.VoucherBean;
import com.selroria.auxiliaryapp.ui.voucher.bean.VoucherCountInfo;
import com.selroria.auxiliaryapp.ui.voucher.contact.VoucherContact;
import com.selroria.auxiliaryapp.ui.voucher.holder.VoucherFragsViewHolder;
import com.selroria.auxiliaryapp.ui.voucher.presenter.VoucherPresenter;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class VoucherFragment extends BaseFragment<VoucherContact.presenter> implements VoucherContact.view, OnRefreshLoadMoreListener {

    public static final String KEY_TITLE = "key_title";
    public static final String KEY_POSITION = "key_position";
    
    /**
     * Values sent as the type field; tab positions 0, 1 and 2 become these through position + 1 in
     * onCreateView.
     */
    public static final int TYPE_UNUSED = 1;
    public static final int TYPE_USED = 2;
    public static final int TYPE_INVAILD = 3;
    
    private VoucherFragsViewHolder mViewHolder;

    /**
     * 1-based page number sent as p; it must hold the wanted page before presenter.getData runs,
     * because the presenter reads it through getPage at call time.
     */
    private int page = 1;
    private int type;
    private VoucherAdapter mVoucherAdapter;


    public static VoucherFragment newInstance(String title, int position) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_POSITION, position);

        VoucherFragment fragment = new VoucherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voucher, container, false);
        // The holder must exist before bindEvents and bindData, which both reach the views through
        // it.
        mViewHolder = new VoucherFragsViewHolder(view);

        // Position 0 gives type 1 (TYPE_UNUSED) and position 2 gives 3; with no KEY_POSITION the
        // default 1 gives type 2. It is set before bindData because the adapter is built with it.
        this.type = getArguments().getInt(KEY_POSITION, TYPE_UNUSED) + 1;

        bindEvents();
        bindData();
        return view;
    }

    @Override
    protected void bindData() {
        super.bindData();

        mVoucherAdapter = new VoucherAdapter(getContext(), type);
        mViewHolder.getVoucherRecycler().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mViewHolder.getVoucherRecycler().setItemAnimator(new DefaultItemAnimator());
        mViewHolder.getVoucherRecycler().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.SplitLine))
                .sizeResId(R.dimen.item_divider_5)
                .showLastDivider()
                .marginResId(R.dimen.item_leftmargin, R.dimen.item_rightmargin)
                .build());
        mViewHolder.getVoucherRecycler().setAdapter(mVoucherAdapter);

        // First load, with page still at 1, so the adapter's contents are replaced.
        presenter.getData();
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        mViewHolder.getVoucherRefresh().setOnRefreshLoadMoreListener(this);
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new VoucherPresenter(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page is advanced before the request; setError takes it back when the load fails, so the
        // next load-more asks for the same page.
        page = page + 1;
        presenter.getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, so setData replaces rather than appends.
        page = 1;
        presenter.getData();
    }

    @Override
    public String getToken() {
        return ApplBase.getAppl().getUserInfo().getToken();
    }

    @Override
    public String getPage() {
        return String.valueOf(page);
    }

    @Override
    public String getType() {
        return String.valueOf(type);
    }

    @Override
    public void setData(CommonResponse commonResponse) {
        // Only the status "success" is parsed; any other status goes to setError as api_message,
        // which shows the message, lowers a later page and shows the empty view.
        switch (commonResponse.getStatus()){
            case "success":
                // Both spinners are stopped because this one handler answers refreshes and
                // load-mores alike.
                mViewHolder.getVoucherRefresh().finishRefresh();
                mViewHolder.getVoucherRefresh().finishLoadMore();
                // The body is turned back into JSON text with toString and parsed again by Gson
                // into the list bean.
                VoucherBean voucherBean = new Gson().fromJson(commonResponse.getBody().toString(), VoucherBean.class);

                // The second argument tells the adapter to replace its contents when this is page 1
                // and append otherwise; an empty page 1 so drops the old items, and the count
                // below is 0.
                mVoucherAdapter.updata(voucherBean.getLists(), page == 1);
                if (EmptyUtils.isEmpty(voucherBean.getLists()) && page == 1){
                    mViewHolder.getViewEmpty().setVisibility(View.VISIBLE);
                    mViewHolder.getVoucherRecycler().setVisibility(View.GONE);
                }else {
                    mViewHolder.getViewEmpty().setVisibility(View.GONE);
                    mViewHolder.getVoucherRecycler().setVisibility(View.VISIBLE);
                    // An empty later page is taken back, so the next load-more asks for it again.
                    if (EmptyUtils.isEmpty(voucherBean.getLists())) {
                        page--;
                    }
                }

                // The count is the adapter's item count after the update, not this page's size, so
                // after pages of 10 and 4 items it is 14.
                EventBus.getDefault().post(new MessageEvent("voucher_count_changed", new VoucherCountInfo(type, mVoucherAdapter.getItemCount())));
                break;
            default:
                setError("api_message", commonResponse.getMsg());
                break;
        }
    }

    @Override
    public void setError(String code, String msg) {
        // A code that matches neither case shows nothing, but the steps below still run.
        switch (code){
            case "api_message":
                shootToast(msg);
                break;
            case "throwable":
                Logger.e("throwable：" + msg);
                break;
        }

        mViewHolder.getVoucherRefresh().finishRefresh();
        mViewHolder.getVoucherRefresh().finishLoadMore();
        // Page 1 is never lowered, so a failed refresh stays at 1; a failed load of page 3 goes
        // back to 2.
        if (page > 1) {
            page--;
        }
        // A failure hides the list and shows the empty view even when earlier pages are loaded,
        // and the event below reports 0.
        mViewHolder.getViewEmpty().setVisibility(View.VISIBLE);
        mViewHolder.getVoucherRecycler().setVisibility(View.GONE);

        EventBus.getDefault().post(new MessageEvent("voucher_count_changed", new VoucherCountInfo(type, 0)));

    }
}
