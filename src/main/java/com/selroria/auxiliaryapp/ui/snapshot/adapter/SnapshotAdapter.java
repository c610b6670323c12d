/*
 * Holds the image strip as one mixed list. String entries render as the add tile, and LocalMedia
 * entries render as images. With fewer than three images the "default_add" marker sits last;
 * updates that reach three images drop it, and removals restore it. Tapping the marker calls the
 * listener to pick images, a delete icon removes its image, and a long press toggles enableEdit,
 * which the activity reads when back is pressed. Every change ends in notifyDataSetChanged.
 */
package com.selroria.auxiliaryapp.ui.snapshot.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.tools.EmptyUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SnapshotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private static final int ITEM_TYPE_DEFAULT = 0;
    private static final int ITEM_TYPE_IMAGE = 1;
    private Context mContext;
    private OnRecyclerItemClickListener mListener;
    /**
     * Seeded with the marker, so a fresh adapter shows one add tile.
     */
    private List<Object> mData;
    private boolean enableEdit = false;

    public SnapshotAdapter(Context context, OnRecyclerItemClickListener lstener) {
        mContext = context;
        mListener = lstener;
        mData = new ArrayList<>();
        mData.add("default_add");
    }

    @Override
    public int getItemViewType(int position) {

        //如果是默认样式
        return mData.get(position) instanceof String ?
                ITEM_TYPE_DEFAULT
                :
                ITEM_TYPE_IMAGE;

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder mViewHolder;
        if (viewType == ITEM_TYPE_DEFAULT) {
            view = View.inflate(mContext, R.layout.item_snapshot_default, null);
            mViewHolder = new DefaultViewHolder(view);
        } else {
            view = View.inflate(mContext, R.layout.item_snapshot_image, null);
            mViewHolder = new ImageViewHolder(view);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object data = mData.get(position);
        // The marker gets the click listener and its position as tag. An image loads its
        // compressed path through Glide and gets a long-press listener plus a delete icon tagged
        // with its position.
        if (data instanceof String && data.equals("default_add")) {
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);
        } else {
            ImageViewHolder mViewHolder = (ImageViewHolder) holder;
            LocalMedia mLocalMedia = (LocalMedia) data;
            Glide.with(mContext).load(mLocalMedia.getCompressPath()).apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions().skipMemoryCache(false)).into(mViewHolder.mItemSnapshotImage);
            mViewHolder.itemView.setOnLongClickListener(this);
            mViewHolder.itemView.setTag(position);
            mViewHolder.mItemSnapshotDelete.setOnClickListener(this);
            mViewHolder.mItemSnapshotDelete.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Null or empty input is ignored. Example: two images give ["default_add"], then addAll at
     * index 0 gives [a, b, "default_add"]. Three images give [a, b, c] with no tile.
     */
    public void updata(List<LocalMedia> data) {
        if (EmptyUtils.isNotEmpty(data)) {
            mData.clear();
            if (data.size() < 3) {
                mData.add("default_add");
                mData.addAll(mData.size() - 1, data);
            } else {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }
    }

    public void updata(LocalMedia data) {
        // A full strip of three images takes no more.
        if (EmptyUtils.isNotEmpty(data) && getLocalMedias().size() < 3) {
            // An emptied strip gets its add tile back, the image goes just before the tile, and
            // the third image takes the tile's place, as in updata(List).
            if (mData.isEmpty()) {
                mData.add("default_add");
            }
            // Example: [a, "default_add"] inserts at index 1, giving [a, b, "default_add"].
            mData.add(mData.size() - 1, data);
            if (getLocalMedias().size() == 3) {
                mData.remove("default_add");
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list of only the image entries, in order; the activity preselects these in the
     * picker.
     */
    public List<LocalMedia> getLocalMedias() {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            Object obj = mData.get(i);
            if (obj instanceof LocalMedia) {
                list.add((LocalMedia) obj);
            }
        }
        return list;
    }

    /**
     * Original path of each image, in order, used for submitting.
     */
    public List<String> getLocalMediasString() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            Object obj = mData.get(i);
            if (obj instanceof LocalMedia) {
                list.add(((LocalMedia) obj).getPath());
            }
        }
        return list;
    }

    /**
     * Example: [a, b, c] minus index 1 gives [a, c], and the missing marker is appended: [a, c,
     * "default_add"]. [a, "default_add"] minus index 0 leaves only the marker, which is cleared,
     * so the list is empty.
     */
    private void remove(int position) {
        mData.remove(position);
        if (mData.size() == 1 && mData.get(0).toString().equals("default_add")) {
            mData.clear();
        }
        if (EmptyUtils.isNotEmpty(mData) && !mData.contains("default_add")) {
            mData.add("default_add");
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; the activity's observer checks whether it is empty.
     */
    public List<Object> getItem() {
        return mData;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public void refreshItem() {
        enableEdit = !enableEdit;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tag is the position set at bind; every change rebinds all rows, so tags stay
        // current.
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.item_snapshot_delete:
                remove(position);
                break;
            default:
                if (mListener != null) {
                    // Only the marker's itemView has this listener, and it always sits last.
                    if (position == mData.size() - 1) {
                        mListener.onItemClick(view, position);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        refreshItem();
        // Returns false, so the long press is not marked as consumed.
        return false;
    }


    class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView mItemSnapshotDelete;
        private RoundedImageView mItemSnapshotImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            mItemSnapshotDelete = itemView.findViewById(R.id.item_snapshot_delete);
            mItemSnapshotImage = itemView.findViewById(R.id.item_snapshot_image);
        }
    }
}
