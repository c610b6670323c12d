/*
 * Shows one category tab of a shortcut ordering screen: a classify list, a paged goods list and a
 * brand filter popup. Loads go through the presenter, which is given catId, page, brandId and need
 * by the view getters, and answers come back in setData or setError. Every amount change, whether
 * from the stepper, the input dialog or the spec dialog, goes through the same three steps: set it
 * on the goods in the adapter, report the goods with an amount above zero to the parent
 * ShortcutFragment under this tab's position, and write the amount into the cart database. The
 * shared fields page, catId, brandId and classifyRefresh decide what the next response replaces.
 */
package com.selroria.auxiliaryapp.ui.shortcut;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.BaseFragment;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.db.helper.DBCartItemHelper;
import com.selroria.auxiliaryapp.entry.BrandBean;
import com.selroria.auxiliaryapp.entry.ProductBean;
import com.selroria.auxiliaryapp.entry.ProductCatBean;
import com.selroria.auxiliaryapp.entry.ProductSpecBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;
import com.selroria.auxiliaryapp.ui.cart.dialog.AmountInputDialog;
import com.selroria.auxiliaryapp.ui.cart.dialog.AmountInputListener;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.product.ProductDetailsActivity;
import com.selroria.auxiliaryapp.ui.product.dialog.ProductSpecDilaog;
import com.selroria.auxiliaryapp.ui.shortcut.adapter.BrandAdapter;
import com.selroria.auxiliaryapp.ui.shortcut.adapter.ShortcutClassifyAdapter;
import com.selroria.auxiliaryapp.ui.shortcut.adapter.ShortcutProductAdapter;
import com.selroria.auxiliaryapp.ui.shortcut.bean.ShortcutResp;
import com.selroria.auxiliaryapp.ui.shortcut.contact.ShortcutContact;
import com.selroria.auxiliaryapp.ui.shortcut.holder.ShortcutGoodsViewHolder;
import com.selroria.auxiliaryapp.ui.shortcut.presenter.ShortcutPresenter;
import com.selroria.auxiliaryapp.ui.shortcut.widget.BrandPopupWindow;
import com.selroria.auxiliaryapp.widget.recycler.DividerItemDecoration;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分类商品
 */

public class ShortcutGoodsFragment extends BaseFragment<ShortcutContact.presenter> implements OnRefreshLoadMoreListener, ShortcutContact.view {
    /**
     * Keys for the Bundle built in newInstance; bindData reads the same three keys back.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_CAT_ID = "key_cat_id";

    private ShortcutGoodsViewHolder mViewHolder;
    /**
     * Index of this tab: picks the goods_cat entry whose tmenu fills the classify list, and the
     * slot under which the parent stores this tab's selection.
     */
    private int position;
    private String title;
    /**
     * Category sent with each request; it starts from the arguments and is replaced whenever a
     * classify item is clicked.
     */
    private int catId;
    /**
     * Brand list from the latest successful response; the brand popup opens only while it is
     * non-empty.
     */
    private List<BrandBean> mBrandBeans;
    private List<ProductSpecBean> mProductSpecBeans;
    /**
     * One list instance, cleared and refilled by transactionData, so the parent is handed the same
     * object on every report.
     */
    private List<ProductBean> mSelectedProduct = new ArrayList<>();
    private ShortcutClassifyAdapter mClassifyAdapter;
    private ShortcutProductAdapter mProductAdapter;
    /**
     * Sent as is until a brand is picked in the popup, then holds that brand's id as text.
     */
    private String brandId = "-1";
    /**
     * One-based page to request: raised by load-more, reset to 1 by refresh, classify click and
     * brand pick, and lowered again on failure or an empty later page.
     */
    private int page = 1;

    //刷新分类
    private boolean classifyRefresh = true;

