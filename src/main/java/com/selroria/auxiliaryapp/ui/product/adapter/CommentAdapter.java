/*
 * Feeds a RecyclerView of product comment rows from a list that callers can only grow through
 * updata. Binding ignores the list and fills every row with the same fixed phone mask and comment
 * text, so the list only decides the row count: five rows while it is empty, then its size once
 * data has arrived.
 */
package com.selroria.auxiliaryapp.ui.product.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.product.bean.ProductDetailsBean;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Context mContext;
    private OnRecyclerItemClickListener mListener;
    private List<ProductDetailsBean> mData;
    public CommentAdapter(Context context, OnRecyclerItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent means the root layout params declared in item_details_comment
        // are not applied against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_details_comment, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position and mData are not read here, so every row, including the five shown while
        // the list is empty, gets identical text.
        holder.mCommentPhone.setText("138****0000");
        holder.mCommentContent.setText("沈阳局集团公司在高峰时段加开长白乌快速铁路2.5对动车组列车，方便旅客前往松花江畔寻古迹、赏秋景、品美食；");
    }

    @Override
    public int getItemCount() {
        // Example: before any updata call the size is 0, so 5 rows are shown; after appending 3
        // beans the count becomes 3.
        return mData.size()==0?5:mData.size();
    }

    /**
     * Appends rather than replaces, so passing the same list twice doubles the count. Null or
     * empty input leaves both data and views untouched.
     */
    public void updata(List<ProductDetailsBean> data){
        if (EmptyUtils.isNotEmpty(data)){
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mCommentPhone;
        private TextView mCommentContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mCommentPhone = (TextView) itemView.findViewById(R.id.comment_phone);
            mCommentContent =  (TextView) itemView.findViewById(R.id.comment_content);
        }
    }
}
