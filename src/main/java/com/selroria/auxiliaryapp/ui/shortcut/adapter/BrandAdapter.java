/*
 * Shows brand names as text chips in a RecyclerView, colors each by its checked flag, and reports
 * taps to an OnItemClickListener by adapter position. The list is filled only through updata,
 * which replaces the content and redraws everything. The adapter never changes a brand's checked
 * state, so the caller sets the flags and calls updata again to move the highlight.
 */
package com.selroria.auxiliaryapp.ui.shortcut.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.BrandBean;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Activity activity;
    private List<BrandBean> brands;
    private OnItemClickListener listener;

    public BrandAdapter(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        // brands is still null when the constructor runs, so an empty list is always created here
        // and getItemCount returns 0 until updata supplies data.
        if (brands == null)
            brands = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_brand_text, viewGroup, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is stored as the row's tag so the shared onClick can tell which row was
        // tapped; it is the position as of the row's last bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        BrandViewHolder mViewHolder = (BrandViewHolder) holder;
        mViewHolder.mBrandTitle.setText(brands.get(position).getName());
        BrandBean bean = brands.get(position);
        // Checked brands get the theme text color with one background shape, unchecked ones dark
        // text with another.
        if (bean.isChecked()) {
            mViewHolder.mBrandTitle.setTextColor(activity.getResources().getColor(R.color.Theme));
            mViewHolder.mBrandTitle.setBackground(activity.getResources().getDrawable(R.drawable.shape_hotsale_more_bgc));
        } else {
            mViewHolder.mBrandTitle.setTextColor(activity.getResources().getColor(R.color.TextDarkBlack));
            mViewHolder.mBrandTitle.setBackground(activity.getResources().getDrawable(R.drawable.shape_comment_more_bgc));
        }

    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

    /**
     * A null or empty list is ignored, so the previous brands stay on screen; any other list
     * replaces the current content entirely.
     */
    public void updata(List<BrandBean> brands) {
        if (EmptyUtils.isNotEmpty(brands)) {
            this.brands.clear();
            this.brands.addAll(brands);
            notifyDataSetChanged();
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        private TextView mBrandTitle;

        public BrandViewHolder(View itemView) {
            super(itemView);
            mBrandTitle = itemView.findViewById(R.id.brand_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
