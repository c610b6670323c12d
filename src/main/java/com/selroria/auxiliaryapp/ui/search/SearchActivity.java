/*
 * Runs the goods search screen: hot tags and saved history show until the first result arrives,
 * then a paged result list appears with a selection total and a checkout button. A search starts
 * from the toolbar or a tag tap, saves the keyword and asks the presenter. page(), keyword(),
 * sort() and sort_asc() expose the request parameters as view methods. Results and errors come
 * back through setHottag, setSearch and setError, which also close the refresh layout. The
 * selected goods, their running total and their count live in this activity and become an
 * OrderFormListBean for OrderConfirmActivity.
 */
package com.selroria.auxiliaryapp.ui.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.db.helper.DBSearchHistoryHelper;
import com.selroria.auxiliaryapp.entry.OrderFormBean;
import com.selroria.auxiliaryapp.entry.OrderFormListBean;
import com.selroria.auxiliaryapp.entry.SearchHistoryCookie;
import com.selroria.auxiliaryapp.toolbar.SearchToolBar;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.orderconfirm.OrderConfirmActivity;
import com.selroria.auxiliaryapp.ui.product.ProductDetailsActivity;
import com.selroria.auxiliaryapp.ui.search.adapter.SearchResultAdapter;
import com.selroria.auxiliaryapp.ui.search.bean.HottagBean;
import com.selroria.auxiliaryapp.ui.search.bean.SearchResultBean;
import com.selroria.auxiliaryapp.ui.search.contact.SearchContact;
import com.selroria.auxiliaryapp.ui.search.holder.SearchViewHolder;
import com.selroria.auxiliaryapp.ui.search.presenter.SearchPresenter;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.ui.sign.ResetActivity;
import com.selroria.auxiliaryapp.widget.recycler.DividerItemDecoration;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class SearchActivity extends CaptionActivity<SearchContact.presenter> implements SearchContact.view, TagGroup.OnTagClickListener, OnRecyclerItemClickListener, SearchResultAdapter.OnItemAddListener, OnRefreshLoadMoreListener {
    /**
     * Field names sent as sort(); sortType always holds one of these two.
     */
    private static final String SORT_BRAND = "brand_id";
    private static final String SORT_SPEC = "spec_type";
    /**
     * Direction values; each tab keeps its own direction, so switching tabs brings back that tab's
     * last choice.
     */
    private static final String SORT_ASC_ASC = "asc";
    private static final String SORT_ASC_DESC = "desc";

    private SearchViewHolder mViewHolder;
    private SearchResultAdapter mResultAdapter;
    private DBSearchHistoryHelper mDBHelper;
    private String inputText;
    /**
     * Goods checked in the result list, kept across pages, sorts and new searches. Its size can
     * differ from count, because checking a goods already held raises its amount instead of adding
     * a second entry.
     */
    private List<SearchResultBean.BodyBean> mSelectedItem = new ArrayList<>();
    /**
     * Running sum of shop_price over every check minus every uncheck, shown in the shortcut bar;
     * count moves by one on the same events.
     */
    private double total;
    private int count;

    /**
     * 当前页数
     */
    private int page = 1;
    /**
     * 排序根据（"规格" spec_type 或者 "品牌" brand_id，默认为"品牌" brand_id）
     */
    private String sortType = SORT_BRAND;
    /**
     * 排序方式（"升序" asc 或者 "降序" desc，默认为"降序" desc）
     */
    private String sortAscSpec = SORT_ASC_DESC;
    /**
     * Direction of the brand tab; sortAscSpec serves the spec tab, and sort_asc() returns
     * whichever one matches sortType.
     */
    private String sortAscBrand = SORT_ASC_DESC;

    /**
     * Arrow icons loaded in bindData and drawn beside a sort tab to show its current direction.
     */
    private Drawable upDrawable = null;
    private Drawable downDrawable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfig().setStatusbarBgc(R.color.ThemeStatusBar).
                setTitlebarBgc(R.color.White).
                setTitlebarHeight(R.dimen.dp42).
                setContentLayout(R.layout.activity_search).
                setToolbar(new SearchToolBar(SearchActivity.this).
                        setInputHint(getString(R.string.search_hint)).
                        setInputHintColor(R.color.TextHint).
                        setTextChangedListener(new SearchToolBar.OnTextChangedListener() {
                            // Typing only stores the text and does not search, so a later sort tap
                            // or refresh searches whatever is in the box.
                            @Override
                            public void onTextChanged(CharSequence charSequence) {
                                inputText = charSequence.toString();
                            }
                        }).
                        setSearchListener(new SearchToolBar.OnSearchListener() {
                            // Submitting starts again from page 1, keeps the current sort and
                            // records the text in history; unlike tag taps, the text is stored and
                            // sent untrimmed.
                            @Override
                            public void onSearch(String text) {
                                inputText = text;
                                page = 1;
                                mDBHelper.insertOrReplace(new SearchHistoryCookie(text));
                                presenter.getSearch();
                            }
                        }).
                        setRightText(getString(R.string.cancel)).
                        setTextColor(R.color.TextDarkBlack).
                        setRightClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).
                        setShowClear(true).
                        createView()).
                build();
        // mDBHelper is created after the toolbar listeners are set, which is fine because those
        // listeners only use it once the user searches.
        mViewHolder = new SearchViewHolder(getContentView(SearchActivity.this));
        mDBHelper = new DBSearchHistoryHelper();
        bindEvents();
        bindData();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        mViewHolder.getSearchHottag().setOnTagClickListener(this);
        mViewHolder.getSearchHistory().setOnTagClickListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        upDrawable = getResources().getDrawable(R.drawable.ic_up_arrow);
        downDrawable = getResources().getDrawable(R.drawable.ic_down_arrow);
        // Asking for hot tags is what first fills the tag area; the history is read only later, in
        // setHottag on success or in setError.
        presenter.getHottag();
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new SearchPresenter(SearchActivity.this);
    }

    /**
     * Turns each tag bean into its keyword for the hot-tag group, or hides the whole hot-tag
     * section when EmptyUtils reports the list empty.
     */
    private void refreshTags(List<HottagBean.TagsBean> tagsBeans) {
        if (EmptyUtils.isNotEmpty(tagsBeans)) {
            mViewHolder.getSearchHottagLayout().setVisibility(View.VISIBLE);
            List<String> tags = new ArrayList<>();
            for (HottagBean.TagsBean bean : tagsBeans) {
                tags.add(bean.getKeywords());
            }
            mViewHolder.getSearchHottag().setTags(tags);
        } else {
            mViewHolder.getSearchHottagLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Reads every saved search cookie from the database on each call and shows their keywords in
     * the order getCookie returns them, or hides the history section when there are none.
     */
    private void refreshHistory() {
        List<SearchHistoryCookie> cookies = mDBHelper.getCookie();
        if (EmptyUtils.isNotEmpty(cookies)) {
            mViewHolder.getSearchHistoryLayout().setVisibility(View.VISIBLE);
            List<String> tags = new ArrayList<>();
            for (SearchHistoryCookie cookie : cookies) {
                tags.add(cookie.getKeyword());
            }
            mViewHolder.getSearchHistory().setTags(tags);
        } else {
            mViewHolder.getSearchHistoryLayout().setVisibility(View.GONE);
        }
    }

    private void refreshResult(List<SearchResultBean.BodyBean> resultBeans) {
        // Empty results only toast; the list already shown is left as it was, including on a
        // load-more page that is empty, whose number is taken back.
        if (EmptyUtils.isEmpty(resultBeans)) {
            shootToast("没有找到你需要的商品，请联系客服");
            if (page > 1) {
                page--;
            }
        } else {
            // A null adapter marks the first non-empty result. The tag area is swapped for the
            // result area, the list, its refresh listener and the tab and checkout clicks are set
            // up once, and the shortcut bar starts at zero. Later results reuse all of this.
            if (mResultAdapter == null) {
                mViewHolder.initResultLayout();
                mViewHolder.getSearchTagRoot().setVisibility(View.GONE);
                mViewHolder.getSearchResultRoot().setVisibility(View.VISIBLE);
                mResultAdapter = new SearchResultAdapter(SearchActivity.this, SearchActivity.this, SearchActivity.this);
                mViewHolder.getSearchResultRecycle().setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false));
                mViewHolder.getSearchResultRecycle().setItemAnimator(new DefaultItemAnimator());
                mViewHolder.getSearchResultRecycle().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider), false, true));
                mViewHolder.getSearchResultRecycle().setAdapter(mResultAdapter);
                mViewHolder.getSearchResultRefresh().setOnRefreshLoadMoreListener(SearchActivity.this);
                mViewHolder.getSearchTabBrand().setOnClickListener(this);
                mViewHolder.getSearchTabSpec().setOnClickListener(this);
                mViewHolder.getShortcutBalance().setOnClickListener(this);
                mViewHolder.getShortcutTotal().setText(getString(R.string.cny) + " 0.00");
                mViewHolder.getShortcutBalance().setText("去结算(0)");
            }
            // isRefresh() tells the adapter whether this is page 1, which separates a fresh search
            // or sort from a load-more page.
            mResultAdapter.updata(resultBeans, isRefresh());
        }
    }

    /**
     * True on page 1, the page that every new search, sort tap and pull-to-refresh resets to.
     */
    private boolean isRefresh() {
        return page == 1;
    }

    @Override
    public void onTagClick(String tag) {
        // Tags are trimmed; a tag search starts at page 1, keeps the sort and is kept in history
        // like a typed word.
        inputText = tag.trim();
        page = 1;
        mDBHelper.insertOrReplace(new SearchHistoryCookie(inputText));
        presenter.getSearch();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Opens the product details screen for the tapped row, passing its goods_id as a string
        // under key_gid.
        SearchResultBean.BodyBean bean = mResultAdapter.getCurrentItem(position);
        mIntent = new Intent(SearchActivity.this, ProductDetailsActivity.class);
        mIntent.putExtra("key_gid", String.valueOf(bean.getGoods_id()));
        startActivity(mIntent);
    }

    @Override
    public void onItemAdd(View itemView, int position, boolean isChecked) {
        SearchResultBean.BodyBean bean = mResultAdapter.getCurrentItem(position);
        // contains relies on BodyBean equality; the last branch then matches on goods_id and bumps
        // the amount. An uncheck takes the goods out of the selection.
        if (!isChecked) {
            mSelectedItem.remove(bean);
        } else if (!mSelectedItem.contains(bean)) {
            mSelectedItem.add(bean);
        } else {
            for (SearchResultBean.BodyBean b : mSelectedItem) {
                if (b.getGoods_id() == bean.getGoods_id()) {
                    b.setAmount(b.getAmount() + 1);
                }
            }
        }

        if (isChecked) {
            // Each event moves the totals by one unit price. For example, checking a 12.50 goods
            // twice and then unchecking it once leaves total 12.5 and count 1, with the goods gone
            // from mSelectedItem. A shop_price that does not parse as a number throws here.
            total += Double.parseDouble(bean.getShop_price());
            count++;
        } else {
            total -= Double.parseDouble(bean.getShop_price());
            count--;
        }
        // The total uses Double's own formatting, so 12.5 shows as 12.5 rather than in the 0.00
        // form the bar starts with.
        mViewHolder.getShortcutTotal().setText(getString(R.string.cny) + String.valueOf(total));
        mViewHolder.getShortcutBalance().setText("去结算(" + String.valueOf(count) + ")");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is incremented before the request, so page() reports the page being loaded; a
        // page that fails or comes back empty is taken back, so the next load-more asks again.
        page++;
        presenter.getSearch();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 for the current keyword and sort.
        page = 1;
        presenter.getSearch();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A sort tap resets to page 1, makes its field the sort key and flips that tab's own
        // direction. Both tabs start descending, so the first tap on either tab asks for
        // ascending.
        switch (v.getId()) {
            case R.id.search_tab_brand:
                page = 1;
                sortType = SORT_BRAND;
                sortAscBrand = sortAscBrand.equals(SORT_ASC_DESC) ? SORT_ASC_ASC : SORT_ASC_DESC;
                // The arrow shows the new direction; setBounds comes first because
                // setCompoundDrawables draws a drawable only within bounds already set on it.
                if (sortAscBrand.equals(SORT_ASC_DESC)) {
                    downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                    mViewHolder.getSearchTabBrand().setCompoundDrawables(null, null, downDrawable, null);
                } else {
                    upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                    mViewHolder.getSearchTabBrand().setCompoundDrawables(null, null, upDrawable, null);
                }
                // The same keyword is searched again in the new order.
                presenter.getSearch();
                break;
            case R.id.search_tab_spec:
                page = 1;
                sortType = SORT_SPEC;
                sortAscSpec = sortAscSpec.equals(SORT_ASC_DESC) ? SORT_ASC_ASC : SORT_ASC_DESC;
                if (sortAscSpec.equals(SORT_ASC_DESC)) {
                    downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                    mViewHolder.getSearchTabSpec().setCompoundDrawables(null, null, downDrawable, null);
                } else {
                    upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                    mViewHolder.getSearchTabSpec().setCompoundDrawables(null, null, upDrawable, null);
                }
                presenter.getSearch();
                break;
            case R.id.shortcut_balance:
                // Sign-in comes first: a signed-in but unbound account is sent to ResetActivity
                // to bind its number, and a signed-out one reaches the sign-in branch below.
                if (isLogined() && !ApplBase.getAppl().getUserInfo().getIsBind()) {
                    mIntent = new Intent(SearchActivity.this, ResetActivity.class);
                    mIntent.putExtra("aim_key", ResetActivity.AIM_BIND_NUM);
                    startActivity(mIntent);
                    return;
                }
                if (EmptyUtils.isNotEmpty(mSelectedItem)) {
                    if (isLogined()) {
                        // Each selected goods becomes an OrderFormBean of goods id, amount and
                        // spec type, all as strings, and the list goes to OrderConfirmActivity
                        // under key_goods.
                        List<OrderFormBean> goods = new ArrayList<>();
                        for (int i = 0; i < mSelectedItem.size(); i++) {
                            OrderFormBean bean = new OrderFormBean(String.valueOf(mSelectedItem.get(i).getGoods_id()), String.valueOf(mSelectedItem.get(i).getAmount()), String.valueOf(mSelectedItem.get(i).getSpec_type()));
                            goods.add(bean);
                        }
                        OrderFormListBean goodsBean = new OrderFormListBean(goods);
                        mIntent = new Intent(SearchActivity.this, OrderConfirmActivity.class);
                        mIntent.putExtra("key_goods", goodsBean);
                        startActivity(mIntent);
                    } else {
                        mIntent = new Intent(SearchActivity.this, LoginActivity.class);
                        startActivity(mIntent);
                    }
                } else {
                    shootToast("请选择商品");
                }
                break;
        }
    }

    /**
     * Sent as text, as are the other request parameters below.
     */
    @Override
    public String page() {
        return String.valueOf(page);
    }

    @Override
    public String keyword() {
        // This is the last typed or tapped text, which may not be the keyword behind the list now
        // shown if the box was edited without searching.
        return inputText;
    }

    @Override
    public String sort() {
        return sortType;
    }

    @Override
    public String sort_asc() {
        // Returns the direction of the tab that owns sortType; for example, spec_type with
        // sortAscSpec at asc gives asc even while the brand tab is at desc.
        return sortType.equals(SORT_BRAND) ? sortAscBrand : sortAscSpec;
    }

    @Override
    public void setHottag(CommonResponse response) {
        // On success the body is turned back into text with toString() and parsed by Gson into
        // HottagBean, then tags and history are shown. Statuses other than success and fail change
        // nothing.
        switch (response.getStatus()) {
            case "success":
                HottagBean hottagBean = new Gson().fromJson(response.getBody().toString(), HottagBean.class);
                refreshTags(hottagBean.getTags());
                refreshHistory();
                break;
            case "fail":
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setSearch(SearchResultBean resultBean) {
        // Guarded against a null refresh layout; both finish calls run because either a
        // pull-to-refresh or a load-more may be the request that just ended.
        if (mViewHolder.getSearchResultRefresh() != null) {
            mViewHolder.getSearchResultRefresh().finishRefresh();
            mViewHolder.getSearchResultRefresh().finishLoadMore();
        }
        switch (resultBean.getStatus()) {
            case "success":
                refreshResult(resultBean.getBody());
                break;
            // A fail status goes through setError, which also takes back a load-more page number.
            case "fail":
                setError("api_message", resultBean.getMsg());
                break;
        }
    }

    @Override
    public void setError(String tag, String error) {
        // History is refreshed on every error, so the saved keyword shows even when the search
        // fails; a failed later page is asked for again by the next load-more.
        refreshHistory();
        if (page > 1) {
            page--;
        }
        if (mViewHolder.getSearchResultRefresh() != null) {
            mViewHolder.getSearchResultRefresh().finishRefresh();
            mViewHolder.getSearchResultRefresh().finishLoadMore();
        }
        // api_message errors are toasted to the user, throwable errors are only logged, and any
        // other tag shows nothing.
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable：" + error);
                break;
        }
    }
}
