/*
 * Feeds a RecyclerView with the order's product rows, using one of two row layouts.
 * getItemViewType picks the compact cover-only layout for every row when tyep is 0 and the list
 * holds more than three items, and otherwise the detailed image-and-text row. onCreateViewHolder
 * inflates the layout that matches the type, and onBindViewHolder fills it from the bean at that
 * position. Detailed rows store their position as the view tag and send taps through the adapter's
 * own onClick to the listener, while cover-only rows get no click handler. The adapter keeps the
 * caller's list reference rather than a copy made here.
 */
package com.selroria.auxiliaryapp.ui.orderconfirm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.OrderConfirmProductBean;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.tools.EmptyUtils;

import java.util.List;

public class OrderConfirmProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final static int TYPE_IMAGE_TEXT = 1;
    public final static int TYPE_IMAGE = 2;
    private Context mContext;
    private List<OrderConfirmProductBean> mDatas;
    private OnRecyclerItemClickListener mListener;
    /**
     * Layout mode. 0 allows the cover-only layout for long lists, and any other value always
     * forces the detailed row.
     */
    private int tyep;

    /**
     * Leaves tyep at its default of 0, so lists of more than three items render as covers only.
     */
    public OrderConfirmProductAdapter(Context context, List<OrderConfirmProductBean> datas, OnRecyclerItemClickListener listener) {
        mContext = context;
        mDatas = datas;
        mListener = listener;
    }

    /**
     * Passing a non-zero tyep keeps every row in the detailed layout whatever the list size.
     */
    public OrderConfirmProductAdapter(Context context, List<OrderConfirmProductBean> datas, int tyep, OnRecyclerItemClickListener listener) {
        mContext = context;
        mDatas = datas;
        mListener = listener;
        this.tyep = tyep;
    }

    @Override
    public int getItemViewType(int position) {
        // The choice depends on the list size, not on position, so all rows share one type. For
        // example, with tyep 0, four items give four cover-only rows and three items give three
        // detailed rows.
        if (tyep == 0 && mDatas.size() > 3) {
            return TYPE_IMAGE;
        }
        return TYPE_IMAGE_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than the two constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_IMAGE_TEXT:
                View imageTextView = View.inflate(mContext, R.layout.item_order_confirm_product, null);
                viewHolder = new ImageTextViewHolder(imageTextView);
                break;
            case TYPE_IMAGE:
                View imageView = View.inflate(mContext, R.layout.item_order_product_intro, null);
                viewHolder = new ImageViewHolder(imageView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderConfirmProductBean bean = mDatas.get(position);
        switch (holder.getItemViewType()) {
            case TYPE_IMAGE_TEXT:
                ImageTextViewHolder mImageTextViewHolder = (ImageTextViewHolder) holder;
                Glide.with(mContext)
                        .load(EmptyUtils.isEmpty(bean.getGoods().getOriginal_img()) ? "" : bean.getGoods().getOriginal_img())
                        .apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions())
                        .into(mImageTextViewHolder.mItemConfirmCover);
                mImageTextViewHolder.mItemConfirmName.setText(bean.getGoods().getGoods_name());
                // Shows the spec name when it is present, otherwise a fixed fallback label.
                mImageTextViewHolder.mItemConfirmDesc.setText(EmptyUtils.isNotEmpty(bean.getGoods().getSpec_key_name()) ? bean.getGoods().getSpec_key_name() : "无规格");
                // Price and quantity are inserted into format strings from resources, and the
                // quantity is turned into a String first.
                mImageTextViewHolder.mItemConfirmPrice.setText(String.format(mContext.getString(R.string.order_details_total_price), bean.getGoods().getShop_price()));
                mImageTextViewHolder.mItemConfirmAmount.setText(String.format(mContext.getString(R.string.order_product_amount), String.valueOf(bean.getGoods_num())));
                // The tag is rewritten on every bind because holders are recycled, and onClick
                // relies on it to recover this row's position.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(this);
                break;
            case TYPE_IMAGE:
                ImageViewHolder mImageViewHolder = (ImageViewHolder) holder;
                Glide.with(mContext)
                        .load(bean.getGoods().getOriginal_img())
                        .apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions())
                        .into(mImageViewHolder.mOrderProductCover);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Lets a click handler map the position it receives back to its bean. A position outside the
     * list throws from List.get.
     */
    public OrderConfirmProductBean getCurrentItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Only detailed rows register this listener, so the Integer tag set in onBindViewHolder is
     * present here. Taps are ignored when no listener was given.
     */
    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * Looks up the five views of the detailed row once, so each bind only sets values.
     */
    class ImageTextViewHolder extends RecyclerView.ViewHolder {
        private ImageView mItemConfirmCover;
        private TextView mItemConfirmName;
        private TextView mItemConfirmDesc;
        private TextView mItemConfirmPrice;
        private TextView mItemConfirmAmount;

        public ImageTextViewHolder(View itemView) {
            super(itemView);
            mItemConfirmCover = (ImageView) itemView.findViewById(R.id.item_confirm_cover);
            mItemConfirmName = (TextView) itemView.findViewById(R.id.item_confirm_name);
            mItemConfirmDesc = (TextView) itemView.findViewById(R.id.item_confirm_desc);
            mItemConfirmPrice = (TextView) itemView.findViewById(R.id.item_confirm_price);
            mItemConfirmAmount = (TextView) itemView.findViewById(R.id.item_confirm_amount);
        }
    }

    /**
     * Holds only the cover image of the compact row.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView mOrderProductCover;

        public ImageViewHolder(View itemView) {
            super(itemView);
            mOrderProductCover = (ImageView) itemView.findViewById(R.id.order_product_cover);
        }
    }
}
