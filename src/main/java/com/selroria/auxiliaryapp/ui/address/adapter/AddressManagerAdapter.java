/*
 * Feeds the address list. It holds the rows, fills each item view with name, phone and address,
 * and shows the check mark only on rows whose is_default is not 0. Every clickable part of a row
 * reports to the single onClick here, which reads the row position stored in the view's tag and
 * forwards it to the matching OnSwipItemClickListener method. Rows change only through update,
 * which replaces or appends a list and then redraws every row.
 */
package com.selroria.auxiliaryapp.ui.address.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.ReceiverAddressBean;
import com.selroria.auxiliaryapp.ui.address.listener.OnSwipItemClickListener;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerAdapter extends RecyclerView.Adapter<AddressManagerAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Rows in display order. The positions stored in view tags and passed to getCurrentItem index
     * into this list.
     */
    private List<ReceiverAddressBean> mData;
    private OnSwipItemClickListener mSwipItemClickListener;

    public AddressManagerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_address_manager, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each clickable view gets this adapter as its listener and the bind-time position as its
        // tag, and onClick reads the tag back. update redraws every row with notifyDataSetChanged,
        // so the tags are rewritten whenever the data changes.
        holder.mItemAdrmRelative.setOnClickListener(this);
        holder.mItemAdrmRelative.setTag(position);
        holder.mItemAdrmEdit.setOnClickListener(this);
        holder.mItemAdrmEdit.setTag(position);
        holder.mItemAdrmDeteled.setOnClickListener(this);
        holder.mItemAdrmDeteled.setTag(position);
        holder.mItemAdrmChecked.setOnClickListener(this);
        holder.mItemAdrmChecked.setTag(position);

        ReceiverAddressBean bean = mData.get(position);

        holder.mItemAdrmName.setText(bean.getName());
        holder.mItemAdrmTel.setText(bean.getTel());
        holder.mItemAdrmAddress.setText(bean.getAddr());
        // An is_default of 0 hides the mark and any other value shows it. Example: is_default 1
        // makes it visible.
        holder.mItemAdrmChecked.setVisibility(bean.getIs_default() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public ReceiverAddressBean getCurrentItem(int position) {
        // The position must lie in 0 to size-1; otherwise List.get throws
        // IndexOutOfBoundsException.
        return mData.get(position);
    }

    public void update(List<ReceiverAddressBean> data, boolean isRefresh) {
        // Null or empty input is ignored entirely, even when isRefresh is true, so the old rows
        // stay. Example: starting with 3 rows, update(list of 2, true) leaves 2 rows, while
        // update(list of 2, false) leaves 5.
        if (EmptyUtils.isNotEmpty(data)) {
            if (isRefresh) {
                mData.clear();
            }
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder; each view registered there carries one.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.item_adrm_checked://设为默认
                // Clicks are dropped while no listener is set.
                if (mSwipItemClickListener != null) {
                    mSwipItemClickListener.onItemCheck(v, position);
                }
                break;
            case R.id.item_adrm_edit://编辑
                if (mSwipItemClickListener != null) {
                    mSwipItemClickListener.onItemEdit(v, position);
                }
                break;
            case R.id.item_adrm_deteled://删除
                if (mSwipItemClickListener != null) {
                    mSwipItemClickListener.onItemDelect(v, position);
                }
                break;
            // Only the row body lands here, since it is the one registered view without a case of
            // its own.
            default://选择
                if (mSwipItemClickListener != null) {
                    mSwipItemClickListener.onItemClick(v, position);
                }
                break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SwipeLayout mItemAdrmSwip;
        private TextView mItemAdrmDeteled;
        private RelativeLayout mItemAdrmRelative;
        private ImageView mItemAdrmChecked;
        private TextView mItemAdrmName;
        private TextView mItemAdrmTel;
        private TextView mItemAdrmAddress;
        private ImageView mItemAdrmEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemAdrmSwip = itemView.findViewById(R.id.item_adrm_swip);
            mItemAdrmDeteled = itemView.findViewById(R.id.item_adrm_deteled);
            mItemAdrmRelative = itemView.findViewById(R.id.item_adrm_relative);
            mItemAdrmChecked = itemView.findViewById(R.id.item_adrm_checked);
            mItemAdrmEdit = itemView.findViewById(R.id.item_adrm_edit);
            mItemAdrmName = itemView.findViewById(R.id.item_adrm_name);
            mItemAdrmTel = itemView.findViewById(R.id.item_adrm_tel);
            mItemAdrmAddress = itemView.findViewById(R.id.item_adrm_address);
        }
    }

    public void setOnSwipItemClickListener(OnSwipItemClickListener swipItemClickListener) {
        // Passing null turns off all row callbacks.
        this.mSwipItemClickListener = swipItemClickListener;
    }
}
