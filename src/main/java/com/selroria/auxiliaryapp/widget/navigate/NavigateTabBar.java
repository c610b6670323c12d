/*
 * Builds a row of equal-width tabs, each an icon above a title, and switches fragments in the
 * hosting activity's support FragmentManager as tabs are picked. addTab records one ViewHolder per
 * tab in order, so a tab's index is its position. setDefaultSelectedTab makes the first choice,
 * after onRestoreInstanceState when the activity is recreated, and clicks go through
 * setCurrentSelectedTab. Fragments are looked up by the tab title used as their tag, so titles
 * must differ. They are hidden rather than removed, so they keep their state between switches.
 */
package com.selroria.auxiliaryapp.widget.navigate;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom bar of the main screen. Each tab shows its fragment in the container given by the
 * containerId attribute; the first selection shows the default tab without any further call.
 */
public class NavigateTabBar extends LinearLayout implements View.OnClickListener {

    /**
     * Tabs in the order they were added; a holder's tabIndex is its place in this list.
     */
    private final List<ViewHolder> mViewHolders = new ArrayList<>();
    private final int mContainerId;
    private OnTabSelectedListener mTabSelectListener;
    /**
     * The tab shown now. It is null until the first selection, which lets that first call go
     * through.
     */
    private ViewHolder mCurrentHolder;
    /**
     * True once onRestoreInstanceState received a saved state; only setDefaultSelectedTab reads
     * it.
     */
    private boolean mRestored;

    public NavigateTabBar(Context context) {
        this(context, null);
    }

    public NavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigateTabBar);
        // This is 0 when the attribute is not set.
        mContainerId = array.getResourceId(R.styleable.NavigateTabBar_containerId, 0);
        array.recycle();
    }

    public void addTab(Class<?> fragmentClass, TabParam tabParam) {
        ViewHolder holder = new ViewHolder();
        holder.tabIndex = mViewHolders.size();
        holder.tag = tabParam.title;
        holder.pageParam = tabParam;
        holder.fragmentClass = fragmentClass;

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        holder.tabIcon = new ImageView(getContext());
        // 24dp converted to pixels for the current screen, for example 72 px at density 3.
        int icon = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        tab.addView(holder.tabIcon, new LayoutParams(icon, icon));
        holder.tabTitle = new TextView(getContext());
        holder.tabTitle.setText(tabParam.title);
        holder.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // The title spans the tab's width, so its text is centred under the icon.
        holder.tabTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.addView(holder.tabTitle);
        tab.setTag(holder);
        tab.setOnClickListener(this);
        holder.tabParent = tab;
        // Zero width with weight 1 shares the bar's width equally among all tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mViewHolders.add(holder);
        // A new tab starts unselected; only setCurrentSelectedTab paints a selection.
        paint(holder, false);
    }

    /**
     * Fragments restored with the activity are found again by their tags; the one left showing
     * keeps its tab selected.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mRestored = savedInstanceState != null;
    }

    public void setDefaultSelectedTab(int index) {
        if (mRestored) {
            for (ViewHolder holder : mViewHolders) {
                // If more than one restored fragment is visible, the last one in tab order wins.
                // If none is visible, the index passed in stays.
                Fragment fragment = getFragmentManager().findFragmentByTag(holder.tag);
                if (fragment != null && !fragment.isHidden()) {
                    index = holder.tabIndex;
                }
            }
        }
        setCurrentSelectedTab(index);
    }

    public void setCurrentSelectedTab(int index) {
        ViewHolder holder = getViewHolderByIndex(index);
        // An out-of-range index, or the tab already shown, does nothing, so a repeated click
        // neither redoes the transaction nor notifies the listener again.
        if (holder == null || holder == mCurrentHolder) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // One pass hides every other tab's existing fragment and repaints each tab, so only the
        // chosen tab shows its selected icon and colour.
        for (ViewHolder other : mViewHolders) {
            Fragment fragment = manager.findFragmentByTag(other.tag);
            if (fragment != null && other != holder) {
                transaction.hide(fragment);
            }
            paint(other, other == holder);
        }
        Fragment fragment = manager.findFragmentByTag(holder.tag);
        if (fragment == null) {
            // A tab's fragment is created only on its first selection, through its class's public
            // no-argument constructor, and is tagged with the title for later lookups.
            fragment = Fragment.instantiate(getContext(), holder.fragmentClass.getName());
            transaction.add(mContainerId, fragment, holder.tag);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets a switch run even after the activity has saved its state,
        // though that change can be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
        mCurrentHolder = holder;
        if (mTabSelectListener != null) {
            mTabSelectListener.onTabSelected(holder);
        }
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        mTabSelectListener = listener;
    }

    public ViewHolder getViewHolderByIndex(int index) {
        return index >= 0 && index < mViewHolders.size() ? mViewHolders.get(index) : null;
    }

    @Override
    public void onClick(View v) {
        // Each tab view carries its holder as its tag, set in addTab.
        setCurrentSelectedTab(((ViewHolder) v.getTag()).tabIndex);
    }

    private FragmentManager getFragmentManager() {
        // The bar must sit in a FragmentActivity's context; any other context makes this cast
        // throw.
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    private void paint(ViewHolder holder, boolean selected) {
        holder.tabIcon.setImageResource(selected ? holder.pageParam.iconSelectedResId : holder.pageParam.iconResId);
        holder.tabTitle.setTextColor(getResources().getColor(selected ? R.color.Theme : R.color.TextHint));
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    public static class ViewHolder {
        /**
         * Fragment tag for this tab, equal to its title.
         */
        public String tag;
        public TabParam pageParam;
        public ImageView tabIcon;
        public TextView tabTitle;
        public Class fragmentClass;
        public int tabIndex;
        public View tabParent;
    }

    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }
}
