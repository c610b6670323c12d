package com.selroria.auxiliaryapp.ui.cart;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.selroria.auxiliaryapp.BaseFragment;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.db.helper.DBCartItemHelper;
import com.selroria.auxiliaryapp.entry.OrderFormBean;
import com.selroria.auxiliaryapp.entry.OrderFormListBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;
import com.selroria.auxiliaryapp.ui.cart.bean.CartItemBean;
import com.selroria.auxiliaryapp.ui.cart.dialog.AmountInputDialog;
import com.selroria.auxiliaryapp.ui.cart.dialog.AmountInputListener;
import com.selroria.auxiliaryapp.ui.cart.holder.ShopCartFragsViewHolder;
import com.selroria.auxiliaryapp.ui.cart.listener.OnCartListener;
import com.selroria.auxiliaryapp.ui.orderconfirm.OrderConfirmActivity;
import com.selroria.auxiliaryapp.ui.product.ProductDetailsActivity;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.ui.sign.ResetActivity;
import com.selroria.tools.EmptyUtils;
import com.selroria.tools.statusbar.DataUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart tab: the cart rows stored on the device, grouped by category. Rows and groups can be
 * checked; the bottom bar shows the total of the checked rows and checks them out, or, in edit
 * mode, deletes them.
 */
public class ShopCartFragment extends BaseFragment implements OnCartListener {

