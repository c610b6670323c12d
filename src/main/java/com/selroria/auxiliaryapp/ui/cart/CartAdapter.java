/*
 * Turns a flat list of cart entries into a two-level expandable list: each group row is a category
 * (CartItemBean) and each child row is one entry (CartCookie) in that category. updata rebuilds
 * the groups from the entries, and the getGroup/getChild family and the two view methods read from
 * that nested structure. Selection flags are stored on the beans and cookies themselves. Group and
 * child checkbox clicks keep both levels in step, then report the overall "everything selected"
 * state through OnCartListener.allItemSelected. Quantity changes, deletions, quantity-field taps
 * and row taps are also passed to the listener, and removeItem also drops a category once it has
 * no entries left.
 */
package com.selroria.auxiliaryapp.ui.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;
import com.selroria.auxiliaryapp.ui.cart.bean.CartItemBean;
import com.selroria.auxiliaryapp.ui.cart.listener.OnCartListener;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.tools.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartAdapter extends BaseExpandableListAdapter {
    private Context mContext;

    /**
     * Group list backing the adapter, created once in the constructor and then only cleared or
     * refilled in place, so it is never null.
     */
    private List<CartItemBean> mCartItemBeans;

    private OnCartListener mCartListener;

    public CartAdapter(Context context, OnCartListener listener) {
        mContext = context;
        mCartListener = listener;
        mCartItemBeans = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return EmptyUtils.isEmpty(mCartItemBeans) ? 0 : mCartItemBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose entry list is empty reports zero children.
        return EmptyUtils.isEmpty(mCartItemBeans.get(groupPosition).getCart_cookie()) ? 0 : mCartItemBeans.get(groupPosition).getCart_cookie().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCartItemBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mCartItemBeans.get(groupPosition).getCart_cookie().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false: ids change whenever
        // groups or children are removed or reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list itself, so child taps are delivered by the
        // click listener on the child root view set in getChildView.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder mViewHolder;
        // Standard view-holder reuse: inflate and cache the lookups only for a new row, otherwise
        // reuse the holder stored in the recycled view's tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_cart_parent, null);
            mViewHolder = new ParentViewHolder();
            mViewHolder.mItemCartParentSelected = (ImageView) convertView.findViewById(R.id.item_cart_parent_selected);
            mViewHolder.mItemCartParentName = (TextView) convertView.findViewById(R.id.item_cart_parent_name);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ParentViewHolder) convertView.getTag();
        }

        CartItemBean bean = mCartItemBeans.get(groupPosition);

        mViewHolder.mItemCartParentName.setText(bean.getCat_name());

        mViewHolder.mItemCartParentSelected.setImageResource(bean.isSelected() ? R.drawable.ic_rb_selected : R.drawable.ic_rb_normal);

        // The listener is replaced on every bind, so a recycled row always acts on the bean for
        // its current position. Toggling marks all of the group's children the same way, refreshes
        // the list and re-evaluates the all-selected state before onItemSelected fires.
        mViewHolder.mItemCartParentSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击厂家筛选框
                bean.setSelected(!bean.isSelected());
                // 点击厂家后选中这个厂家下所有响应的商品
                selectedAllChildByParent(groupPosition, bean.isSelected());

                if (mCartListener != null) {
                    mCartListener.onItemSelected();
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder mViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_cart_child, null);
            mViewHolder = new ChildViewHolder();
            mViewHolder.mItemCartSwip = convertView.findViewById(R.id.item_cart_swip);
            mViewHolder.mItemCartChildSelected = (ImageView) convertView.findViewById(R.id.item_cart_child_selected);
            mViewHolder.mItemCartChildCover = (ImageView) convertView.findViewById(R.id.item_cart_child_cover);
            mViewHolder.mItemCartChildName = (TextView) convertView.findViewById(R.id.item_cart_child_name);
            mViewHolder.mItemCartChildContent = (TextView) convertView.findViewById(R.id.item_cart_child_content);
            mViewHolder.mItemCartChildPrice = (TextView) convertView.findViewById(R.id.item_cart_child_price);
            mViewHolder.mAmountMinus = (ImageView) convertView.findViewById(R.id.amount_minus);
            mViewHolder.mAmountPlus = (ImageView) convertView.findViewById(R.id.amount_plus);
            mViewHolder.mAmountInput = (EditText) convertView.findViewById(R.id.amount_input);
            mViewHolder.mItemCartChildRoot = convertView.findViewById(R.id.item_cart_child_root);
            // The quantity field cannot take focus or show a cursor, so it cannot be typed into; a
            // tap on it is passed on as onInputClick instead.
            mViewHolder.mAmountInput.setCursorVisible(false);
            mViewHolder.mAmountInput.setFocusable(false);
            mViewHolder.mAmountInput.setFocusableInTouchMode(false);
            mViewHolder.mItemCartChildDeteled = (TextView) convertView.findViewById(R.id.item_cart_child_deteled);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ChildViewHolder) convertView.getTag();
        }

        CartItemBean bean = mCartItemBeans.get(groupPosition);

        CartCookie cookie = bean.getCart_cookie().get(childPosition);

        mViewHolder.mItemCartChildSelected.setImageResource(cookie.getIsChecked() ? R.drawable.ic_rb_selected : R.drawable.ic_rb_normal);

        Glide.with(mContext).load(cookie.getOriginal_img()).apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions()).into(mViewHolder.mItemCartChildCover);

        mViewHolder.mAmountInput.setText(String.valueOf(cookie.getQuantity()));

        mViewHolder.mItemCartChildName.setText(cookie.getGoods_name());

        mViewHolder.mItemCartChildContent.setText(cookie.getGoods_remark());

        // The price text is the currency string resource followed directly by the raw price value,
        // with no formatting applied.
        mViewHolder.mItemCartChildPrice.setText(mContext.getString(R.string.cny) + cookie.getPrice());

        // mViewHolder is assigned in two branches and so cannot be captured by the anonymous
        // listeners; this final copy can.
        final ChildViewHolder finalMViewHolder = mViewHolder;

        mViewHolder.mAmountMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never goes below 1. From 2 a tap gives 1 and notifies the listener; at
                // 1 the tap does nothing and the listener is not called.
                if (cookie.getQuantity() > 1) {
                    cookie.setQuantity(cookie.getQuantity() - 1);
                    finalMViewHolder.mAmountInput.setText(String.valueOf(cookie.getQuantity()));
                    if (mCartListener != null) {
                        mCartListener.onAmountClick(cookie);
                    }
                }
            }
        });

        mViewHolder.mAmountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound here; each tap adds one and reports the changed cookie.
                cookie.setQuantity(cookie.getQuantity() + 1);
                finalMViewHolder.mAmountInput.setText(String.valueOf(cookie.getQuantity()));
                if (mCartListener != null) {
                    mCartListener.onAmountClick(cookie);
                }
            }
        });

        mViewHolder.mItemCartChildDeteled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the positions captured when this row was bound; removeItem refreshes the
                // list, which rebinds rows with new positions.
                removeItem(groupPosition, childPosition);
            }
        });

        mViewHolder.mItemCartChildSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击商品筛选框
                cookie.setIsChecked(!cookie.getIsChecked());
                // 选中这个商品而且更新父布局状态
                selectedChild(groupPosition, childPosition, cookie.getIsChecked());

                if (mCartListener != null) {
                    mCartListener.onItemSelected();
                }
            }
        });

        mViewHolder.mAmountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCartListener != null) {
                    mCartListener.onInputClick(cookie);
                }
            }
        });

        mViewHolder.mItemCartChildRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCartListener != null) {
                    mCartListener.onItemClick(v, groupPosition, childPosition);
                }
            }
        });

        return convertView;
    }

    /**
     * Null or empty input just clears the list. Otherwise every group is rebuilt from scratch, and
     * in either case an update event is posted afterwards.
     */
    public void updata(List<CartCookie> cookies) {
        if (EmptyUtils.isNotEmpty(cookies)) {
            mCartItemBeans.clear();

            for (int i = 0; i < cookies.size(); i++) {
                // 把所有的分类下的父布局数据添加至父数组
                CartItemBean bean = new CartItemBean();
                bean.setCat_id(cookies.get(i).getCat_id());
                bean.setCat_name(cookies.get(i).getCat_name());
                // New groups always start unselected, while each cookie keeps whatever checked
                // flag it arrived with.
                bean.setSelected(false);
                bean.setCart_cookie(new ArrayList<>());

                // Whether a second entry of the same category creates another group depends on
                // CartItemBean's equality, which is what contains uses.
                if (!mCartItemBeans.contains(bean)) {
                    mCartItemBeans.add(bean);
                }
            }

            // 将所有的子布局数据按照分类数据添加至各自的父布局中
            for (int i = 0; i < cookies.size(); i++) {
                CartCookie cookie = cookies.get(i);
                // Each entry is appended to every group whose cat_id equals its own. For example,
                // with entries in categories 5, 7, 5 and one group per id, group 5 receives
                // entries 0 and 2 in input order.
                for (int j = 0; j < mCartItemBeans.size(); j++) {
                    CartItemBean bean = mCartItemBeans.get(j);
                    if (cookie.getCat_id() == bean.getCat_id()) {
                        bean.getCart_cookie().add(cookie);
                    }
                }
            }

            notifyDataSetChanged();
        } else {
            mCartItemBeans.clear();
            notifyDataSetChanged();
        }

        // 发送购物车数据已更新的事件
        EventBus.getDefault().post(new MessageEvent("1111", null));
    }

    public int getCurrentItemSize() {
        return mCartItemBeans.size();
    }

    /**
     * Returns the live backing list, not a copy; callers that change it must call
     * notifyDataSetChanged themselves.
     */
    public List<CartItemBean> getCurrentList() {
        return mCartItemBeans;
    }

    public CartCookie getCurrentChildItem(int groupPosition, int childPosition) {
        return mCartItemBeans.get(groupPosition).getCart_cookie().get(childPosition);
    }

    public void removeItem(int groupPosition, int childPosition) {
        List<CartCookie> cookies = mCartItemBeans.get(groupPosition).getCart_cookie();
        // 通知监听者删除该商品
        if (mCartListener != null) {
            mCartListener.onItemRemove(cookies.get(childPosition).getId());
        }
        cookies.remove(childPosition);

        // 商品删除完毕后这家厂商下面商品也没了，这家厂商也应该删除
        if (EmptyUtils.isEmpty(cookies)) {
            mCartItemBeans.remove(groupPosition);
        }

        notifyDataSetChanged();
    }

    public long getId(int groupPosition, int childPosition) {
        return mCartItemBeans.get(groupPosition).getCart_cookie().get(childPosition).getId();
    }

    /**
     * Sets every group and entry flag directly and refreshes the list, but does not call
     * checkedSelectedAll, so allItemSelected is not fired from here.
     */
    public void selectedAll(boolean isSelected) {
        for (CartItemBean bean : mCartItemBeans) {
            bean.setSelected(isSelected);
            for (CartCookie cookie : bean.getCart_cookie()) {
                cookie.setIsChecked(isSelected);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Forces all of one group's children to match the group flag, then recomputes the whole-list
     * state so the listener hears the result.
     */
    public void selectedAllChildByParent(int groupPosition, boolean isSelected) {
        CartItemBean bean = mCartItemBeans.get(groupPosition);
        bean.setSelected(isSelected);

        for (CartCookie cookie : bean.getCart_cookie()) {
            cookie.setIsChecked(isSelected);
        }

        notifyDataSetChanged();

        checkedSelectedAll();
    }

    public void selectedParentByChild(int groupPosition) {
        CartItemBean bean = mCartItemBeans.get(groupPosition);

        List<CartCookie> cookies = bean.getCart_cookie();

        // Builds a string such as "true,false," from the children's flags and treats the group as
        // selected only if "false" never appears. With flags true,true the group becomes selected;
        // with true,false it does not. A group with no children yields an empty string and so
        // counts as selected.
        StringBuffer isAllSelected = new StringBuffer();

        for (CartCookie cookie : cookies) {
            isAllSelected.append(cookie.getIsChecked() + ",");
        }

        bean.setSelected(!isAllSelected.toString().contains("false"));

        notifyDataSetChanged();

        checkedSelectedAll();
    }

    /**
     * Sets one child's flag and then derives the parent's flag from all of its children, which in
     * turn updates the whole-list state.
     */
    public void selectedChild(int groupPosition, int childPosition, boolean isSelected) {
        CartItemBean bean = mCartItemBeans.get(groupPosition);

        CartCookie cookie = bean.getCart_cookie().get(childPosition);

        cookie.setIsChecked(isSelected);

        selectedParentByChild(groupPosition);
    }

    public void checkedSelectedAll() {
        // Only the group flags are read here, so the result is correct only while those flags have
        // been kept in step with their children by the methods above.
        StringBuffer isAllSelected = new StringBuffer();

        for (CartItemBean bean : mCartItemBeans) {
            isAllSelected.append(bean.isSelected() + ",");
        }

        // If no group is unselected, allItemSelected(true) is sent; otherwise allItemSelected(false)
        // is sent, also when every group is unselected. An empty list counts as all selected.
        if (!isAllSelected.toString().contains("false")) {
            if (mCartListener != null) {
                mCartListener.allItemSelected(true);
            }
        } else {
            if (mCartListener != null) {
                mCartListener.allItemSelected(false);
            }
        }
    }

    class ParentViewHolder {
        ImageView mItemCartParentSelected;
        TextView mItemCartParentName;
    }

    /**
     * Caches every view lookup for a child row so that rebinding a recycled row does no
     * findViewById calls.
     */
    class ChildViewHolder {
        SwipeLayout mItemCartSwip;
        ImageView mItemCartChildSelected;
        ImageView mItemCartChildCover;
        TextView mItemCartChildName;
        TextView mItemCartChildContent;
        TextView mItemCartChildPrice;
        ImageView mAmountMinus;
        ImageView mAmountPlus;
        EditText mAmountInput;
        TextView mItemCartChildDeteled;
        LinearLayout mItemCartChildRoot;
    }
}
