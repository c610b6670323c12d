/*
 * Shows the quick-order page: a search button, a tabbed pager of goods categories and a bottom bar
 * with total price and quantity. On creation the presenter fetches data; setData parses the
 * success body with Gson and builds one ShortcutGoodsFragment per category. Child fragments report
 * their chosen products through setSelectedProduct, which recomputes the totals and the order
 * lines. The balance button then sends the order lines to order confirmation, or first sends the
 * user to login or number binding.
 */
package com.selroria.auxiliaryapp.ui.shortcut;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.BaseFragment;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.entry.OrderFormBean;
import com.selroria.auxiliaryapp.entry.OrderFormListBean;
import com.selroria.auxiliaryapp.entry.ProductBean;
import com.selroria.auxiliaryapp.entry.ProductCatBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.ui.orderconfirm.OrderConfirmActivity;
import com.selroria.auxiliaryapp.ui.search.SearchActivity;
import com.selroria.auxiliaryapp.ui.shortcut.adapter.ShortcutGoodsPagerAdapter;
import com.selroria.auxiliaryapp.ui.shortcut.bean.ShortcutResp;
import com.selroria.auxiliaryapp.ui.shortcut.contact.ShortcutContact;
import com.selroria.auxiliaryapp.ui.shortcut.holder.ShortcutViewHolder;
import com.selroria.auxiliaryapp.ui.shortcut.presenter.ShortcutPresenter;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.ui.sign.ResetActivity;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.selroria.tools.statusbar.DataUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortcutFragment extends BaseFragment<ShortcutContact.presenter> implements ShortcutContact.view {
  private ShortcutViewHolder mViewHolder;

  /**
   * 已经选择商品选择的类型
   */
  private Map<Integer, List<ProductBean>> mSelectedProduct = new HashMap<>();
  /**
   * Both totals are rebuilt from zero by transactionData on every selection change, never adjusted
   * incrementally.
   */
  private double mTotalPrice;
  private int mTotalAmount;
  /**
   * Stays null until the first selection arrives; after that it holds one entry per product with a
   * positive quantity.
   */
  private List<OrderFormBean> mOrderFormBeans;
  private ShortcutGoodsPagerAdapter mPagerAdapter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_shortcut, container, false);
    // The holder must exist before bindData, because the presenter's response later reaches
    // setData, which writes tabs into the holder's views.
    mViewHolder = new ShortcutViewHolder(rootView);
    bindData();
    bindEvents();
    return rootView;
  }

  @Override
  protected void bindEvents() {
    super.bindEvents();
    mViewHolder.getShortcutSearch().setOnClickListener(this);
    mViewHolder.getShortcutBalance().setOnClickListener(this);
  }

  @Override
  protected void bindData() {
    super.bindData();
    presenter.getData();
  }

  @Override
  public SuperBasePresenter initPresenter() {
    return new ShortcutPresenter(this);
  }

  private void setGoodsTabs(List<ProductCatBean> tabs) {
    List<Fragment> fragments = new ArrayList<>();
    for (int position = 0; position < tabs.size(); position++) {
      // Each child fragment gets its tab position, and that position later comes back as the key
      // in setSelectedProduct, tying each selection list to its category.
      ShortcutGoodsFragment fragment = ShortcutGoodsFragment.newInstance(tabs.get(position).getName(), position, tabs.get(position).getId());
      fragments.add(fragment);
    }
    mPagerAdapter = new ShortcutGoodsPagerAdapter(getChildFragmentManager(), fragments);
    mViewHolder.getShortcutViewPager().setAdapter(mPagerAdapter);
    // Keeps three pages on each side of the current one alive, so nearby tabs keep their fragments
    // and selection state while the user swipes.
    mViewHolder.getShortcutViewPager().setOffscreenPageLimit(3);
    // The tab strip is attached only after the adapter is set, so it can read the page titles and
    // count.
    mViewHolder.getShortcutTabLayout().setViewPager(mViewHolder.getShortcutViewPager());
  }

  /**
   * 切换tab
   */
  private void switchTab(int index) {
    mViewHolder.getShortcutViewPager().setCurrentItem(index);
  }

  /**
   * 获取选择的商品
   */
  public void setSelectedProduct(int position, List<ProductBean> selectedProduct) {
    // Putting by position replaces that tab's previous list, so repeated reports from one tab
    // never double count.
    mSelectedProduct.put(position, selectedProduct);
    transactionData();
  }

  /**
   * 数据转换
   */
  private void transactionData() {
    mTotalPrice = 0;
    mTotalAmount = 0;
    mOrderFormBeans = new ArrayList<>();
    //各类型已选择的商品
    for (Integer position : mSelectedProduct.keySet()) {
      List<ProductBean> beans = mSelectedProduct.get(position);
      for (ProductBean bean : beans) {
        // Products at quantity zero or below are skipped, so deselected items leave no order line.
        if (bean.getShortcutAmount() > 0) {
          // shop_price is a string; a value that is not a number makes parseDouble throw
          // NumberFormatException here.
          mTotalPrice += bean.getShortcutAmount() * Double.parseDouble(bean.getShop_price());
          mTotalAmount += bean.getShortcutAmount();
          OrderFormBean mFormBean = new OrderFormBean(String.valueOf(bean.getGoods_id()), String.valueOf(bean.getShortcutAmount()), String.valueOf(bean.getSpec_type()));
          mOrderFormBeans.add(mFormBean);
        }
      }
    }
    // The price is rounded to two decimals by DataUtils.getTwoDecimal only for display;
    // mTotalPrice itself keeps full precision.
    mViewHolder.getShortcutTotal().setText(String.format(getResources().getString(R.string.order_details_total_price), String.valueOf(DataUtils.getTwoDecimal(mTotalPrice))));
    mViewHolder.getShortcutBalance().setText(String.format(getString(R.string.order_product_total_amount), String.valueOf(mTotalAmount))); //设置商品总数量
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.shortcut_search:
        mIntent = new Intent(getActivity(), SearchActivity.class);
        startActivity(mIntent);
        break;
      case R.id.shortcut_balance:
        // Checks run in order: logged in, then phone bound, then at least one order line; each
        // failure leads to its own screen or toast.
        if (isLogined()) {
          if (ApplBase.getAppl().getUserInfo().getIsBind()) {
            if (EmptyUtils.isNotEmpty(mOrderFormBeans)) {
              OrderFormListBean goodsBean = new OrderFormListBean(mOrderFormBeans);
              mIntent = new Intent(getActivity(), OrderConfirmActivity.class);
              mIntent.putExtra("key_goods", goodsBean);
              startActivity(mIntent);
            } else {
              shootToast("请选择商品");
            }
          }else {
            mIntent = new Intent(getActivity(), ResetActivity.class);
            // AIM_BIND_NUM makes ResetActivity run its number-binding mode instead of a password
            // change.
            mIntent.putExtra("aim_key", ResetActivity.AIM_BIND_NUM);
            startActivity(mIntent);
          }
        } else {
          mIntent = new Intent(getActivity(), LoginActivity.class);
          startActivity(mIntent);
        }
        break;
    }
  }

  @Override
  public void onEventBus(MessageEvent event) {
    super.onEventBus(event);
    switch (event.getTag()) {
      case "home_notice_shortcut_tab":
        if (EmptyUtils.isNotEmpty(event.getData())) {
          // The event payload is cast to int, so senders of "home_notice_shortcut_tab" must post
          // an Integer tab index.
          int index = (int) event.getData();
          switchTab(index);
        }
        break;
    }
  }

  @Override
  public String getCatId() {
    // These fixed values answer the ShortcutContact view getters: category 1, page 1, and empty
    // brand and need fields.
    return String.valueOf(1);
  }

  @Override
  public String getPage() {
    return "1";
  }

  @Override
  public String getBrandId() {
    return "";
  }

  @Override
  public String getNeed() {
    return "";
  }

  @Override
  public void setData(CommonResponse response) {
    switch (response.getStatus()) {
      case "success":
        // The body is serialised back to a string and parsed into ShortcutResp; its goods_cat list
        // becomes the tabs. Statuses other than "success" or "fail" are ignored.
        ShortcutResp resp = new Gson().fromJson(response.getBody().toString(), ShortcutResp.class);
        setGoodsTabs(resp.goods_cat);
        break;
      case "fail":
        // API failures reuse setError with the "api_message" tag, so the server's message is shown
        // as it came.
        setError("api_message", response.getMsg());
        break;
    }
  }

  @Override
  public void setError(String tag, String error) {
    switch (tag) {
      case "api_message":
        shootToast(error);
        break;
      case "throwable":
        // For "throwable", the user sees a generic retry message, while the raw error text goes
        // only to the log.
        shootToast(getActivity().getString(R.string.data_load_fail_try_again));
        Logger.e("throwable：" + error);
        break;
    }
  }
}
