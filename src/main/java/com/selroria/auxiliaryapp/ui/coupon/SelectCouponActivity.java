/*
 * Shows a pageable list of coupons and returns the one the user taps to the calling activity as a
 * result. onCreate builds the title bar and layout, then the view holder, listeners and adapter,
 * and sends the first request. The view contract supplies token, type and page to the presenter,
 * which answers through setData or setError. The page field is shared by load-more, refresh,
 * setData and setError, which together keep it at the last page that delivered rows, or at 1.
 */
package com.selroria.auxiliaryapp.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.coupon.adapter.SelectCouponAdapter;
import com.selroria.auxiliaryapp.ui.coupon.bean.CouponListBean;
import com.selroria.auxiliaryapp.ui.coupon.contact.SelectCouponContact;
import com.selroria.auxiliaryapp.ui.coupon.holder.CouponViewHolder;
import com.selroria.auxiliaryapp.ui.coupon.presenter.SelectCouponPresenter;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SelectCouponActivity extends CaptionActivity<SelectCouponContact.presenter> implements  SelectCouponContact.view, OnRecyclerItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Extra name under which onItemClick stores the chosen CouponBean in the result Intent.
     */
    public static final String KEY_COUPON = "key_coupon";

    private CouponViewHolder mViewHolder;
    private SelectCouponAdapter mCouponAdapter;
    /**
     * One-based page; the first request asks for page 1, and onRefresh starts there again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig()
                .setStatusbarBgc(R.color.ThemeStatusBar)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_select_coupon)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle("选择红包")
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).createView())
                .build();

        // The holder is built after build(), so the layout set there is in place when it looks up
        // coupon_refresh, coupon_recycler and view_empty.
        mViewHolder = new CouponViewHolder(getContentView(this));

        bindEvents();
        bindData();
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new SelectCouponPresenter(this);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        mViewHolder.getCouponRefresh().setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();

        presenter.getData();

        mViewHolder.getCouponRecycler().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mViewHolder.getCouponRecycler().setItemAnimator(new DefaultItemAnimator());


        // The activity is both the adapter's context and its row-click listener, so row taps
        // arrive in onItemClick.
        mCouponAdapter = new SelectCouponAdapter(this, this);
        mViewHolder.getCouponRecycler().setAdapter(mCouponAdapter);

    }

    @Override
    public void onItemClick(View view, int position) {

        // position is the one the adapter stored on the tapped row's tag. putExtra compiles here
        // only because CouponBean is Serializable or Parcelable.
        mIntent = new Intent();
        mIntent.putExtra(KEY_COUPON, mCouponAdapter.getCurrentItem(position));
        setResult(Activity.RESULT_OK, mIntent);
        finish();


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before asking for data, because the presenter reads the page through
        // getPage(); a page that fails or comes back empty is taken back.
        page++;
        presenter.getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes setData ask the adapter to replace its rows, not append to
        // them.
        page = 1;
        presenter.getData();
    }

    @Override
    public String getToken() {
        // Read from the app-wide user info on each call, so a changed token is used by the next
        // request.
        return ApplBase.getAppl().getUserInfo().getToken();
    }

    @Override
    public String getType() {
        // Always returns the same value.
        return "1";
    }

    @Override
    public String getPage() {
        return String.valueOf(page);
    }

    @Override
    public void setData(CommonResponse response) {

        switch (response.getStatus()) {
            case "success":

                // Both spinners are stopped whatever this response holds, because one handler
                // serves both refresh and load-more.
                mViewHolder.getCouponRefresh().finishRefresh();
                mViewHolder.getCouponRefresh().finishLoadMore();

                // The body is turned back into a string and parsed by Gson; a body that is not
                // valid JSON makes Gson throw here.
                CouponListBean listBean = new Gson().fromJson(response.getBody().toString(), CouponListBean.class);

                // An empty first page hides the list and shows the empty view; an empty later
                // page keeps the rows already shown, and its number is taken back. Rows that
                // arrive show the list again.
                if (EmptyUtils.isNotEmpty(listBean.getLists())) {
                    // page == 1 tells the adapter to replace its rows, while later pages are
                    // appended. For example, page 3 with 10 rows adds them after the 20 already
                    // shown.
                    mCouponAdapter.updata(listBean.getLists(), page == 1);
                    mViewHolder.getCouponEmpty().setVisibility(View.GONE);
                    mViewHolder.getCouponRecycler().setVisibility(View.VISIBLE);
                } else if (page == 1) {
                    mViewHolder.getCouponEmpty().setVisibility(View.VISIBLE);
                    mViewHolder.getCouponRecycler().setVisibility(View.GONE);
                } else {
                    page--;
                }

                break;
            default:
                // Any status other than "success" goes through setError with the server message.
                // setError also stops the spinners and takes back the page number.
                setError("api_message", response.getMsg());
                break;
        }

    }

    @Override
    public void setError(String tag, String error) {
        mViewHolder.getCouponRefresh().finishRefresh();
        mViewHolder.getCouponRefresh().finishLoadMore();
        // A failed later page is asked for again by the next load-more.
        if (page > 1) {
            page--;
        }

        // A tag other than these two only stops the spinners and adjusts page, with no message.
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;

            case "throwable":
                Logger.e("throwable："+error);
                break;
        }
    }
}
