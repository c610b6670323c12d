/*
 * Feeds the home screen's category grid: each ClassifyInfo becomes one item showing its title with
 * its icon drawn above the text. The adapter keeps its own copy of the list, filled by the
 * constructor or updata, and every item root shares one click handler that reports the position
 * stored in the tapped view's tag.
 */
package com.selroria.auxiliaryapp.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.home.model.ClassifyInfo;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户首页分类列表适配器
 */
public class HomeClassifyAdapter extends RecyclerView.Adapter<HomeClassifyAdapter.ViewHolder> implements View.OnClickListener{

    private List<ClassifyInfo> mClassifyInfos = new ArrayList<>();
    private Context mContext;
    private OnRecyclerItemClickListener mItemClickListener;

    /**
     * item实现方法
     */
    @Override
    public void onClick(View view) {
        // Taps are dropped when no listener was given; the position reported is the tag last
        // written in onBindViewHolder.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public HomeClassifyAdapter(@NonNull Context context, List<ClassifyInfo> infoList, OnRecyclerItemClickListener itemClickListener) {
        mContext = context;
        // A list failing the isNotEmpty check is ignored, so the adapter starts with no items.
        if(EmptyUtils.isNotEmpty(infoList)) {
            mClassifyInfos.clear();
            mClassifyInfos.addAll(infoList);
        }
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = View.inflate(mContext, R.layout.item_home_classify, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ClassifyInfo info = mClassifyInfos.get(position);

        viewHolder.mItemClassifyInfo.setText(info.getTitle());
        Drawable drawable = info.getIcon();
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first;
        // the icon is fixed at 100 by 100 pixels whatever its intrinsic size.
        drawable.setBounds(0, 0, 100, 100);
        viewHolder.mItemClassifyInfo.setCompoundDrawables(null, drawable, null, null);

        // Listener and tag are reset on every bind because holders are recycled, so a reused view
        // reports its new position rather than the one it first showed.
        viewHolder.mItemClassifyRoot.setOnClickListener(this);
        viewHolder.mItemClassifyRoot.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mClassifyInfos.size();
    }

    /**
     * 数据源更新
     */
    public void updata(List<ClassifyInfo> classifyInfos) {
        // Input failing the check keeps the current items and skips the refresh, so updata cannot
        // empty the grid.
        if(EmptyUtils.isNotEmpty(classifyInfos)) {
            mClassifyInfos.clear();
            mClassifyInfos.addAll(classifyInfos);
            notifyDataSetChanged();
        }
    }

    /**
     * 自定义ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout mItemClassifyRoot;
        private TextView mItemClassifyInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemClassifyRoot = itemView.findViewById(R.id.item_classify_root);
            mItemClassifyInfo = itemView.findViewById(R.id.item_classify_info);
        }
    }
}
