/*
 * Shows one tab of a paged order list and sends each order button either to another screen or to a
 * presenter request. bindData reads the tab position and starts the first load. The view interface
 * exposes getToken, getType, getPage and getOrderId, so a handler must store the tapped order in
 * mOrderBean before a delete, cancel or return request. Replies arrive in the set methods:
 * setOrder fills or appends to the adapter, and a successful delete, cancel, return or delivery
 * reply resets page to 1 and reloads. Pull-to-refresh, load-more, event bus messages and OK
 * results from the payment and evaluation screens all end in getOrder.
 */
package com.selroria.auxiliaryapp.ui.order.frags;

import android.app.Activity;
import android.content.Intent;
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
import com.selroria.auxiliaryapp.ui.cashier.CashierDeskActivity;
import com.selroria.auxiliaryapp.ui.evaluate.EvaluateActivity;
import com.selroria.auxiliaryapp.ui.order.OrderManagerActivity;
import com.selroria.auxiliaryapp.ui.order.adapter.OrderManagerAdapter;
import com.selroria.auxiliaryapp.ui.order.bean.OrderListBean;
import com.selroria.auxiliaryapp.ui.order.contact.OrderManagerContact;
import com.selroria.auxiliaryapp.ui.order.holder.OrderManagerFragViewHolder;
import com.selroria.auxiliaryapp.ui.order.presenter.OrderManagerPresenter;
import com.selroria.auxiliaryapp.ui.orderdetail.OrderDetailsActivity;
import com.selroria.auxiliaryapp.ui.sign.ResetActivity;
import com.selroria.auxiliaryapp.widget.recycler.DividerItemDecoration;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OrderManagerFragment extends BaseFragment<OrderManagerContact.presenter> implements OrderManagerContact.view,
        OrderManagerAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Request codes for startActivityForResult; onActivityResult reloads page 1 for either one,
     * but only on RESULT_OK.
     */
    public static final int REQUESTR_TO_PAYMENT = 520;
    public static final int REQUESTR_TO_EVALUATE = 530;

    /**
     * Argument keys written by newInstance; of the two, this class reads back only KEY_POSITION,
     * in bindData.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_POSITION = "key_position";

    /**
     * 1-based page returned by getPage; when it is 1 the next setOrder reply replaces the list,
     * and any higher value means that reply is appended.
     */
    private int page = 1;
    /**
     * Tab index from the arguments, matched against OrderManagerActivity's INDEX_ constants in
     * getType.
     */
    private int keyPosition;

    /**
     * Order the last button acted on; getOrderId reads it, so a handler sets it before sending a
     * request that needs the order id.
     */
    private OrderListBean.ListsBean mOrderBean;

    private OrderManagerFragViewHolder mViewHolder;
    private OrderManagerAdapter mManagerAdapter;

    /**
     * Title and position go into the arguments Bundle rather than fields, so the system hands them
     * back when it recreates the fragment.
     */
    public static OrderManagerFragment newInstance(String title, int position) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_POSITION, position);
        OrderManagerFragment fragment = new OrderManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager, which adds the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_order_manager, container, false);
        mViewHolder = new OrderManagerFragViewHolder(rootView);
        // bindEvents and bindData both reach views through mViewHolder, so it has to exist before
        // either call.
        bindEvents();
        bindData();
        return rootView;
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new OrderManagerPresenter(this);
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        mViewHolder.getOrderManagerRefresh().setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void bindData() {
        super.bindData();
        keyPosition = getArguments().getInt(KEY_POSITION);
        // A view made again after the pager dropped it has a new, empty adapter, so it loads from
        // page 1.
        page = 1;
        presenter.getOrder();
        // The adapter gets this fragment as its OnItemClickListener, so its row and button taps
        // call the on methods below with the row position.
        mManagerAdapter = new OrderManagerAdapter(getActivity(), this);
        mViewHolder.getOrderManagerRecycle().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mViewHolder.getOrderManagerRecycle().setItemAnimator(new DefaultItemAnimator());
        mViewHolder.getOrderManagerRecycle().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider)));
        mViewHolder.getOrderManagerRecycle().setAdapter(mManagerAdapter);

    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current list, which reloads replace, so it must come from
        // the latest bind.
        mOrderBean = mManagerAdapter.getCurrentItem(position);
        mIntent = new Intent(getActivity(), OrderDetailsActivity.class);
        mIntent.putExtra("order_id", mOrderBean.getOrder_id());
        startActivity(mIntent);
    }

    @Override
    public void onDeleted(View view, int position) {
        // 删除订单
        mOrderBean = mManagerAdapter.getCurrentItem(position);
        // getOrderId reads the mOrderBean set just above; setDelOrder handles the reply and
        // reloads page 1 on success.
        presenter.getDelOrder();
    }

    @Override
    public void onBuyAgain(View view, int position) {
        mOrderBean = mManagerAdapter.getCurrentItem(position);
    }

    @Override
    public void onCancel(View view, int position) {
        // 取消订单
        mOrderBean = mManagerAdapter.getCurrentItem(position);
        presenter.getCancelOrder();
    }

    @Override
    public void onPayment(View view, int position) {
        // An account whose getIsBind is false goes to ResetActivity with AIM_BIND_NUM instead, and
        // mOrderBean stays as it was.
        if (!ApplBase.getAppl().getUserInfo().getIsBind()) {
            mIntent = new Intent(getActivity(), ResetActivity.class);
            mIntent.putExtra("aim_key",ResetActivity.AIM_BIND_NUM);
            startActivity(mIntent);
        }else {
            // 去支付
            mOrderBean = mManagerAdapter.getCurrentItem(position);
            mIntent = new Intent(getActivity(), CashierDeskActivity.class);
            mIntent.putExtra("key_order_id", mOrderBean.getOrder_id());
            mIntent.putExtra("key_order_sn", mOrderBean.getOrder_sn());
            mIntent.putExtra("key_order_total", mOrderBean.getOrder_amount());
            // The cashier screen gets the id, sn and amount as extras; returning RESULT_OK makes
            // onActivityResult reload from page 1.
            startActivityForResult(mIntent, REQUESTR_TO_PAYMENT);
        }
    }

    @Override
    public void onExchanged(View view, int position) {
        // 申请退换货操作
        mOrderBean = mManagerAdapter.getCurrentItem(position);
        // setRetreatOrder handles the reply; like the other actions it reloads from page 1 only on
        // success.
        presenter.getRetreatOrder();
    }

    @Override
    public void onEvaluate(View view, int position) {
        // 评价
        mOrderBean = mManagerAdapter.getCurrentItem(position);
        mIntent = new Intent(getActivity(), EvaluateActivity.class);
        mIntent.putExtra("key_order_id", mOrderBean.getOrder_id());
        // Only the order id is passed; a RESULT_OK return reloads the tab from page 1.
        startActivityForResult(mIntent, REQUESTR_TO_EVALUATE);
    }

    @Override
    public void onRefund(View view, int position) {
        // 退款
        mOrderBean = mManagerAdapter.getCurrentItem(position);
    }

    @Override
    public void onRemind(View view, int position) {
        mOrderBean = mManagerAdapter.getCurrentItem(position);
        // 提醒
        shootToast("已提醒卖家发货");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number rises before the request, so getPage sends the next page; setOrder
        // appends when page is not 1, and takes it back when the server refuses the page.
        page++;
        presenter.getOrder();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes setOrder replace the adapter's list rather than append to it.
        page = 1;
        presenter.getOrder();
    }

    @Override
    public void onEventBus(MessageEvent messageEvent) {
        super.onEventBus(messageEvent);
        // A paid order moves to another state and the details screen may delete one, so every
        // tab reloads from page 1.
        if ("order_confirm_pay_success".equals(messageEvent.getTag()) || "order_manager_data_changed".equals(messageEvent.getTag())) {
            onRefresh(mViewHolder.getOrderManagerRefresh());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or any result other than RESULT_OK leaves the list and page
        // untouched.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case REQUESTR_TO_PAYMENT:
                page = 1;
                presenter.getOrder();
                break;
            case REQUESTR_TO_EVALUATE:
                page = 1;
                presenter.getOrder();
                break;
        }
    }

    @Override
    public String getToken() {
        return ApplBase.getAppl().getUserInfo().getToken();
    }

    @Override
    public String getType() {  // 状态 值英文,待付款：WAITPAY,待发货：WAITSEND,待评论：WAITCCOMMENT,已完成：FINISH
        // Maps the tab position to the server status filter. The received and the return tabs both
        // send FINISH; the all tab and any unknown position send an empty status.
        switch (keyPosition) {
            case OrderManagerActivity.INDEX_ALL:
                return "";
            case OrderManagerActivity.INDEX_UNPAY:
                return "WAITPAY";
            case OrderManagerActivity.INDEX_UNRECEIVE:
                return "WAITSEND";
            case OrderManagerActivity.INDEX_RECEIVED:
                return "FINISH";
            case OrderManagerActivity.INDEX_UNEVALUATE:
                return "WAITCCOMMENT";
            case OrderManagerActivity.INDEX_ALTERATION:
                return "FINISH";
            default:
                return "";
        }
    }

    @Override
    public String getPage() {
        // Rises in onLoadMore and falls back in setOrder when the server refuses a page, so it
        // names the page in flight or the last one accepted.
        return String.valueOf(page);
    }

    @Override
    public String getOrderId() {
        // Needs an order picked by a button handler first, since mOrderBean is null until one
        // runs.
        return String.valueOf(mOrderBean.getOrder_id());
    }

    @Override
    public void setOrder(CommonResponse result) {
        // One method serves both refresh and load-more, so both indicators are closed on every
        // reply, whatever its status.
        mViewHolder.getOrderManagerRefresh().finishLoadMore();
        mViewHolder.getOrderManagerRefresh().finishRefresh();
        switch (result.getStatus()) {
            case "success":
                // The body is parsed from its toString() form into OrderListBean.
                OrderListBean orderBean = new Gson().fromJson(result.getBody().toString(), OrderListBean.class);
                // The empty view appears only for an empty page 1; an empty later page, such as
                // page 3 with no items, takes the else branch, so the list stays visible.
                if (EmptyUtils.isEmpty(orderBean.getLists()) && 1 == page) {
                    mViewHolder.getViewEmpty().setVisibility(View.VISIBLE);
                    mViewHolder.getOrderManagerRecycle().setVisibility(View.GONE);
                } else {
                    // The flag is true only for page 1, which separates a refresh from a later
                    // page.
                    mManagerAdapter.updata(orderBean.getLists(), 1 == page);
                    mViewHolder.getViewEmpty().setVisibility(View.GONE);
                    mViewHolder.getOrderManagerRecycle().setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Any status other than "success" is shown as the server's own message.
                setError("api_message", result.getMsg());
                // A refused later page is taken back, so the next load-more asks for it again.
                if (page > 1) {
                    page--;
                }
                // The empty view replaces the list here, even when earlier pages are already
                // loaded.
                mViewHolder.getViewEmpty().setVisibility(View.VISIBLE);
                mViewHolder.getOrderManagerRecycle().setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setDelOrder(CommonResponse result) {
        switch (result.getStatus()) {
            case "success":
                // A removed order shifts every later row, so the list reloads from page 1 instead
                // of keeping the pages already appended.
                page = 1;
                presenter.getOrder();
                shootToast("删除成功");
                break;
            default:
                setError("api_message", result.getMsg());
                break;
        }
    }

    @Override
    public void setCancelOrder(CommonResponse result) {
        switch (result.getStatus()) {
            case "success":
                // Same reload as setDelOrder; on failure the list and page are kept.
                page = 1;
                presenter.getOrder();
                shootToast("取消成功");
                break;
            default:
                setError("api_message", result.getMsg());
                break;
        }
    }

    @Override
    public void setRetreatOrder(CommonResponse result) {
        switch (result.getStatus()) {
            case "success":
                // A successful return request reloads from page 1, since the order's row may
                // change.
                page = 1;
                presenter.getOrder();
                shootToast("退换货申请成");
                break;
            default:
                setError("api_message", result.getMsg());
                break;
        }
    }

    @Override
    public void setConfirmDelivery(CommonResponse result) {
        switch (result.getStatus()) {
            case "success":
                // Same page-1 reload as the other actions; the confirm request itself is only
                // declared in the contract.
                page = 1;
                presenter.getOrder();
                shootToast("确认成");
                break;
            default:
                setError("api_message", result.getMsg());
                break;
        }
    }

    @Override
    public void setError(String message, String content) {
        // The setters here pass "api_message" with the server text; "throwable" shows a generic
        // retry string and logs content; any other message shows nothing.
        switch (message) {
            case "api_message"://服务器定义的错误
                shootToast(content);
                break;
            case "throwable"://非正常的错误
                shootToast(getString(R.string.data_load_fail_try_again));
                Logger.e("throwable" + "：" + content);
                break;
        }
        // Closing the indicators here also covers a "throwable" report, which never reaches
        // setOrder's own closing calls.
        mViewHolder.getOrderManagerRefresh().finishLoadMore();
        mViewHolder.getOrderManagerRefresh().finishRefresh();
    }

}
