/*
 * Shows one order's details. onCreate builds the titled screen, wraps its content view in a view
 * holder, hooks up the two action buttons and asks the presenter for data. A successful response
 * reaches setData, which parses it into mOrderDetailsBean and calls refreshView. refreshView fills
 * in the address, products, amounts, invoice, payment and note, and labels the two buttons by
 * order status. For some statuses, a click on the delete-side button asks the presenter to delete;
 * setDelete then shows the server message, broadcasts a change event and closes the screen shortly
 * after. Failed responses from both calls end up in setError as toasts.
 */
package com.selroria.auxiliaryapp.ui.orderdetail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.order.bean.GoodsListBean;
import com.selroria.auxiliaryapp.ui.order.widget.OrderProductIntroView;
import com.selroria.auxiliaryapp.ui.orderdetail.bean.OrderDetailsBean;
import com.selroria.auxiliaryapp.ui.orderdetail.contact.OrderDetailsContact;
import com.selroria.auxiliaryapp.ui.orderdetail.holder.OrderDetailsViewHolder;
import com.selroria.auxiliaryapp.ui.orderdetail.presenter.OrderDetailsPresenter;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.DateTimeUtils;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's view side. initPresenter creates the presenter, and getOrderId and
 * getToken supply the order id and the user token through the contract.
 */
