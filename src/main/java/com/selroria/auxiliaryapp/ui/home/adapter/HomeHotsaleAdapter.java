/*
 * Backs the home screen's hot-sale product list: each HotlistBean shows a cover image loaded by
 * Glide, its goods name and a price prefixed with the currency string resource. The adapter holds
 * its own copy of the beans, filled by the constructor or updata, and every item root uses this
 * adapter as its click handler. A tap reports the item's position to the listener, and
 * getCurrentItem turns that position back into its bean.
 */
package com.selroria.auxiliaryapp.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.home.bean.HotsaleBean;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHotsaleAdapter extends RecyclerView.Adapter<HomeHotsaleAdapter.ViewHolder> implements View.OnClickListener{

    private List<HotsaleBean.HotlistBean> mHotlistBeans = new ArrayList<>();
    private Context mContext;
    private OnRecyclerItemClickListener mItemClickListener;

    public HomeHotsaleAdapter(@NonNull Context context, List<HotsaleBean.HotlistBean> beans, OnRecyclerItemClickListener itemClickListener) {
        mContext = context;
        // A list failing the isNotEmpty check is ignored, leaving the adapter with no items.
        if(EmptyUtils.isNotEmpty(beans)) {
            mHotlistBeans.clear();
            mHotlistBeans.addAll(beans);
        }
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = View.inflate(mContext, R.layout.item_home_hotsale, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        HotsaleBean.HotlistBean bean = mHotlistBeans.get(position);
        // 点击事件
        viewHolder.mHotsaleRoot.setOnClickListener(this);
        // The tag is refreshed on every bind because recycled holders move between positions;
        // onClick reads it back as the item's position.
        viewHolder.mHotsaleRoot.setTag(position);
        // 封面信息
        Glide.with(mContext).load(bean.getOriginal_img()).apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions().priority(Priority.IMMEDIATE)).into(viewHolder.mHotsaleCover);
        // 标题
        viewHolder.mHotsaleTitle.setText(bean.getGoods_name());
        // 价格
        viewHolder.mHotsalePrice.setText(mContext.getString(R.string.cny) + bean.getShop_price());
    }

    @Override
    public int getItemCount() {
        return mHotlistBeans.size();
    }

    /**
     * 数据源更新
     */
    public void updata(List<HotsaleBean.HotlistBean> beans) {
        // Input failing the check keeps the current items and skips notifyDataSetChanged;
        // otherwise the whole list is replaced and rebound.
        if(EmptyUtils.isNotEmpty(beans)) {
            mHotlistBeans.clear();
            mHotlistBeans.addAll(beans);
            notifyDataSetChanged();
        }
    }

    /**
     * 获得当前item的数据项
     */
    public HotsaleBean.HotlistBean getCurrentItem(int position) {
        // Meant for click listeners: the position from onItemClick indexes this same list, so
        // position 2 gives the third bean, while a position outside 0 to getItemCount() minus 1
        // makes List.get throw IndexOutOfBoundsException.
        return mHotlistBeans.get(position);
    }

    @Override
    public void onClick(View view) {
        // Without a listener the tap is dropped.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * 自定义ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private PercentRelativeLayout mHotsaleRoot;
        private TextView mHotsalePrice;
        private TextView mHotsaleTitle;
        private ImageView mHotsaleCover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mHotsaleRoot = itemView.findViewById(R.id.hotsale_root);
            mHotsalePrice = itemView.findViewById(R.id.hotsale_price);
            mHotsaleTitle = itemView.findViewById(R.id.hotsale_title);
            mHotsaleCover = itemView.findViewById(R.id.hotsale_cover);
        }
    }
}
