/*
 * Searches places by keyword and returns the chosen place's coordinate to the calling screen.
 * Typed text is copied into input on every change, and the editor action starts a new search from
 * page 1 only when that text is not empty; load-more asks for the following pages. The presenter
 * reads getKey, getKeyword and getPage_index at request time and answers through setData or
 * setError, which keep page in step with what has loaded. Tapping a result finishes with RESULT_OK
 * and the coordinate as a lat,lng string under KEY_LOCATION_XY.
 */
package com.selroria.auxiliaryapp.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.toolbar.MapSearchToolBar;
import com.selroria.auxiliaryapp.toolbar.callback.InputChangedCallback;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.map.adapter.LBSSearchAdapter;
import com.selroria.auxiliaryapp.ui.map.bean.MapResultBean;
import com.selroria.auxiliaryapp.ui.map.contact.LBSSearchContact;
import com.selroria.auxiliaryapp.ui.map.holder.LBSSearchViewHolder;
import com.selroria.auxiliaryapp.ui.map.presenter.LBSSearchPresenter;
import com.selroria.auxiliaryapp.widget.recycler.DividerItemDecoration;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class LBSSearchActivity extends CaptionActivity<LBSSearchContact.presenter> implements LBSSearchContact.view, OnRecyclerItemClickListener, OnLoadMoreListener {

    private LBSSearchViewHolder mViewHolder;

    private LBSSearchAdapter mLBSSearchAdapter;

    /**
     * Extra key read by LBSMapActivity's onActivityResult; its value is the lat,lng text built in
     * onItemClick.
     */
    public static final String KEY_LOCATION_XY = "key_location_xy";

    /**
     * One-based result page; a new search starts again at 1.
     */
    private int page = 1;

    /**
     * Latest text from the toolbar input, null before any typing; the presenter reads it through
     * getKeyword.
     */
    private String input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getConfig()
                .setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_lbs_search)
                .setToolbar(
                        new MapSearchToolBar(this)
                                .setLeftIcon(R.drawable.ic_back)
                                .setEnable(true)
                                .setLeftClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                })
                                .setInputChangedCallback(new InputChangedCallback() {
                                    @Override
                                    public void onChanged(View view, String text) {
                                        // The text is only stored; no request is made while
                                        // typing.
                                        input = text;
                                    }
                                })
                                .setActionListener(new TextView.OnEditorActionListener() {
                                    @Override
                                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                                        // An empty or null input starts nothing, so the list keeps
                                        // its previous results.
                                        if (EmptyUtils.isNotEmpty(input)) {
                                            page = 1;
                                            presenter.getData();
                                        }
                                        // Returning false leaves the action unconsumed, so the
                                        // editor's default handling still runs after the search
                                        // starts.
                                        return false;
                                    }
                                })
                                .createView()
                )
                .build();
        mViewHolder = new LBSSearchViewHolder(getContentView(this));

        bindEvents();
        bindData();
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new LBSSearchPresenter(this);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Load-more is the only event bound here; a search starts from the editor action, so no
        // request is made when the screen opens.
        mViewHolder.getLbsSearchRefresh().setOnLoadMoreListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        //纵向滚动
        mViewHolder.getLbsSearchRecycler().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mViewHolder.getLbsSearchRecycler().setItemAnimator(new DefaultItemAnimator());
        mViewHolder.getLbsSearchRecycler().addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.item_divider), true, true));
        mLBSSearchAdapter = new LBSSearchAdapter(this, this);
        mViewHolder.getLbsSearchRecycler().setAdapter(mLBSSearchAdapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before the request so getPage_index returns the page being fetched;
        // setError takes it back when the page fails.
        page++;
        // The keyword is read as it stands at this moment, so text edited since the last search is
        // used for the next page.
        presenter.getData();
    }

    @Override
    public void onItemClick(View view, int position) {
        MapResultBean.DataBean data = mLBSSearchAdapter.getCurrentItem(position);
        // Latitude comes first: a place at lat 31.2 and lng 121.5 gives 31.2,121.5, the same order
        // LBSMapActivity uses for its own location string.
        String location = data.getLocation().getLat() + "," + data.getLocation().getLng();
        mIntent = new Intent();
        mIntent.putExtra(KEY_LOCATION_XY, location);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }

    @Override
    public String getKey() {
        return "YOUR_TENCENT_MAP_KEY";
    }

    @Override
    public String getKeyword() {
        return input;
    }

    @Override
    public String getPage_index() {
        // Sent as a string, so the first request of a search carries "1".
        return String.valueOf(page);
    }

    @Override
    public void setData(MapResultBean data) {
        // Only status 0 counts as success; any other status goes to setError with the server
        // message, which ends load-more as failed and takes back the page.
        switch (data.getStatus()) {
            case 0:
                mViewHolder.getLbsSearchRefresh().finishLoadMore(true);
                // The first page replaces the list and later pages append to it; an empty later
                // page is taken back, so the next load-more asks for it again.
                mLBSSearchAdapter.updata(data.getData(), page == 1);
                if (page > 1 && EmptyUtils.isEmpty(data.getData())) {
                    page--;
                }
                break;
            default:
                setError("api_message", data.getMessage());
                break;
        }
    }

    @Override
    public void setError(String flag, String errInfo) {
        // Load-more is ended as failed before any message, so the footer stops spinning on every
        // error, and a failed later page is asked for again by the next load-more.
        mViewHolder.getLbsSearchRefresh().finishLoadMore(false);
        // Page is never lowered below 1: if page 2 fails it returns to 1, and the next load-more
        // asks for 2 again.
        if (page > 1) {
            page--;
        }
        // api_message errors are shown as a toast and throwable ones are only logged; other tags
        // produce nothing beyond ending load-more.
        switch (flag) {
            case "api_message":
                shootToast(errInfo);
                break;
            case "throwable":
                Logger.e("throwable：" + errInfo);
                break;
        }
    }
}
