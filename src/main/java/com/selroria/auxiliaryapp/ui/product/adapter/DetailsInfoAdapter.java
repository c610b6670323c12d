/*
 * Shows a RecyclerView of product images, one row per ProductImageBean, each loaded by Glide from
 * the bean's image URL with the product default options. Data arrives only through updata, which
 * appends to the internal list and refreshes all rows. The list starts empty, so no rows exist
 * before the first call.
 */
package com.selroria.auxiliaryapp.ui.product.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.ProductImageBean;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailsInfoAdapter extends RecyclerView.Adapter<DetailsInfoAdapter.ViewHolder> {
    private Context mContext;
    private OnRecyclerItemClickListener mListener;
    private List<ProductImageBean> mData;
    public DetailsInfoAdapter(Context context, OnRecyclerItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root layout params of item_details_info are ignored when the row
        // is attached.
        View view = View.inflate(mContext, R.layout.item_details_info, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position lies within the range getItemCount reports, which is mData.size(), so the
        // lookup stays inside the list.
        ProductImageBean bean = mData.get(position);
        // Glide binds the load to mContext and replaces any earlier request on this recycled
        // ImageView, so a reused row does not keep loading an old image.
        Glide.with(mContext)
                .load(bean.getImage_url())
                .apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions())
                .into(holder.mItemDetailsCover);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Appends to the existing images; null or empty lists are ignored. notifyDataSetChanged
     * rebinds every row, not just the new ones.
     */
    public void updata(List<ProductImageBean> data){
        if (EmptyUtils.isNotEmpty(data)){
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView mItemDetailsCover;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemDetailsCover = (ImageView) itemView.findViewById(R.id.item_details_cover);
        }
    }
}
