/*
 * Shows the products saved as favourites in the local database as a list, letting the user open a
 * product, add it to the cart or remove it from favourites. Favourites are loaded once in bindData
 * and fed to the adapter, and the screen switches between the list and an empty view. The adapter
 * reports row clicks back through the listener methods here. A cart count read from the cart
 * database drives the badge on the floating button, and changes are announced to other screens
 * through EventBus messages.
 */
package com.selroria.auxiliaryapp.ui.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.db.helper.DBCartItemHelper;
import com.selroria.auxiliaryapp.db.helper.DBCollectHelper;
import com.selroria.auxiliaryapp.entry.CollectCookie;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;
import com.selroria.auxiliaryapp.ui.collect.adapter.CollectAdapter;
import com.selroria.auxiliaryapp.ui.collect.holder.CollectViewHolder;
import com.selroria.auxiliaryapp.ui.product.ProductDetailsActivity;
import com.selroria.auxiliaryapp.widget.recycler.DividerItemDecoration;
import com.selroria.tools.EmptyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
从本地数据库中获取收藏的商品 进行布局显示
 */
public class CollectActivity extends CaptionActivity implements CollectAdapter.OnCollectItemListener {

    private CollectViewHolder mViewHolder;
    private List<CollectCookie> cookies;
    private CollectAdapter mCollectAdapter;
    private DBCollectHelper mDBCollectHelper;

    private DBCartItemHelper mDBCartItemHelper; // 购物车数据库帮助

    /**
     * Kept in step with the badge: it is set from the cart table in refreshView and then raised by
     * one per add, without rereading the database.
     */
    private int cartCount;// 购物车商品数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getConfig()
                .setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_collect)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)  //设置titlebar左边按钮图标
                        .setTitle(getString(R.string.collect_title))  //设置titlebar标题文字
                        .setTextColor(R.color.TextDarkBlack) //设置titlebar字体颜色
                        .setLeftClick(new View.OnClickListener() {  //设置左边按钮点击事件
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }).createView())
                .build();

        // Both helpers must exist before bindData runs, because bindData reads favourites through
        // the collect helper and refreshView reads the cart helper.
        mViewHolder = new CollectViewHolder(getContentView(this));

        mDBCollectHelper = new DBCollectHelper();
        mDBCartItemHelper = new DBCartItemHelper();

        bindData();
        bindEvents();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // The activity itself handles this click; see onClick, which leaves for the cart.
        mViewHolder.getCollectFab().setOnClickListener(this);//点击悬浮按钮后的购物车
    }

    @Override
    public void bindData() {
        super.bindData();

        cookies = mDBCollectHelper.getCookie();

        mCollectAdapter = new CollectAdapter(this, this);
        mViewHolder.getCollectRecycler().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mViewHolder.getCollectRecycler().setItemAnimator(new DefaultItemAnimator());
        mViewHolder.getCollectRecycler().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider)));
        mViewHolder.getCollectRecycler().setAdapter(mCollectAdapter);

        refreshView();
    }

    /*
    * 刷新视图
    * */
    public void refreshView() {
        // updata appends rather than replaces, so this relies on running once against the adapter
        // freshly created in bindData.
        if (EmptyUtils.isNotEmpty(cookies)) {
            mCollectAdapter.updata(cookies);
            mViewHolder.getCollectRecycler().setVisibility(View.VISIBLE);
            mViewHolder.getViewEmpty().setVisibility(View.GONE);
        } else {
            mViewHolder.getCollectRecycler().setVisibility(View.GONE);
            mViewHolder.getViewEmpty().setVisibility(View.VISIBLE);
        }

        /*
        * 给悬浮按钮的购物车增加未读消息条数
        * */
        cartCount = EmptyUtils.isEmpty(mDBCartItemHelper.getCartItems()) ? 0 : mDBCartItemHelper.getCartItems().size();
        if (cartCount != 0)
            mViewHolder.setBadgeView(this, cartCount); // 购物车数量添加在右上角

    }

    @Override
    public void onItemClick(View view, int position) {
        CollectCookie cookie = mCollectAdapter.getCurrentItem(position);
        // The goods id is sent as a string under key_gid, whatever type the cookie stores it as.
        mIntent = new Intent(this, ProductDetailsActivity.class);
        mIntent.putExtra("key_gid", String.valueOf(cookie.getGoods_id()));
        startActivity(mIntent);
    }

    // 子条目的加号点击
    @Override
    public void onAddClick(View view, int position) {
        // One cart row of quantity 1; the collect row's extras hold its spec, category id and
        // category name.
        CollectCookie cookie = mCollectAdapter.getCurrentItem(position);
        // Long.parseLong throws NumberFormatException if extra2 is not numeric text, and then no
        // row is inserted.
        mDBCartItemHelper.insert(new CartCookie(null, Integer.valueOf(cookie.getGoods_id()), cookie.getGoods_name(), "", cookie.getGoods_remark(), "",
                cookie.getOriginal_img(), cookie.getShop_price(), 1, Long.parseLong(cookie.getExtra2()), cookie.getExtra3(), false, cookie.getExtra1(), "", ""));
        EventBus.getDefault().post(new MessageEvent("shopcart_product", null));
        shootToast("加入购物车成功");
        // Counted per insert rather than reread, so a badge of 2 becomes 3 after one add.
        cartCount = cartCount + 1;
        mViewHolder.setBadgeView(this, cartCount);//悬浮按钮上的数量改变
    }

    /*
    * 删除本地数据库中收藏的商品
    * */
    @Override
    public void onDeleteClick(View view, int position) {
        CollectCookie cookie = mCollectAdapter.getCurrentItem(position);
        // The cookie was read before adapter.remove, which shifts every later position down by
        // one.
        mDBCollectHelper.delete(cookie);
        mCollectAdapter.remove(position);
        // Carries the remaining count; for example, deleting the only favourite posts 0, and the
        // branch below then shows the empty view.
        EventBus.getDefault().post(new MessageEvent("collect_count_changed", mCollectAdapter.getItemCount()));
        if (mCollectAdapter.getItemCount() != 0) {
            mViewHolder.getCollectRecycler().setVisibility(View.VISIBLE);
            mViewHolder.getViewEmpty().setVisibility(View.GONE);
        } else {
            mViewHolder.getCollectRecycler().setVisibility(View.GONE);
            mViewHolder.getViewEmpty().setVisibility(View.VISIBLE);
        }
    }

    /*
     * 通过悬浮按钮去购物车
     * */
    @Override
    public void onClick(View view) {
        // Finishes this screen first and then posts shop_cart, leaving a subscriber elsewhere to
        // act on it and show the cart.
        super.onClick(view);
        finish();
        EventBus.getDefault().post(new MessageEvent("shop_cart", null));
    }
}