    private ShopCartFragsViewHolder mViewHolder;
    private CartAdapter mCartAdapter;
    private DBCartItemHelper mDBCartItemHelper;
    /**
     * In edit mode the bottom button deletes the checked rows instead of checking them out.
     */
    private boolean isEditing = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        mViewHolder = new ShopCartFragsViewHolder(rootView);
        // bindData makes the adapter and database helper that the listeners set up next rely on.
        bindData();
        bindEvents();
        return rootView;
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        mViewHolder.getCartEdit().setOnClickListener(this);
        mViewHolder.getCartCheckAll().setOnClickListener(this);
        mViewHolder.getCartBalance().setOnClickListener(this);
        mViewHolder.getCartRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload reads the database synchronously, so the refresh can finish right
                // after it.
                refreshView();
                refreshLayout.finishRefresh();
            }
        });
        // Groups stay open: a tap on a group header does not fold it.
        mViewHolder.getCartExpanList().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        mDBCartItemHelper = new DBCartItemHelper();
        mCartAdapter = new CartAdapter(getActivity(), this);
        // No fold arrow, since groups never fold.
        mViewHolder.getCartExpanList().setGroupIndicator(null);
        mViewHolder.getCartExpanList().setAdapter(mCartAdapter);
        // Every change of the list (checks, removals, reloads) recounts the total and opens the
        // groups; registered after setAdapter, so the list has taken the change in first.
        mCartAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                expandAll();
                calculate();
            }
        });
        // Comes after the observer is registered, so the first load also opens the groups and
        // fills in the total.
        refreshView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only called on show or hide, not on first creation. mViewHolder is null until
        // onCreateView has run.
        super.onHiddenChanged(hidden);
        // Rows added on other screens while this tab was hidden show when it comes back.
        if (!hidden && mViewHolder != null) {
            refreshView();
        }
    }

    /**
     * Reloads the rows from the database. A row keeps its check, and each group is checked when
     * all its rows are; the adapter's change notices open the groups and recount the total.
     */
    private void refreshView() {
        // Replaces the rows; the check state comes from each stored row.
        mCartAdapter.updata(mDBCartItemHelper.getCartItems());
        for (int i = 0; i < mCartAdapter.getCurrentItemSize(); i++) {
            mCartAdapter.selectedParentByChild(i);
        }
    }

    /**
     * Opens groups a reload has added; groups already open are left alone.
     */
    private void expandAll() {
        for (int i = 0; i < mCartAdapter.getGroupCount(); i++) {
            if (!mViewHolder.getCartExpanList().isGroupExpanded(i)) {
                mViewHolder.getCartExpanList().expandGroup(i);
            }
        }
    }

    /**
     * The checked rows, in list order.
     */
    private List<CartCookie> getCheckedCookies() {
        // Returns the list's own row objects, so changing one changes what the list shows.
        List<CartCookie> checked = new ArrayList<>();
        for (CartItemBean bean : mCartAdapter.getCurrentList()) {
            for (CartCookie cookie : bean.getCart_cookie()) {
                if (cookie.getIsChecked()) {
                    checked.add(cookie);
                }
            }
        }
        return checked;
    }

    /**
     * Shows the total price and amount of the checked rows, the check-all state and the empty view.
     */
    private void calculate() {
        // Example: checked rows 2 at "3.50" and 1 at "10" give a total of 17.0 and an amount of 3.
        // A price that is not a number throws here.
        double totalPrice = 0;
        int totalAmount = 0;
        int rows = 0;
        List<CartCookie> checked = getCheckedCookies();
        for (CartCookie cookie : checked) {
            totalPrice += cookie.getQuantity() * Double.parseDouble(cookie.getPrice());
            totalAmount += cookie.getQuantity();
        }
        for (CartItemBean bean : mCartAdapter.getCurrentList()) {
            rows += bean.getCart_cookie().size();
        }
        // An empty list leaves check-all off; without the rows > 0 test, 0 checked of 0 rows would
        // tick it.
        mViewHolder.getCartCheckAll().setChecked(rows > 0 && checked.size() == rows);
        mViewHolder.getCartTotal().setText(String.format(getString(R.string.order_details_total_price), String.valueOf(DataUtils.getTwoDecimal(totalPrice))));
        // Edit mode counts checked rows; otherwise the button counts items. Two checked rows of
        // quantity 3 and 1 show 2 and 4.
        if (isEditing) {
            mViewHolder.getCartBalance().setText(String.format(getString(R.string.cart_delete_amount), String.valueOf(checked.size())));
        } else {
            mViewHolder.getCartBalance().setText(String.format(getString(R.string.cart_balance_amount), String.valueOf(totalAmount)));
        }
        mViewHolder.getCartEmpty().setVisibility(rows == 0 ? View.VISIBLE : View.GONE);
        mViewHolder.getCartExpanList().setVisibility(rows == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cart_edit:
                // Checks survive the switch; calculate redraws the button text for the new mode.
                isEditing = !isEditing;
                mViewHolder.getCartEdit().setText(isEditing ? R.string.cart_edit_done : R.string.cart_edit);
                // INVISIBLE keeps the total's space, so the bar does not shift.
                mViewHolder.getCartTotaLayout().setVisibility(isEditing ? View.INVISIBLE : View.VISIBLE);
                calculate();
                break;
            case R.id.cart_check_all:
                // A checkbox toggles before its click listener runs, so isChecked is already the
                // new state.
                mCartAdapter.selectedAll(mViewHolder.getCartCheckAll().isChecked());
                break;
            case R.id.cart_balance:
                if (isEditing) {
                    deleteChecked();
                } else {
                    checkout();
                }
                break;
        }
    }

    /**
     * Removes the checked rows from the database and the list.
     */
    private void deleteChecked() {
        List<CartCookie> checked = getCheckedCookies();
        // With nothing checked, nothing is deleted and no count notice is sent.
        if (EmptyUtils.isEmpty(checked)) {
            shootToast("请选择商品");
            return;
        }
        for (CartCookie cookie : checked) {
            mDBCartItemHelper.delete(cookie.getId());
        }
        // Tells the navigation bar the cart count changed; the tag is matched by exact string.
        EventBus.getDefault().post(new MessageEvent("tell_navbar_cart_amount", null));
        // Reloads from the database so the list matches what is left.
        refreshView();
    }

    /**
     * Same order as the shortcut tab: signed in, then account bound, then at least one row checked.
     */
    private void checkout() {
        if (isLogined()) {
            if (ApplBase.getAppl().getUserInfo().getIsBind()) {
                List<OrderFormBean> formBeans = new ArrayList<>();
                for (CartCookie cookie : getCheckedCookies()) {
                    // extra1 holds the spec the row was added with.
                    formBeans.add(new OrderFormBean(String.valueOf(cookie.getGoods_id()), String.valueOf(cookie.getQuantity()), cookie.getExtra1()));
                }
                // Every row unchecked leaves the list empty: only a toast, no screen opens.
                if (EmptyUtils.isNotEmpty(formBeans)) {
                    mIntent = new Intent(getActivity(), OrderConfirmActivity.class);
                    mIntent.putExtra("key_goods", new OrderFormListBean(formBeans));
                    startActivity(mIntent);
                } else {
                    shootToast("请选择商品");
                }
            } else {
                mIntent = new Intent(getActivity(), ResetActivity.class);
                // aim_key tells ResetActivity to bind the account rather than reset it.
                mIntent.putExtra("aim_key", ResetActivity.AIM_BIND_NUM);
                startActivity(mIntent);
            }
        } else {
            mIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(mIntent);
        }
    }

    @Override
    public void onEventBus(MessageEvent event) {
        super.onEventBus(event);
        switch (event.getTag()) {
            case "shop_cart_refresh":
                // The event can arrive before the view exists.
                if (mViewHolder != null) {
                    refreshView();
                }
                break;
        }
    }

    @Override
    public void onItemSelected() {
        calculate();
    }

    @Override
    public void allItemSelected(boolean isAllSelected) {
        // Only sets the box; the total is recounted in onItemSelected.
        mViewHolder.getCartCheckAll().setChecked(isAllSelected);
    }

    @Override
    public void onItemClick(View view, int groupPosition, int childPosition) {
        CartCookie cookie = mCartAdapter.getCurrentChildItem(groupPosition, childPosition);
        mIntent = new Intent(getActivity(), ProductDetailsActivity.class);
        mIntent.putExtra(ProductDetailsActivity.KEY_GID, String.valueOf(cookie.getGoods_id()));
        startActivity(mIntent);
    }

    @Override
    public void onAmountClick(CartCookie cartCookie) {
        // Saves the row as it is and recounts, without reloading the list.
        mDBCartItemHelper.update(cartCookie);
        calculate();
    }

    @Override
    public void onInputClick(final CartCookie cartCookie) {
        AmountInputDialog.getInstance()
                .setActivity(getActivity())
                .setOriginalAmount(cartCookie.getQuantity())
                .setListener(new AmountInputListener() {
                    @Override
                    public void amountInput(Dialog dialog, int amount) {
                        // The new amount goes on the row object itself, so the list sees it
                        // without a reload.
                        cartCookie.setQuantity(amount);
                        mDBCartItemHelper.update(cartCookie);
                        // The change notice runs the observer, which recounts the total.
                        mCartAdapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    @Override
    public void onItemRemove(long rec_id) {
        // The adapter takes the row out of its list and refreshes right after this.
        mDBCartItemHelper.delete(rec_id);
        // The navigation bar's cart count is told the row is gone.
        EventBus.getDefault().post(new MessageEvent("tell_navbar_cart_amount", null));
    }
}