    private DBCartItemHelper mDBCartItemHelper;
    /**
     * Values go into the arguments Bundle, which Android restores when it recreates the fragment,
     * so bindData can always read them.
     */
    public static ShortcutGoodsFragment newInstance(String title, int position, int catId) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        arguments.putInt(KEY_POSITION, position);
        arguments.putInt(KEY_CAT_ID, catId);
        ShortcutGoodsFragment fragment = new ShortcutGoodsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_shortcut_goods, container, false);
        mViewHolder = new ShortcutGoodsViewHolder(inflate);

        // Both run before the first request because setData uses the adapters made in bindData and
        // the page and catId it sets.
        bindEvents();
        bindData();
        presenter.getData();
        return inflate;
    }



    @Override
    protected void bindEvents() {
        super.bindEvents();
        // Pull-to-refresh and load-more both come back to this fragment; taps on the brand view
        // reach onClick.
        mViewHolder.getShortcutGoodsRefresh().setOnRefreshLoadMoreListener(this);
        mViewHolder.getShortcutBrand().setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // getArguments is null for an instance not made by newInstance, and the next line would
        // then throw.
        Bundle arguments = getArguments();
        title = arguments.getString(KEY_TITLE);
        position = arguments.getInt(KEY_POSITION);
        catId = arguments.getInt(KEY_CAT_ID);
        // A view made again after the pager dropped it has new, empty adapters, so it loads page 1
        // and its classify list again.
        page = 1;
        classifyRefresh = true;
        mDBCartItemHelper = new DBCartItemHelper();
        //商品分类
        mViewHolder.getShortcutGoodsClassify().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mViewHolder.getShortcutGoodsClassify().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider), false, true));
        mViewHolder.getShortcutGoodsClassify().setItemAnimator(new DefaultItemAnimator());
        // Both adapters are new on every view creation, and their listeners are the fields
        // declared below.
        mClassifyAdapter = new ShortcutClassifyAdapter(getActivity(), mClassifyListener);
        mViewHolder.getShortcutGoodsClassify().setAdapter(mClassifyAdapter);

        //商品列表
        mViewHolder.getShortcutGoodsList().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mViewHolder.getShortcutGoodsList().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider), false, true));
        mViewHolder.getShortcutGoodsList().setItemAnimator(new DefaultItemAnimator());
        mProductAdapter = new ShortcutProductAdapter(getActivity(), mGoodListener);
        mViewHolder.getShortcutGoodsList().setAdapter(mProductAdapter);
    }

    /**
     * 刷新商品分类
     */
    private void refreshClassify(List<ProductCatBean.TmenuBean> beans) {
        // A null or empty list leaves the classify adapter as it was; otherwise the first item is
        // marked checked before the list is handed over.
        if (EmptyUtils.isNotEmpty(beans)) {
            beans.get(0).setChecked(true);
            mClassifyAdapter.updata(beans, false);
        }
    }

    /**
     * 刷新商品列表
     */
    private void refreshGoodsList(List<ProductBean> beans) {
        // The second argument is true only for page 1, and only then is the parent's selection
        // rebuilt; goods from later pages reach it on their next amount change.
        mProductAdapter.updata(beans, page == 1);
        if(page == 1){
            transactionData();
        } else if (EmptyUtils.isEmpty(beans)) {
            // An empty later page is taken back, so the next load-more asks for it again.
            page--;
        }
    }

    /**
     * 将已选产品上报给fragment
     */
    private void transactionData() {
        //获取适配器中产品列表
        List<ProductBean> beans = mProductAdapter.getCurrentList();
        // Rebuilt from scratch on each call, so goods whose amount went back to zero drop out. The
        // parent must be a ShortcutFragment, or the cast below throws ClassCastException.
        mSelectedProduct.clear();
        for (ProductBean bean : beans) {
            if(bean.getShortcutAmount() > 0){
                mSelectedProduct.add(bean);
            }
        }
        ((ShortcutFragment)getParentFragment()).setSelectedProduct(position, mSelectedProduct);
    }

    /**
     * 商品分类监听器
     */
    OnRecyclerItemClickListener mClassifyListener = new OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            ProductCatBean.TmenuBean item = mClassifyAdapter.getCurrentItem(position);
            // The new category is loaded from page 1; classifyRefresh is already false, so the
            // classify list keeps its items.
            catId = item.getId();
            page = 1;
            presenter.getData();
        }
    };


    /**
     * 商品列表监听器
     */
    ShortcutProductAdapter.OnItemListener mGoodListener = new ShortcutProductAdapter.OnItemListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            ProductBean item = mProductAdapter.getCurrentItem(position);
            mIntent = new Intent(getActivity(), ProductDetailsActivity.class);
            // The details screen gets the goods id as text under "key_gid".
            mIntent.putExtra("key_gid", String.valueOf(item.getGoods_id()));
            startActivity(mIntent);
        }

        @Override
        public void onMinusClick(View itemView, int position) {
            ProductBean item = mProductAdapter.getCurrentItem(position);
            // The stepper shows only while the amount is above zero, so it stops at zero, where
            // the row hides it and insterDB removes the cart row.
            item.setShortcutAmount(item.getShortcutAmount() - 1);
            // The whole list is redrawn, then the parent is told before the cart row is written,
            // so a NumberFormatException in insterDB comes after the parent already has the new
            // amount.
            mProductAdapter.notifyDataSetChanged();
            transactionData();
            insterDB(item);
        }

        @Override
        public void onPlusClick(View itemView, int position) {
            ProductBean item = mProductAdapter.getCurrentItem(position);
            // For example, an amount of 2 becomes 3, the parent list keeps the goods, and the
            // stored cart row's quantity becomes 3.
            item.setShortcutAmount(item.getShortcutAmount() + 1);
            mProductAdapter.notifyDataSetChanged();
            transactionData();
            insterDB(item);
        }

        @Override
        public void onInputClick(View itemView, int position) {
            final ProductBean item = mProductAdapter.getCurrentItem(position);
            // The dialog opens with the current amount, and whatever amount it returns replaces
            // it; returning 0 removes the goods from the parent's list and its cart row.
            AmountInputDialog.getInstance()
                    .setActivity(getActivity())
                    .setOriginalAmount(item.getShortcutAmount())
                    .setListener(new AmountInputListener() {
                @Override
                public void amountInput(Dialog dialog, int amount) {
                    item.setShortcutAmount(amount);
                    mProductAdapter.notifyDataSetChanged();
                    transactionData();
                    insterDB(item);
                }
            }).show();
        }

        @Override
        public void onCircleAdd(View itemView, int position) {
            final ProductBean bean = mProductAdapter.getCurrentItem(position);
            // The spec dialog is given the goods itself and the TYPE_SHORTCUT type.
            ProductSpecDilaog.getInstance()
                    .setActivity(getActivity())
                    .setArgs(bean)
                    .setType(ProductSpecDilaog.Type.TYPE_SHORTCUT)
                    .setShoppingCartListener(new ProductSpecDilaog.OnSpecSelectedListener() {
                        @Override
                        public void onSpecSelected(CartCookie cartCookie) {
                            // The picked spec and amount go to the goods, which then shows its
                            // stepper, and to its cart row.
                            bean.setSpec_type(Integer.parseInt(cartCookie.getExtra1()));
                            bean.setShortcutAmount(cartCookie.getQuantity());
                            mProductAdapter.notifyDataSetChanged();
                            transactionData();
                            insterDB(bean);
                        }
                    })
                    .show();
        }
    };
    /**
     * Keeps one cart row per goods and spec holding the amount shown: updates the stored row,
     * removes it at zero, and inserts one only when there is none and the amount is above zero
     * (the cart tab may have deleted the row while the goods still shows an amount). goods_id is
     * parsed with Integer.valueOf, so a value that is not numeric throws NumberFormatException.
     */
    private void insterDB(ProductBean item) {
        // bindData normally creates the helper; this guard covers a call that comes before it.
        if (mDBCartItemHelper == null) {
            mDBCartItemHelper = new DBCartItemHelper();
        }
        // Every stored row is scanned; a row matches only when both the goods id and the spec text
        // are equal, so one goods can have a row per spec.
        for (CartCookie row : mDBCartItemHelper.getCartItems()) {
            // Example: goods_id 12 with spec_type 3 matches a row whose goods id is 12 and whose
            // extra1 is "3", but not one whose extra1 is "1".
            if (row.getGoods_id().equals(Integer.valueOf(item.getGoods_id())) && String.valueOf(item.getSpec_type()).equals(row.getExtra1())) {
                if (item.getShortcutAmount() > 0) {
                    row.setQuantity(item.getShortcutAmount());
                    mDBCartItemHelper.update(row);
                    // The success toast shows on update but not on delete.
                    shootToast("加入购物车成功");
                } else {
                    mDBCartItemHelper.delete(row.getId());
                }
                // The cart event is posted for both update and delete, and the return leaves after
                // the first matching row, so any later duplicate is left untouched.
                EventBus.getDefault().post(new MessageEvent("shopcart_product", null));
                return;
            }
        }
        // With no matching row and no amount there is nothing to store or delete, so no event is
        // posted.
        if (item.getShortcutAmount() <= 0) {
            return;
        }
        //写入数据库
        mDBCartItemHelper.insert(new CartCookie(null,
                Integer.valueOf(item.getGoods_id()),
                item.getGoods_name(),
                item.getGoods_sn(),
                EmptyUtils.isEmpty(item.getGoods_remark())?"":item.getGoods_remark(),
                EmptyUtils.isEmpty(item.getGoods_content())?"":item.getGoods_content(),
                item.getOriginal_img(),
                item.getShop_price(),
                item.getShortcutAmount(),
                item.getCat_id(),
                item.getCat_name(),
                false,
                String.valueOf(item.getSpec_type()),
                "",
                ""));
        //更新购物车
        EventBus.getDefault().post(new MessageEvent("shopcart_product", null));
        shootToast("加入购物车成功");
    }


    @Override
    public SuperBasePresenter initPresenter() {
        return new ShortcutPresenter(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The brand view is the only id handled here; other clicks only reach the base class.
            case R.id.shortcut_brand:
                //品牌筛选
                if (!EmptyUtils.isEmpty(mBrandBeans)) {
                    new BrandPopupWindow()
                            .setActivity(getActivity())
                            .setBrands(mBrandBeans)
                            .setListener(new BrandAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    // The popup position indexes mBrandBeans directly, so the
                                    // popup must list brands in the same order.
                                    BrandBean brandBean = mBrandBeans.get(position);
                                    brandId = String.valueOf(brandBean.getId());

                                    // Ids are compared, so exactly the brands sharing the picked
                                    // id end up checked and all others are cleared.
                                    for (BrandBean brand : mBrandBeans) {
                                        if (brandBean.getId() == brand.getId()) {
                                            brand.setChecked(true);
                                        } else {
                                            brand.setChecked(false);
                                        }
                                    }
                                    //刷新
                                    page = 1;
                                    // Filtered goods load from page 1 with the new brandId while
                                    // catId stays as it was.
                                    presenter.getData();
                                }
                            }).showAsDropDown(mViewHolder.getShortcutBrand());
                }
                break;
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request; setError lowers it again if the request fails, so
        // the next load-more asks for the same page.
        page++;
        presenter.getData();
    }

    @Override
    public String getCatId() {
        // The getters return text, and page and catId are converted on each call, so they always
        // reflect the latest field values.
        return String.valueOf(catId);
    }

    @Override
    public String getPage() {
        return String.valueOf(page);
    }

    @Override
    public String getBrandId() {
        return brandId;
    }

    @Override
    public String getNeed() {
        return "brand";
    }

    @Override
    public void setData(CommonResponse data) {
        // Both spinners are stopped whichever one started the request, and the same happens in
        // setError.
        if (mViewHolder.getShortcutGoodsRefresh() != null) {
            mViewHolder.getShortcutGoodsRefresh().finishRefresh();
            mViewHolder.getShortcutGoodsRefresh().finishLoadMore();
        }

        // Statuses other than "success" and "fail" are ignored beyond stopping the spinners.
        switch (data.getStatus()) {
            case "success":
                Gson gson = new Gson();
                // The body is turned back into JSON text with toString and parsed by Gson into
                // ShortcutResp.
                ShortcutResp shortcutResp = gson.fromJson(data.getBody().toString(), ShortcutResp.class);
                // The classify list is filled once per view creation; get(position) throws if the
                // response has fewer categories than this tab's index plus one.
                if(classifyRefresh){
                    //第一次进入刷新分类
                    refreshClassify(shortcutResp.getGoods_cat().get(position).getTmenu());
                    classifyRefresh = false;
                }
                //刷新商品列表
                refreshGoodsList(shortcutResp.getGoods_list());
                //存储品牌列表
                mBrandBeans = shortcutResp.getBrand_list();
                break;
            case "fail":
                // A "fail" answer takes the error path, which also lowers page.
                setError("api_message", data.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void setError(String tag, String info) {
        if (mViewHolder.getShortcutGoodsRefresh() != null) {
            mViewHolder.getShortcutGoodsRefresh().finishRefresh();
            mViewHolder.getShortcutGoodsRefresh().finishLoadMore();
        }
        // page never drops below 1, so a failed refresh keeps asking for page 1 and a failed
        // load-more retries the same page.
        if (page > 1) {
            page--;
        }
        switch (tag) {
            case "api_message":
                shootToast(info);
                break;
            case "throwable":
                // A throwable gets a generic toast and is logged; unknown tags only stop the
                // spinners and adjust page.
                shootToast(getActivity().getString(R.string.data_load_fail_try_again));
                Logger.e("throwable：" + info);
                break;
        }
    }

}
