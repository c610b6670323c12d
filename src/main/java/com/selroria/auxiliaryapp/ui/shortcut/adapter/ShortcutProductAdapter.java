/*
 * Shows products in a RecyclerView with a cover image, name, formatted price and a quantity
 * control, and forwards every tap to an OnItemListener with the row's position. Each ProductBean's
 * shortcutAmount drives its row: a positive amount shows the minus, input and plus controls with
 * the amount in the input, otherwise only an add button shows. The adapter never changes amounts
 * itself. Callers reach the beans through getCurrentItem or getCurrentList, and a row shows a new
 * amount only after the adapter is notified. updata either replaces the list or appends a page to
 * it.
 */
package com.selroria.auxiliaryapp.ui.shortcut.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.ProductBean;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortcutProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<ProductBean> mDatas;
    private OnItemListener mListener;

    public ShortcutProductAdapter(Context context, OnItemListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mDatas = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = View.inflate(mContext, R.layout.item_shortcut_product, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        ProductBean bean = mDatas.get(position);
        // Glide loads the original image URL into the cover, using the options GlideOptions builds
        // for TYPE_PRODUCT_DEFAULT.
        Glide.with(mContext)
                .load(bean.getOriginal_img())
                .apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions())
                .into(holder.mShortcutProductCover);
        holder.mShortcutProductTitle.setText(bean.getGoods_name());
        // The shop price is put into the order_details_total_price format string.
        holder.mShortcutProductPrice.setText(String.format(mContext.getResources().getString(R.string.order_details_total_price), bean.getShop_price()));
        holder.mAmountInput.setText(String.valueOf(bean.getShortcutAmount()));
        // An amount above zero shows the stepper and hides the add button. Zero or a negative
        // amount shows only the add button, so a row switches layout when its amount goes from 0
        // to 1.
        if (bean.getShortcutAmount() > 0) {
            holder.mShortcutInputLayout.setVisibility(View.VISIBLE);
            holder.mShortcutProductAdd.setVisibility(View.GONE);
        } else {
            holder.mShortcutInputLayout.setVisibility(View.GONE);
            holder.mShortcutProductAdd.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind because a recycled holder still carries the
        // listeners from the row it showed before.
        holder.mAmountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onMinusClick(view, position);
            }
        });
        holder.mAmountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onPlusClick(view, position);
            }
        });
        holder.mAmountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onInputClick(view, position);
            }
        });
        holder.mShortcutProductAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onCircleAdd(view, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * With isRefrehs true the list is replaced, by nothing when the list is null or empty; with
     * isRefrehs false the items are appended for paging, and an empty page changes nothing.
     */
    public void updata(List<ProductBean> datas, boolean isRefrehs) {
        if (isRefrehs) {
            this.mDatas.clear();
        }
        if (EmptyUtils.isNotEmpty(datas)) {
            this.mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public ProductBean getCurrentItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it alter what the
     * adapter shows and need a notify call to be redrawn.
     */
    public List<ProductBean> getCurrentList() {
        return mDatas;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position set in onBindViewHolder. Taps on the row itself arrive here,
        // outside the child controls that have their own listeners.
        if (mListener != null)
            mListener.onItemClick(view, (int) view.getTag());
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private View mShortcutInputLayout;
        private ImageView mShortcutProductCover;
        private TextView mShortcutProductTitle;
        private TextView mShortcutProductPrice;
        private ImageView mAmountMinus;
        private ImageView mAmountPlus;
        private EditText mAmountInput;
        private ImageView mShortcutProductAdd;

        public ProductViewHolder(View itemView) {
            super(itemView);
            mShortcutInputLayout = itemView.findViewById(R.id.shortcut_input_layout);
            mShortcutProductCover = itemView.findViewById(R.id.shortcut_product_cover);
            mShortcutProductTitle = itemView.findViewById(R.id.shortcut_product_title);
            mShortcutProductPrice = itemView.findViewById(R.id.shortcut_product_price);
            mAmountMinus = itemView.findViewById(R.id.amount_minus);
            mAmountPlus = itemView.findViewById(R.id.amount_plus);
            mAmountInput = itemView.findViewById(R.id.amount_input);
            mShortcutProductAdd = itemView.findViewById(R.id.shortcut_product_add);
            // With cursor and focus off, the field cannot be typed into, so a tap on it goes to
            // onInputClick instead of opening the keyboard.
            mAmountInput.setCursorVisible(false);//去掉光标
            mAmountInput.setFocusable(false);//去掉焦点
            mAmountInput.setFocusableInTouchMode(false);   //unable   edittext
        }
    }

    /**
     * Callbacks for the row tap, the minus and plus buttons, the amount field and the add button
     * shown when the amount is not positive; each gets the tapped view and the row position.
     */
    public interface OnItemListener {
        void onItemClick(View view, int position);

        void onMinusClick(View view, int position);

        void onPlusClick(View view, int position);

        void onInputClick(View view, int position);

        void onCircleAdd(View view, int position);
    }
}
