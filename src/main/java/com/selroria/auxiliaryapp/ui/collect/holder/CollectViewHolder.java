/*
 * Looks up the collect screen's list, floating button and empty view in a given root view and
 * hands them out through getters. It also puts a count badge on the button; the badge is built on
 * the first setBadgeView call and reused afterwards.
 */
package com.selroria.auxiliaryapp.ui.collect.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selroria.auxiliaryapp.R;

import q.rorbin.badgeview.QBadgeView;

public class CollectViewHolder {

    private RecyclerView mCollectRecycler;
    private ImageView mCollectFab;
    private RelativeLayout mViewEmpty;

    private QBadgeView mBadgeView;

    /**
     * rootView must contain the collect_recycler, collect_fab and view_empty ids, or the matching
     * field stays null.
     */
    public CollectViewHolder(View rootView) {

        this.mCollectRecycler = rootView.findViewById(R.id.collect_recycler);
        this.mCollectFab = rootView.findViewById(R.id.collect_fab);
        this.mViewEmpty = rootView.findViewById(R.id.view_empty);


    }

    /**
     * Once the badge exists, later calls ignore mContext and only change the number, so the badge
     * stays bound to the same button for this holder's life.
     */
    public void setBadgeView(Context mContext, int Number){
        if (mBadgeView == null) {
            mBadgeView = new QBadgeView(mContext);
            mBadgeView.bindTarget(mCollectFab)
                    .setBadgeBackground(mContext.getResources().getDrawable(R.drawable.shape_tab_badge_bg))
                    .setGravityOffset(0, 0, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP);
        }
        mBadgeView.setBadgeNumber(Number);

    }


    public RecyclerView getCollectRecycler() {
        return mCollectRecycler;
    }

    public ImageView getCollectFab() {
        return mCollectFab;
    }

    public RelativeLayout getViewEmpty() {
        return mViewEmpty;
    }

}
