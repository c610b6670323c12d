/*
 * Shows search result goods in a RecyclerView and turns taps into listener calls. updata fills the
 * mDatas list, onBindViewHolder copies each item's image, name, remark and price into a
 * ViewHolder, and the adapter itself is the click listener for both the whole row and its add
 * icon. Each bind stores the row position as the view tag, and onClick reads that tag back to tell
 * the item click listener or the add listener which row was hit. getCurrentItem lets callers map
 * that position back to its bean.
 */
package com.selroria.auxiliaryapp.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.search.bean.SearchResultBean;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> implements
        View.OnClickListener {
    private Context mContext;
    //点击事件
    private OnRecyclerItemClickListener mRecyclerItemClickListener;
    private OnItemAddListener mItemAddListener;
    /**
     * Backing list for all rows; it starts empty in the constructor and is only grown or cleared
     * through updata.
     */
    private List<SearchResultBean.BodyBean> mDatas;

    public interface OnItemAddListener{
        /**
         * Every call made by this adapter passes isChange as true.
         */
        void onItemAdd(View view, int position, boolean isChange);
    }

    public SearchResultAdapter(Context context, OnRecyclerItemClickListener recyclerItemClickListener, OnItemAddListener itemAddListener) {
        this.mContext = context;
        this.mRecyclerItemClickListener = recyclerItemClickListener;
        this.mItemAddListener = itemAddListener;
        mDatas = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.item_search_result, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        SearchResultBean.BodyBean data = mDatas.get(position);
        Glide.with(mContext)
                .load(data.getOriginal_img())
                .apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT)
                        .getGlideOptions())
                .into(viewHolder.mResultCover);
        viewHolder.mResultTitle.setText(data.getGoods_name());
        viewHolder.mResultDesc.setText(data.getGoods_remark());
        viewHolder.mResultPrice.setText(data.getShop_price());
        //设置监听
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.mResultAdd.setOnClickListener(this);
        // The tag is rewritten on every bind because holders are recycled; without it a reused row
        // would report the position it had before.
        viewHolder.itemView.setTag(position);
        viewHolder.mResultAdd.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void updata(List<SearchResultBean.BodyBean> list, boolean isClean) {
        // When EmptyUtils reports the list empty nothing changes, so isClean on its own never
        // clears the rows.
        if (EmptyUtils.isNotEmpty(list)) {
            // With isClean true the new page replaces the list, as for a fresh search; with false
            // it is appended, e.g. 10 rows plus a page of 10 gives 20.
            if (isClean) mDatas.clear();
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public SearchResultBean.BodyBean getCurrentItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the add icon carries this id; the only other view given this listener is a
            // row's itemView, which falls through to default.
            case R.id.result_add: {
                if (mItemAddListener != null) {
                    mItemAddListener.onItemAdd(v, (int) v.getTag(), true);
                }
            }
            break;
            default: {
                if (mRecyclerItemClickListener != null) {
                    mRecyclerItemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
            break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mResultCover;
        private TextView mResultTitle;
        private TextView mResultDesc;
        private TextView mResultPrice;
        private ImageView mResultAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            mResultCover = itemView.findViewById(R.id.result_cover);
            mResultTitle = itemView.findViewById(R.id.result_title);
            mResultDesc = itemView.findViewById(R.id.result_desc);
            mResultPrice = itemView.findViewById(R.id.result_price);
            mResultAdd = itemView.findViewById(R.id.result_add);
        }
    }
}
