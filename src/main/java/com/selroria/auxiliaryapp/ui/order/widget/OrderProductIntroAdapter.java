/*
 * Shows one cover image for each GoodsListBean in a RecyclerView. Each row is inflated from a
 * layout holding a single ImageView. Binding picks the bean's own original image when it is
 * non-empty and otherwise the image of its nested goods. That image is loaded through Glide with
 * the product default options.
 */
package com.selroria.auxiliaryapp.ui.order.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.order.bean.GoodsListBean;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.tools.EmptyUtils;

import java.util.List;

public class OrderProductIntroAdapter extends RecyclerView.Adapter<OrderProductIntroAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept as passed and not copied, so getItemCount and binding read the caller's list as it is
     * at that moment.
     */
    private List<GoodsListBean> mDatas;

    public OrderProductIntroAdapter(Context context, List<GoodsListBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    @NonNull
    public OrderProductIntroAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item layout's root view are
        // not applied.
        View view = View.inflate(mContext, R.layout.item_order_product_intro, null);
        return new OrderProductIntroAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderProductIntroAdapter.ViewHolder holder, int position) {
        GoodsListBean bean = mDatas.get(position);
        // When the bean's own image is null or empty, getGoods() must return an object, because
        // its image is read in that case.
        Glide.with(mContext)
                .load(EmptyUtils.isNotEmpty(bean.getOriginal_img()) ? bean.getOriginal_img() : bean.getGoods().getOriginal_img())
                .apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions())
                .into(holder.mOrderProductCover);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mOrderProductCover;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused when the row is recycled.
            mOrderProductCover = (ImageView) itemView.findViewById(R.id.order_product_cover);
        }
    }
}
