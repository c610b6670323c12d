/*
 * Backs a ViewPager with one page per product image, held in a list that only grows through
 * update. instantiateItem inflates a new page, reaches its image view through the tagged
 * ViewHolder, starts a Glide load from the image URL and adds the page to the pager. destroyItem
 * removes that same view again. The pager relies on getCount and the identity check in
 * isViewFromObject to match pages to data.
 */
package com.selroria.auxiliaryapp.ui.product.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.ProductImageBean;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of product images; each page is a guide_layout with its ViewHolder.
 */
public class ProductBannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<ProductImageBean> mDatas;

    public ProductBannerAdapter(Context context) {
        this.mContext = context;
        mDatas=new ArrayList<>();
    }
    /**
     * Inflates a new page on every call with no recycling; instantiateItem depends on the create
     * call to find the image view through the tag.
     */
    private View getView(int id) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.guide_layout, null);
        ViewHolder.create(convertView);
        return convertView;
    }

    public int getDataCount()
    {
        return mDatas.size();
    }

    public ProductImageBean getItem(int position)
    {
        return mDatas.get(position);
    }

    /**
     * Returns the position itself, which instantiateItem hands to getView.
     */
    public int getItemId(int position)
    {
        return position;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
    /**
     * POSITION_NONE makes the pager discard and rebuild every page after notifyDataSetChanged, so
     * images appended by update appear immediately.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int index) {
        // With no data, no page is inflated, nothing is added and null is returned.
        int dataCount = mDatas.size();
        View convertView = null;
        if (dataCount != 0) {
            convertView = getView(getItemId(index));
            ViewHolder holder = (ViewHolder) convertView.getTag();
            Glide.with(mContext)
                    .load(mDatas.get(index).getImage_url())
                    .apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions())
                    .into(holder.picImageView);
            // The page view doubles as the key object: isViewFromObject compares it by identity
            // and destroyItem casts it back to remove it.
            viewGroup.addView(convertView);
        }
        return convertView;
    }
    @Override
    public void destroyItem(ViewGroup viewGroup, int index, Object obj) {
        View v = (View) obj;
        viewGroup.removeView(v);
    }

    /**
     * Appends without clearing; null or empty input is ignored and triggers no refresh.
     */
    public void update(List<ProductImageBean> data) {
        if (EmptyUtils.isNotEmpty(data)){
            this.mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * The image view of one page; create also sets the holder as the page's tag.
     */
    public static class ViewHolder {
        public ImageView picImageView;

        public static ViewHolder create(View convertView) {
            ViewHolder holder = new ViewHolder();
            holder.picImageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
            return holder;
        }
    }
}
