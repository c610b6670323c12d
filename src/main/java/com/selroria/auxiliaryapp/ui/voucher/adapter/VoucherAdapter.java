/*
 * Binds voucher list entries to RecyclerView rows, one row per VoucherBean.ListsBean. The type
 * given to the constructor fixes the amount colour for every row. updata either replaces or
 * extends the backing list and then redraws the whole list.
 */
package com.selroria.auxiliaryapp.ui.voucher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.voucher.bean.VoucherBean;
import com.selroria.auxiliaryapp.ui.voucher.frags.VoucherFragment;
import com.selroria.tools.DateTimeUtils;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：优惠券适配器
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> {
    //上下文
    private Context mContext;

    //数据源
    private List<VoucherBean.ListsBean> mDatas;

    /**
     * TYPE_UNUSED draws the amount and currency sign in orange; any other type draws them in black.
     */
    private int mType;

    /**
     * Description：初始化适配器
     */
    public VoucherAdapter(Context context, int type) {
        mContext = context;
        mType = type;
        // The list starts empty, so getItemCount returns 0 until updata adds items.
        mDatas = new ArrayList<>();
    }

    /**
     * Description：创建ViewHolder，相当于getView
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_voucher_layout, null);
        return new ViewHolder(view);
    }

    /**
     * Description：为ViewHolder中控件绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set the colour of the amount and currency sign explicitly, so a reused
        // holder never keeps a colour from an earlier bind.
        VoucherBean.ListsBean bean = mDatas.get(position);
        if (VoucherFragment.TYPE_UNUSED == mType) {
            holder.mVoucherCny.setTextColor(mContext.getResources().getColor(R.color.TextOrange));
            holder.mVoucherPrice.setTextColor(mContext.getResources().getColor(R.color.TextOrange));
        } else {
            holder.mVoucherCny.setTextColor(mContext.getResources().getColor(R.color.TextBlack));
            holder.mVoucherPrice.setTextColor(mContext.getResources().getColor(R.color.TextBlack));
        }
        holder.mVoucherPrice.setText(bean.getMoney());
        holder.mVoucherTitle.setText(bean.getName());
        // A condition of 100 gives 满100元可用; a condition that EmptyUtils counts as empty gives the
        // any-amount text instead.
        holder.mVoucherDesc.setText(EmptyUtils.isNotEmpty(bean.getCondition()) ? "满" + bean.getCondition() + "元可用" : "满任意金额可用");
        // The end time is formatted by DateTimeUtils with a year-month-day pattern and shown after
        // the validity prefix.
        holder.mVoucherValid.setText("有效期至：" + DateTimeUtils.formatDateTime(bean.getUse_end_time(), "yyyy年MM月dd日"));
    }

    /**
     * Description：获取数据集合大小，就是RecyclerView中Item的个数
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Description：更新数据源
     */
    public void updata(List<VoucherBean.ListsBean> datas, boolean isRefresh) {
        // A refresh replaces the items, by nothing when the list is null or empty; otherwise the
        // list is appended.
        if (isRefresh) mDatas.clear();
        if (EmptyUtils.isNotEmpty(datas)) {
            mDatas.addAll(datas);
        }
        // notifyDataSetChanged redraws every row, even when items were only appended.
        notifyDataSetChanged();
    }

    /**
     * Description：控件缓存器
     * 缓存了item中控件的子控件
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mVoucherCny;
        private TextView mVoucherPrice;
        private TextView mVoucherTitle;
        private TextView mVoucherDesc;
        private TextView mVoucherValid;

        public ViewHolder(View itemView) {
            super(itemView);
            // The five text views are looked up once per holder, so each later bind reuses them.
            mVoucherCny = itemView.findViewById(R.id.voucher_cny);
            mVoucherPrice = itemView.findViewById(R.id.voucher_price);
            mVoucherTitle = itemView.findViewById(R.id.voucher_title);
            mVoucherDesc = itemView.findViewById(R.id.voucher_desc);
            mVoucherValid = itemView.findViewById(R.id.voucher_valid);
        }
    }
}
