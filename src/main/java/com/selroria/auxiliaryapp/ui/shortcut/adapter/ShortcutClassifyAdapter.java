/*
 * Lists product categories in a RecyclerView as a single-choice menu. Tapping a row in onClick
 * checks that category, unchecks all others, redraws the list and then tells the
 * OnRecyclerItemClickListener. onBindViewHolder turns each category's checked flag into text and
 * background colors, so the checked flags on the TmenuBean objects hold the selection state. Data
 * comes in through updata, and getCurrentItem lets the caller read the category behind a reported
 * position.
 */
package com.selroria.auxiliaryapp.ui.shortcut.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.ProductCatBean;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortcutClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private List<ProductCatBean.TmenuBean> mDatas;
    private OnRecyclerItemClickListener mListener;

    public ShortcutClassifyAdapter(Context context, OnRecyclerItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mDatas = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = View.inflate(mContext, R.layout.item_shortcut_goods_classify, null);
        return new ClassifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
        ClassifyViewHolder holder = (ClassifyViewHolder) viewHolder;
        ProductCatBean.TmenuBean bean = mDatas.get(position);
        holder.mShortcutClassify.setText(bean.getName());
        // A checked category shows theme-colored text on a white background; the others show black
        // text on the SplitLineF5F7FA color.
        holder.mShortcutClassify.setTextColor(mContext.getResources().getColor(bean.isChecked() ? R.color.Theme : R.color.TextBlack));
        holder.mShortcutClassifyRoot.setBackgroundColor(mContext.getResources().getColor(bean.isChecked() ? R.color.White : R.color.SplitLineF5F7FA));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * With isRefrehs true the list is replaced, otherwise the items are appended; a null or empty
     * list changes nothing, even when isRefrehs is true.
     */
    public void updata(List<ProductCatBean.TmenuBean> datas, boolean isRefrehs) {
        if (EmptyUtils.isNotEmpty(datas)) {
            if (isRefrehs) {
                mDatas.clear();
            }
            this.mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public ProductCatBean.TmenuBean getCurrentItem(int position) {
        return mDatas.get(position);
    }


    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // Every item's flag is rewritten, so at most one stays checked: with four items and a tap
        // on position 2, only item 2 ends up checked.
        for (int i = 0; i < mDatas.size(); i++) {
            if (position != i) {
                mDatas.get(i).setChecked(false);
            } else {
                mDatas.get(i).setChecked(true);
            }
        }
        // The flags change and the redraw is requested before the listener call, so a listener
        // reading getCurrentItem sees the new selection.
        notifyDataSetChanged();
        if (mListener != null)
            mListener.onItemClick(view, position);
    }

    class ClassifyViewHolder extends RecyclerView.ViewHolder {
        private TextView mShortcutClassify;
        private RelativeLayout mShortcutClassifyRoot;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            mShortcutClassify = itemView.findViewById(R.id.shortcut_classify);
            mShortcutClassifyRoot = itemView.findViewById(R.id.shortcut_classify_root);
        }
    }
}
