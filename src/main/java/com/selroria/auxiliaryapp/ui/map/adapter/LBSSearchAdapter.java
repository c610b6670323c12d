/*
 * Lists POI search results, as MapResultBean.DataBean title and address, in the same row layout
 * the geocoder list uses, and forwards row taps to an OnRecyclerItemClickListener as positions.
 * Each bound row gets this adapter as its click listener and its position as its tag; onClick
 * turns the tag back into the position for the listener. Pages arrive through updata, and
 * getCurrentItem maps a tapped position back to its bean.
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
import com.selroria.auxiliaryapp.ui.map.bean.MapResultBean;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class LBSSearchAdapter extends RecyclerView.Adapter<LBSSearchAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Results of every page loaded so far, in order; only updata changes it, so a later page never
     * reorders earlier rows.
     */
    private List<MapResultBean.DataBean> mDatas;
    private Context mContext;
    private OnRecyclerItemClickListener mListener;

    public LBSSearchAdapter(Context context, OnRecyclerItemClickListener listener) {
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
        // Setting the listener and tag on each bind keeps a recycled view pointing at its current
        // position rather than the one it first showed.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);

        MapResultBean.DataBean bean = mDatas.get(position);

        holder.mItemPoisTitle.setText(bean.getTitle());
        holder.mItemPoisAddress.setText(bean.getAddress());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * @param isRefresh true for the first page of a keyword, which replaces the list (by nothing
     *                  when the batch is empty); false appends the batch, and an empty one changes
     *                  nothing.
     */
    public void updata(List<MapResultBean.DataBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (EmptyUtils.isNotEmpty(datas)) {
            mDatas.addAll(datas);
        }
        // Rebinds all rows, which refreshes every position tag to the new list.
        notifyDataSetChanged();
    }

    /**
     * Valid only for 0..getItemCount()-1; List.get throws otherwise.
     */
    public MapResultBean.DataBean getCurrentItem(int position){
        return mDatas.get(position);
    }


    @Override
    public void onClick(View v) {
        if(mListener!=null){
            // Unboxes the Integer set as the tag in onBindViewHolder.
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
