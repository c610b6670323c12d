/*
 * Shows a list of orders in a RecyclerView, one card per order, and passes taps to an
 * OnItemClickListener. updata fills or extends the adapter's own list. onBindViewHolder reads the
 * order at a position, has OrderProductIntroView build the goods area inside the holder's
 * container, then sets the countdown and the labels, colors and callbacks of the two buttons from
 * order_status. A button tap calls the callback for that status with the bound position. A tap
 * elsewhere on the card reaches the adapter's own onClick, which reads the position back from the
 * item view's tag and calls onItemClick.
 */
package com.selroria.auxiliaryapp.ui.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.order.bean.OrderListBean;
import com.selroria.auxiliaryapp.ui.order.widget.OrderProductIntroView;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the click listener set on every card's item view, so one instance serves all
 * rows, and each row is told apart only by its tag.
 */
public class OrderManagerAdapter extends RecyclerView.Adapter<OrderManagerAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Besides inflating views and looking up colors and drawables, this context is cast to
     * Activity on every bind, so a non-Activity context fails with a ClassCastException at the
     * first bind.
     */
    private Context mContext;
    /**
     * Created empty in the constructor and changed only by updata. getItemCount, onBindViewHolder
     * and getCurrentItem all index into it, so positions always refer to this list.
     */
    private List<OrderListBean.ListsBean> mData;
    /**
     * May be null: each call into it is behind a null check, so with no listener every tap is
     * simply dropped.
     */
    private OnItemClickListener mItemClickListener;

    public OrderManagerAdapter(Context mContext, OnItemClickListener mItemClickListener) {
        this.mContext = mContext;
        this.mItemClickListener = mItemClickListener;
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_width and layout_height on the XML root are not applied.
        // The RecyclerView's layout manager gives the item its default layout params instead.
        View view = View.inflate(mContext, R.layout.item_order_manager, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The position passed in is used three times: for this lookup, in the button callbacks
        // built below, and as the item view's tag.
        final OrderListBean.ListsBean listsBean = mData.get(position);
        // Sends status, total, shipping price and goods list to the shared OrderProductIntroView
        // instance, points it at this holder's container, and createView builds the goods area
        // there. The setters run before createView, so the view is built from this order's values.
        OrderProductIntroView.getInstance().setActivity((Activity) mContext)
                .setOrderStatus(listsBean.getOrder_status())
                .setOrderTotalAmount(listsBean.getTotal_amount())
                .setShippingPrice(listsBean.getShipping_price())
                .setDatas(listsBean.getGoods_list())
                .setContainer(holder.mOrderManagerContainer)
                .createView();
        // The statuses form four groups. Case 0 shows the countdown with cancel and pay. Cases 1
        // and 2 both give refund and remind. Case 3 gives return and evaluate. Cases 4 to 7 all
        // give delete and buy again. In every case btn1 gets black text on one background and btn2
        // gets theme-colored text on another.
        switch (listsBean.getOrder_status()) {
            case 0://待付款
                // Visibility is set in each case because holders are recycled: a card that showed
                // another order's hidden countdown must turn it back on here.
                holder.mOrderManagerCountdown.setVisibility(View.VISIBLE);
                // Only status 0 shows the countdown line: the hours and minutes left until pay_time,
                // the pay deadline, as of binding; none left shows zero.
                long left = Math.max(0, listsBean.getPay_time() - System.currentTimeMillis()) / 60000;
                // Example: if pay_time is 7,500,000 ms ahead, left is 125 minutes and the text
                // reads 2 hours 5 minutes; 59 seconds left gives 0 minutes. The text is fixed at
                // bind time and changes only when the row is bound again.
                holder.mOrderManagerCountdown.setText("剩余时间：" + left / 60 + "小时" + left % 60 + "分钟");
                holder.mOrderManagerBtn1.setText("取消");
                holder.mOrderManagerBtn1.setTextColor(mContext.getResources().getColor(R.color.TextBlack));
                holder.mOrderManagerBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                holder.mOrderManagerBtn2.setText("付款");
                holder.mOrderManagerBtn2.setTextColor(mContext.getResources().getColor(R.color.Theme));
                holder.mOrderManagerBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                // A new listener replaces the button's old one on each bind, so a recycled holder
                // does not keep callbacks that belong to an earlier order.
                holder.mOrderManagerBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            // Sends the button view and the position captured when the row was
                            // bound. The callee can turn that position into an order through
                            // getCurrentItem.
                            mItemClickListener.onCancel(holder.mOrderManagerBtn1, position);
                        }
                    }
                });
                holder.mOrderManagerBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onPayment(holder.mOrderManagerBtn2, position);
                        }
                    }
                });
                break;
            case 1://待发货
                // INVISIBLE rather than GONE keeps the countdown's space in the layout, so cards
                // of every status keep the same height for that line.
                holder.mOrderManagerCountdown.setVisibility(View.INVISIBLE);
                holder.mOrderManagerBtn1.setText("退款");
                holder.mOrderManagerBtn1.setTextColor(mContext.getResources().getColor(R.color.TextBlack));
                holder.mOrderManagerBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                holder.mOrderManagerBtn2.setText("提醒发货");
                holder.mOrderManagerBtn2.setTextColor(mContext.getResources().getColor(R.color.Theme));
                holder.mOrderManagerBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                holder.mOrderManagerBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onRefund(holder.mOrderManagerBtn1, position);
                        }
                    }
                });
                holder.mOrderManagerBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onRemind(holder.mOrderManagerBtn2, position);
                        }
                    }
                });
                break;
            // Same labels, styling and callbacks as status 1, so both statuses lead to onRefund
            // and onRemind.
            case 2:
                holder.mOrderManagerCountdown.setVisibility(View.INVISIBLE);
                holder.mOrderManagerBtn1.setText("退款");
                holder.mOrderManagerBtn1.setTextColor(mContext.getResources().getColor(R.color.TextBlack));
                holder.mOrderManagerBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                holder.mOrderManagerBtn2.setText("提醒发货");
                holder.mOrderManagerBtn2.setTextColor(mContext.getResources().getColor(R.color.Theme));
                holder.mOrderManagerBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                holder.mOrderManagerBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onRefund(holder.mOrderManagerBtn1, position);
                        }
                    }
                });
                holder.mOrderManagerBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onRemind(holder.mOrderManagerBtn2, position);
                        }
                    }
                });
                break;
            // Only status 3 wires btn1 to onExchanged and btn2 to onEvaluate.
            case 3:
                holder.mOrderManagerCountdown.setVisibility(View.INVISIBLE);
                holder.mOrderManagerBtn1.setText("退货");
                holder.mOrderManagerBtn1.setTextColor(mContext.getResources().getColor(R.color.TextBlack));
                holder.mOrderManagerBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                holder.mOrderManagerBtn2.setText("评价");
                holder.mOrderManagerBtn2.setTextColor(mContext.getResources().getColor(R.color.Theme));
                holder.mOrderManagerBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                holder.mOrderManagerBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onExchanged(holder.mOrderManagerBtn1, position);
                        }
                    }
                });
                holder.mOrderManagerBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onEvaluate(holder.mOrderManagerBtn2, position);
                        }
                    }
                });
                break;
            // Statuses 4, 5, 6 and 7 bind identically, sending btn1 to onDeleted and btn2 to
            // onBuyAgain.
            case 4:
                holder.mOrderManagerCountdown.setVisibility(View.INVISIBLE);
                holder.mOrderManagerBtn1.setText("删除");
                holder.mOrderManagerBtn1.setTextColor(mContext.getResources().getColor(R.color.TextBlack));
                holder.mOrderManagerBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                holder.mOrderManagerBtn2.setText("再次购买");
                holder.mOrderManagerBtn2.setTextColor(mContext.getResources().getColor(R.color.Theme));
                holder.mOrderManagerBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                holder.mOrderManagerBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onDeleted(holder.mOrderManagerBtn1, position);
                        }
                    }
                });
                holder.mOrderManagerBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onBuyAgain(holder.mOrderManagerBtn2, position);
                        }
                    }
                });
                break;
            case 5:
                holder.mOrderManagerCountdown.setVisibility(View.INVISIBLE);
                holder.mOrderManagerBtn1.setText("删除");
                holder.mOrderManagerBtn1.setTextColor(mContext.getResources().getColor(R.color.TextBlack));
                holder.mOrderManagerBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                holder.mOrderManagerBtn2.setText("再次购买");
                holder.mOrderManagerBtn2.setTextColor(mContext.getResources().getColor(R.color.Theme));
                holder.mOrderManagerBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                holder.mOrderManagerBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onDeleted(holder.mOrderManagerBtn1, position);
                        }
                    }
                });
                holder.mOrderManagerBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onBuyAgain(holder.mOrderManagerBtn2, position);
                        }
                    }
                });
                break;
            case 6:
                holder.mOrderManagerCountdown.setVisibility(View.INVISIBLE);
                holder.mOrderManagerBtn1.setText("删除");
                holder.mOrderManagerBtn1.setTextColor(mContext.getResources().getColor(R.color.TextBlack));
                holder.mOrderManagerBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                holder.mOrderManagerBtn2.setText("再次购买");
                holder.mOrderManagerBtn2.setTextColor(mContext.getResources().getColor(R.color.Theme));
                holder.mOrderManagerBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                holder.mOrderManagerBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onDeleted(holder.mOrderManagerBtn1, position);
                        }
                    }
                });
                holder.mOrderManagerBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onBuyAgain(holder.mOrderManagerBtn2, position);
                        }
                    }
                });
                break;
            case 7:
                holder.mOrderManagerCountdown.setVisibility(View.INVISIBLE);
                holder.mOrderManagerBtn1.setText("删除");
                holder.mOrderManagerBtn1.setTextColor(mContext.getResources().getColor(R.color.TextBlack));
                holder.mOrderManagerBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_comment_more_bgc));
                holder.mOrderManagerBtn2.setText("再次购买");
                holder.mOrderManagerBtn2.setTextColor(mContext.getResources().getColor(R.color.Theme));
                holder.mOrderManagerBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
                holder.mOrderManagerBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onDeleted(holder.mOrderManagerBtn1, position);
                        }
                    }
                });
                holder.mOrderManagerBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onBuyAgain(holder.mOrderManagerBtn2, position);
                        }
                    }
                });
                break;
        }
        // Taps that land on the card outside the two buttons reach onClick below. Each button has
        // its own listener, so its taps are handled there and never reach the card.
        holder.itemView.setOnClickListener(this);
        // The position is stored as a boxed Integer, which onClick unboxes. Because it is
        // rewritten on each bind, it holds the position from the row's latest bind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Counts only what updata has put into mData, so the list shows no rows until the first
        // call.
        return mData.size();
    }

    /**
     * A refresh replaces the list, by nothing when it returns no orders. With isRefresh false the
     * new items are appended, which suits paging, and an empty page changes nothing.
     */
    public void updata(List<OrderListBean.ListsBean> datas, boolean isRefresh) {
        // A refresh empties the list first, so the new data replaces the old rather than following
        // it.
        if (isRefresh) {
            mData.clear();
        }
        // EmptyUtils guards the addAll, so a null or empty list adds nothing instead of failing.
        if (EmptyUtils.isNotEmpty(datas)) {
            mData.addAll(datas);
        }
        // A full data-set notification follows even an append, so every visible row is bound again
        // and each countdown is recomputed.
        notifyDataSetChanged();
    }

    /**
     * 获取当前项
     */
    public OrderListBean.ListsBean getCurrentItem(int currentPosition) {
        // Reads straight from mData without a bounds check, so a position outside 0 to
        // getItemCount minus 1 throws IndexOutOfBoundsException.
        return mData.get(currentPosition);
    }

    /**
     * Looks up the four child views once per inflated item, so each bind only updates them and
     * does not search the tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout mOrderManagerContainer;
        private TextView mOrderManagerCountdown;
        private TextView mOrderManagerBtn1;
        private TextView mOrderManagerBtn2;

        public ViewHolder(View itemView) {
            super(itemView);
            // If any of these ids is missing from item_order_manager, findViewById returns null
            // and the first bind that uses it throws a NullPointerException.
            mOrderManagerContainer = (FrameLayout) itemView.findViewById(R.id.order_manager_container);
            mOrderManagerCountdown = (TextView) itemView.findViewById(R.id.order_manager_countdown);
            mOrderManagerBtn1 = (TextView) itemView.findViewById(R.id.order_manager_btn1);
            mOrderManagerBtn2 = (TextView) itemView.findViewById(R.id.order_manager_btn2);
        }
    }

    /**
     * Each method receives the tapped view and the adapter position from the latest bind.
     * onItemClick is called from the adapter's onClick, and the rest are called from the button
     * listeners built in onBindViewHolder.
     */
    public interface OnItemClickListener {
        /**
         * Called for taps on the card outside its buttons, with the position read from the item
         * view's tag.
         */
        void onItemClick(View v, int position);

        void onCancel(View v, int position);

        void onPayment(View v, int position);

        void onRefund(View v, int position);

        void onRemind(View v, int position);

        void onExchanged(View v, int position);

        void onEvaluate(View v, int position);

        void onDeleted(View v, int position);

        void onBuyAgain(View v, int position);
    }

    @Override
    public void onClick(View v) {
        // The two button ids are ignored here, so if the adapter were ever set as a button's
        // listener, those taps would do nothing.
        switch (v.getId()) {
            case R.id.order_manager_btn1:
            case R.id.order_manager_btn2:
                break;
            default:
                if (mItemClickListener != null) {
                    // The tag is read as an Integer and unboxed. It is always set in
                    // onBindViewHolder before the card can be tapped, since the listener and the
                    // tag are set in the same bind.
                    mItemClickListener.onItemClick(v, (int) v.getTag());
                }
                break;
        }
    }
}
