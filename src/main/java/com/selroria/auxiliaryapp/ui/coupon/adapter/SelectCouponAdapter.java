/*
 * Holds the coupon rows for the select screen and binds each CouponBean to an item_select_coupon
 * row that shows amount, name, condition text and end date. Rows come in through updata, which
 * either replaces or appends. Each row's position is kept on its view tag, so one shared click
 * handler can report it to the listener. getCurrentItem then turns that position back into the
 * bean.
 */
package com.selroria.auxiliaryapp.ui.coupon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.CouponBean;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.tools.DateTimeUtils;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private OnRecyclerItemClickListener mListener;
    /**
     * Starts empty. Only updata changes it, by clearing and adding.
     */
    private List<CouponBean> mDatas;

    public SelectCouponAdapter(Context mContext, OnRecyclerItemClickListener listener) {
        this.mContext = mContext;
        this.mListener = listener;
        this.mDatas = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_coupon, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // One listener instance serves every row. The tag is set again on each bind, so a recycled
        // view always carries its current position.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);

        CouponHolder couponHolder = (CouponHolder) holder;
        CouponBean couponBean = mDatas.get(position);

        String collectString = String.format(mContext.getResources().getString(R.string.order_details_total_price), couponBean.getMoney()).trim();
        SpannableString collectSpannable = new SpannableString(collectString);
        collectSpannable.setSpan(new AbsoluteSizeSpan(17, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        couponHolder.mItemCouponSum.setText(couponBean.getMoney());
        couponHolder.mItemCouponTitle.setText(couponBean.getName());
        // When getCondition is empty, a fixed fallback text is shown. Otherwise the condition
        // value is placed between two fixed pieces of text.
        couponHolder.mItemCouponDescribe.setText(EmptyUtils.isNotEmpty(couponBean.getCondition()) ? "满"+couponBean.getCondition()+"元可用" : "满任意金额可用");
        // The end time is passed as it is to DateTimeUtils.formatDateTime with a year-month-day
        // pattern.
        couponHolder.mItemCouponAbort.setText("有效期至："+ DateTimeUtils.formatDateTime(couponBean.getUse_end_time(), "yyyy年MM月dd日"));

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class CouponHolder extends RecyclerView.ViewHolder {

        private TextView mItemCouponSum;
        private TextView mItemCouponTitle;
        private TextView mItemCouponDescribe;
        private TextView mItemCouponAbort;

        public CouponHolder(View itemView) {
            super(itemView);

            this.mItemCouponSum = itemView.findViewById(R.id.item_coupon_sum);
            this.mItemCouponTitle = itemView.findViewById(R.id.item_coupon_title);
            this.mItemCouponDescribe = itemView.findViewById(R.id.item_coupon_describe);
            this.mItemCouponAbort = itemView.findViewById(R.id.item_coupon_abort);

        }


    }

    /**
     * position must lie in 0..getItemCount()-1, or mDatas.get throws IndexOutOfBoundsException.
     */
    public CouponBean getCurrentItem(int position) {
        return mDatas.get(position);
    }

    /**
     * A null or empty list changes nothing, even on refresh, so old rows stay; the activity hides
     * the list in that case. For example, with 10 rows shown, five new rows give 5 when isRefresh
     * is true and 15 when it is false.
     */
    public void updata(List<CouponBean> datas, boolean isRefresh) {
        if (!EmptyUtils.isEmpty(datas)) {
            if (isRefresh) {
                mDatas.clear();
            }
            mDatas.addAll(datas);
            // A whole-list notify rebinds all visible rows, so each gets a fresh position tag.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener, taps are ignored.
        if (mListener != null) {
            mListener.onItemClick(view, (int) view.getTag());
        }
    }

}
