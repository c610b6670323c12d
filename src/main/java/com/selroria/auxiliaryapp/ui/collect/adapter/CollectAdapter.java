/*
 * Binds favourite product rows to a list and turns clicks on a row, its add icon or its delete
 * button into listener calls that carry the row position. Positions travel as view tags set in
 * onBindViewHolder and read back in onClick, which picks the listener method by the clicked view's
 * id. The adapter owns its own list, filled through updata and shrunk through remove. Both refresh
 * the whole list, so every row's tag is rebound to its current position.
 */
package com.selroria.auxiliaryapp.ui.collect.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.CollectCookie;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context mContext;
    private OnCollectItemListener mListener;
    private List<CollectCookie> mDatas;

    public CollectAdapter(Context mContext, OnCollectItemListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        mDatas = new ArrayList<>();
    }

    @NonNull
    @Override
    public CollectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the list does not apply the item root's layout params.
        View view = View.inflate(mContext, R.layout.item_collect_list, null);
        return new CollectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectAdapter.ViewHolder holder, int position) {
        // Tags hold the position at bind time. They stay correct because every data change in this
        // adapter calls notifyDataSetChanged.
        holder.mItemAdrmRelative.setTag(position);
        holder.mAdd.setTag(position);
        holder.mDeteled.setTag(position);

        holder.mItemAdrmRelative.setOnClickListener(this);  // 点击条目，指向新的页面
        holder.mAdd.setOnClickListener(this);   // 点击加号
        holder.mDeteled.setOnClickListener(this);    // 点击删除，删除本地收藏列表

        CollectCookie cookie = mDatas.get(position);
        Glide.with(mContext).load(cookie.getOriginal_img()).apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions()).into(holder.mCover);
        holder.mTitle.setText(cookie.getGoods_name());
        holder.mDesc.setText(cookie.getGoods_remark());
        holder.mPrice.setText(cookie.getShop_price());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void updata(List<CollectCookie> datas) {
        // Null or empty input is ignored. Otherwise the items are appended after those already
        // present instead of replacing them.
        if (EmptyUtils.isNotEmpty(datas)) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除一条条目
     */
    public void remove(int position) {
        // A position outside the list throws IndexOutOfBoundsException. The full rebind retags the
        // rows after the removed one; for example, removing row 1 of 3 retags the old row 2 as 1.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    // 通过位置得到item
    public CollectCookie getCurrentItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public void onClick(View view) {
        // The tag was stored as an autoboxed int, and this cast unboxes it.
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.item_adrm_relative:   // 每一项条目布局
                // With no listener set, clicks are dropped without effect.
                if (mListener != null)
                    mListener.onItemClick(view, position);
                break;

            case R.id.result_add:
                if (mListener != null)
                    mListener.onAddClick(view, position);
                break;

            case R.id.item_collect_deteled:
                if (mListener != null)
                    mListener.onDeleteClick(view, position);
                break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private SwipeLayout mCollectSwip;

        private RelativeLayout mItemAdrmRelative;
        private ImageView mCover;
        private TextView mTitle;
        private TextView mDesc;
        private TextView mPrice;
        private ImageView mAdd;
        private TextView mDeteled;

        public ViewHolder(View itemView) {
            super(itemView);

            mCollectSwip = (SwipeLayout) itemView.findViewById(R.id.item_collect_swip);

            mItemAdrmRelative = (RelativeLayout) itemView.findViewById(R.id.item_adrm_relative);
            mCover = (ImageView) itemView.findViewById(R.id.result_cover);
            mTitle = (TextView) itemView.findViewById(R.id.result_title);
            mDesc = (TextView) itemView.findViewById(R.id.result_desc);
            mPrice = (TextView) itemView.findViewById(R.id.result_price);
            mAdd = (ImageView) itemView.findViewById(R.id.result_add);
            mDeteled = (TextView) itemView.findViewById(R.id.item_collect_deteled);
        }
    }

    public interface OnCollectItemListener {
        void onItemClick(View view, int position);

        void onAddClick(View view, int position);

        void onDeleteClick(View view, int position);
    }
}
