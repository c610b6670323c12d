/*
 * Shows the POI entries of a GeocoderBean result as RecyclerView rows with a title and an address,
 * and reports row taps to an OnRecyclerItemClickListener by position. The adapter itself is the
 * click listener for every row: onBindViewHolder stores the row's position as the item view's tag,
 * and onClick reads it back before calling the listener. Callers fill the rows through updata and
 * read back a tapped row's bean with getCurrentItem.
 */
package com.selroria.auxiliaryapp.ui.map.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.map.bean.GeocoderBean;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class LBSMapAdapter extends RecyclerView.Adapter<LBSMapAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Rows in display order; the list starts empty and only updata changes it, so getItemCount is
     * 0 until the first batch arrives.
     */
    private List<GeocoderBean.ResultBean.PoisBean> mDatas;
    private Context mContext;
    private OnRecyclerItemClickListener mListener;

    public LBSMapAdapter(Context context, OnRecyclerItemClickListener listener) {
        this.mContext = context;
        this.mDatas = new ArrayList<>();
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_lbsmap_pois, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All rows share this adapter as their listener, so the position tag is the only way
        // onClick knows the row; it is rewritten on each bind, so a recycled view reports its new
        // position.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);

        GeocoderBean.ResultBean.PoisBean bean = mDatas.get(position);

        holder.mItemPoisTitle.setText(bean.getTitle());
        holder.mItemPoisAddress.setText(bean.getAddress());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * @param isRefresh 是否刷新数据
     */
    public void updata(List<GeocoderBean.ResultBean.PoisBean> datas, boolean isRefresh) {
        // A refresh replaces the rows, by nothing when the batch is null or empty; when false the
        // batch is appended, as when loading the next page.
        if (isRefresh) {
            mDatas.clear();
        }
        if (EmptyUtils.isNotEmpty(datas)) {
            mDatas.addAll(datas);
        }
        // Rebinds every visible row, which also refreshes the position tags to match the new list.
        notifyDataSetChanged();
    }

    /**
     * The index must lie in 0..getItemCount()-1, such as the position handed to onItemClick;
     * anything else throws from List.get.
     */
    public GeocoderBean.ResultBean.PoisBean getCurrentItem(int position){
        return mDatas.get(position);
    }


    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing.
        if(mListener!=null){
            // The tag was boxed as an Integer in onBindViewHolder, and this cast unboxes it.
            int position = (int) v.getTag();
            mListener.onItemClick(v,position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mItemPoisTitle;
        public TextView mItemPoisAddress;

        public ViewHolder(View itemView) {
            super(itemView);

            mItemPoisTitle = itemView.findViewById(R.id.item_pois_title);
            mItemPoisAddress = itemView.findViewById(R.id.item_pois_address);
        }
    }
}