public class OrderDetailsActivity extends CaptionActivity<OrderDetailsContact.presenter>
        implements OrderDetailsContact.view {

    /**
     * Intent extra key holding the order id as an int; getOrderId reads it back.
     */
    public final static String KEY_ID = "order_id";
    private OrderDetailsViewHolder mViewHolder;

    /**
     * Null until setData receives a "success" response. refreshView reads it, and onClick waits
     * for it.
     */
    private OrderDetailsBean mOrderDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures the status bar, the title bar, the content layout and a toolbar whose back
        // icon just finishes the activity.
        getConfig().setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_order_details)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle(getString(R.string.order_details_title))
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).createView())
                .build();

        // The holder is created before bindEvents, which takes both buttons from it. bindData
        // comes last, so the request starts only once the click handlers are in place.
        mViewHolder = new OrderDetailsViewHolder(getContentView(this));
        bindEvents();
        bindData();
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Both buttons share this activity as their listener, so onClick tells them apart by view
        // id.
        mViewHolder.getOrderDetailsDelete().setOnClickListener(this);
        mViewHolder.getOrderDetailsBuy().setOnClickListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        // Asks the presenter for the order; setData is the view method that handles its response.
        presenter.getData();
    }

    /**
     * Only called from setData right after mOrderDetailsBean is assigned. Every value shown comes
     * from the bean's lists object.
     */
    private void refreshView() {
        mViewHolder.getReceiverAddress().setText(mOrderDetailsBean.getLists().getAddress());
        mViewHolder.getReceiverName().setText(mOrderDetailsBean.getLists().getConsignee());
        mViewHolder.getReceiverTelnum().setText(mOrderDetailsBean.getLists().getMobile());

        List<GoodsListBean> goodsListBeans = mOrderDetailsBean.getLists().getGoods_list();

        // Builds the product rows into the details container from the goods list, also passing the
        // status, total amount and shipping price.
        OrderProductIntroView.getInstance()
                .setActivity(this)
                .setOrderStatus(mOrderDetailsBean.getLists().getOrder_status())
                .setOrderTotalAmount(mOrderDetailsBean.getLists().getTotal_amount())
                .setShippingPrice(mOrderDetailsBean.getLists().getShipping_price())
                .setDatas(goodsListBeans)
                .setContainer(mViewHolder.getOrderDetailsContainer())
                .createView();

        // Total, tax, shipping and actual payment all use the same price format string, each
        // filled with a different amount from the order.
        mViewHolder.getOrderDetailsTotal().setText(String.format(getString(R.string.order_details_total_price), mOrderDetailsBean.getLists().getTotal_amount()));
        mViewHolder.getOrderDetailsRevenue().setText(String.format(getString(R.string.order_details_total_price), mOrderDetailsBean.getLists().getTax_money()));
        mViewHolder.getOrderDetailsCarriage().setText(String.format(getString(R.string.order_details_total_price), mOrderDetailsBean.getLists().getShipping_price()));
        // Empty text fields fall back to fixed labels: no invoice title shows 不需要发票, no payment
        // name shows 在线支付, and an empty admin note shows as blank.
        mViewHolder.getOrderDetailsInvoice().setText(EmptyUtils.isEmpty(mOrderDetailsBean.getLists().getInvoice_title()) ? "不需要发票" : mOrderDetailsBean.getLists().getInvoice_title());
        mViewHolder.getOrderDetailsActualpay().setText(String.format(getString(R.string.order_details_total_price), mOrderDetailsBean.getLists().getOrder_amount()));
        mViewHolder.getOrderDetailsOrderid().setText(mOrderDetailsBean.getLists().getOrder_sn());
        // The add time is shown as year, month and day only.
        mViewHolder.getOrderDetailsOrdertime().setText(DateTimeUtils.formatDateTime(mOrderDetailsBean.getLists().getAdd_time(), "yyyy年MM月dd日"));
        mViewHolder.getOrderDetailsPay().setText(EmptyUtils.isEmpty(mOrderDetailsBean.getLists().getPay_name()) ? "在线支付" : mOrderDetailsBean.getLists().getPay_name());
        mViewHolder.getOrderDetailsMark().setText(EmptyUtils.isEmpty(mOrderDetailsBean.getLists().getAdmin_note()) ? "" : mOrderDetailsBean.getLists().getAdmin_note());

        // Only the button labels change with status. In every case the delete side is TextBlack on
        // the comment shape and the buy side is Theme on the hotsale shape. Status 0 gives 取消/付款,
        // 1 and 2 give 退款/提醒发货, 3 gives 退货/评价, and 4 to 7 give 删除/再次购买.
        switch (mOrderDetailsBean.getLists().getOrder_status()) {
            case 0:
                mViewHolder.getOrderDetailsDelete().setText("取消");
                mViewHolder.getOrderDetailsDelete().setTextColor(getResources().getColor(R.color.TextBlack));
                mViewHolder.getOrderDetailsDelete().setBackground(getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                mViewHolder.getOrderDetailsBuy().setText("付款");
                mViewHolder.getOrderDetailsBuy().setTextColor(getResources().getColor(R.color.Theme));
                mViewHolder.getOrderDetailsBuy().setBackground(getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                break;
            case 1:
                mViewHolder.getOrderDetailsDelete().setText("退款");
                mViewHolder.getOrderDetailsDelete().setTextColor(getResources().getColor(R.color.TextBlack));
                mViewHolder.getOrderDetailsDelete().setBackground(getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                mViewHolder.getOrderDetailsBuy().setText("提醒发货");
                mViewHolder.getOrderDetailsBuy().setTextColor(getResources().getColor(R.color.Theme));
                mViewHolder.getOrderDetailsBuy().setBackground(getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                break;
            case 2:
                mViewHolder.getOrderDetailsDelete().setText("退款");
                mViewHolder.getOrderDetailsDelete().setTextColor(getResources().getColor(R.color.TextBlack));
                mViewHolder.getOrderDetailsDelete().setBackground(getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                mViewHolder.getOrderDetailsBuy().setText("提醒发货");
                mViewHolder.getOrderDetailsBuy().setTextColor(getResources().getColor(R.color.Theme));
                mViewHolder.getOrderDetailsBuy().setBackground(getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                break;
            case 3:
                mViewHolder.getOrderDetailsDelete().setText("退货");
                mViewHolder.getOrderDetailsDelete().setTextColor(getResources().getColor(R.color.TextBlack));
                mViewHolder.getOrderDetailsDelete().setBackground(getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                mViewHolder.getOrderDetailsBuy().setText("评价");
                mViewHolder.getOrderDetailsBuy().setTextColor(getResources().getColor(R.color.Theme));
                mViewHolder.getOrderDetailsBuy().setBackground(getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                break;
            case 4:
                mViewHolder.getOrderDetailsDelete().setText("删除");
                mViewHolder.getOrderDetailsDelete().setTextColor(getResources().getColor(R.color.TextBlack));
                mViewHolder.getOrderDetailsDelete().setBackground(getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                mViewHolder.getOrderDetailsBuy().setText("再次购买");
                mViewHolder.getOrderDetailsBuy().setTextColor(getResources().getColor(R.color.Theme));
                mViewHolder.getOrderDetailsBuy().setBackground(getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                break;
            case 5:
                mViewHolder.getOrderDetailsDelete().setText("删除");
                mViewHolder.getOrderDetailsDelete().setTextColor(getResources().getColor(R.color.TextBlack));
                mViewHolder.getOrderDetailsDelete().setBackground(getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                mViewHolder.getOrderDetailsBuy().setText("再次购买");
                mViewHolder.getOrderDetailsBuy().setTextColor(getResources().getColor(R.color.Theme));
                mViewHolder.getOrderDetailsBuy().setBackground(getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                break;
            case 6:
                mViewHolder.getOrderDetailsDelete().setText("删除");
                mViewHolder.getOrderDetailsDelete().setTextColor(getResources().getColor(R.color.TextBlack));
                mViewHolder.getOrderDetailsDelete().setBackground(getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                mViewHolder.getOrderDetailsBuy().setText("再次购买");
                mViewHolder.getOrderDetailsBuy().setTextColor(getResources().getColor(R.color.Theme));
                mViewHolder.getOrderDetailsBuy().setBackground(getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                break;
            case 7:
                mViewHolder.getOrderDetailsDelete().setText("删除");
                mViewHolder.getOrderDetailsDelete().setTextColor(getResources().getColor(R.color.TextBlack));
                mViewHolder.getOrderDetailsDelete().setBackground(getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                mViewHolder.getOrderDetailsBuy().setText("再次购买");
                mViewHolder.getOrderDetailsBuy().setTextColor(getResources().getColor(R.color.Theme));
                mViewHolder.getOrderDetailsBuy().setBackground(getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                break;
            // Any other status leaves both buttons as they were.
            default:
                break;
        }
    }

    /**
     * Both buttons are routed here from bindEvents by view id; they do nothing until the order has
     * loaded.
     */
    @Override
    public void onClick(View v) {
        // The superclass handler runs first, even before the order has loaded.
        super.onClick(v);
        if (mOrderDetailsBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.order_details_buy:
                switch (mOrderDetailsBean.getLists().getOrder_status()) {
                    default:
                        break;
                }
                break;
            case R.id.order_details_delete:
                // The delete request goes out for statuses 0 and 4 to 7. For 1 and 2 (refund) and 3
                // (return) this screen has no request, so like other statuses they do nothing.
                switch (mOrderDetailsBean.getLists().getOrder_status()) {
                    case 0:
                        presenter.getDelete();
                        break;
                    case 4:
                        presenter.getDelete();
                        break;
                    case 5:
                        presenter.getDelete();
                        break;
                    case 6:
                        presenter.getDelete();
                        break;
                    case 7:
                        presenter.getDelete();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getOrderId() {
        // A missing extra gives the default 0, so the returned id is then the string "0".
        return String.valueOf(getIntent().getIntExtra(KEY_ID, 0));
    }

    @Override
    public String getToken() {
        // Reads the token from the application's current user info on each call instead of caching
        // it.
        return ApplBase.getAppl().getUserInfo().getToken();
    }

    @Override
    public void setData(CommonResponse response) {
        // A switch on a null String throws NullPointerException, so a response must carry a
        // status. Any status other than success is treated as an error.
        switch (response.getStatus()) {
            case "success":
                // Gson parses the body's toString output into the bean. A later success replaces
                // the bean and runs refreshView again.
                mOrderDetailsBean = new Gson().fromJson(response.getBody().toString(), OrderDetailsBean.class);
                refreshView();
                break;
            default:
                // The server message is passed on with tag api_message, so it appears as a toast.
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setDelete(CommonResponse response) {
        switch (response.getStatus()) {
            case "success":
                // The server's message is shown before the event is posted and the delayed close
                // starts.
                shootToast(response.getMsg());

                // Posts an order_manager_data_changed message with no payload on the default
                // EventBus, so subscribers to that message can reload.
                EventBus.getDefault().post(new MessageEvent("order_manager_data_changed", null));

                // new Handler() binds to the current thread's looper; finish runs 200 ms later
                // instead of at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);

                break;
            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setError(String tag, String error) {
        // api_message errors are shown as toasts, throwable errors are only logged, and any other
        // tag is ignored.
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable：" + error);
                break;
            default:
                break;
        }
    }
}
