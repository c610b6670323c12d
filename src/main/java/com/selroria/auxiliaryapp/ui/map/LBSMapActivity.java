/*
 * Shows a map around a starting coordinate with a paged list of nearby places, and returns the
 * tapped place to the caller. The start comes from the LOCATION double-array extra. It is kept
 * both as numbers for the map and as a lat,lng string that the presenter reads through
 * getLocation. The page number is read through getPoiOptions, and setData and setError keep it in
 * step with what has loaded. Tapping the search box opens LBSSearchActivity, whose chosen
 * coordinate replaces the location string and reloads from page 1.
 */
package com.selroria.auxiliaryapp.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.toolbar.MapSearchToolBar;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.map.adapter.LBSMapAdapter;
import com.selroria.auxiliaryapp.ui.map.bean.GeocoderBean;
import com.selroria.auxiliaryapp.ui.map.contact.LBSMapContact;
import com.selroria.auxiliaryapp.ui.map.holder.LBSMapViewHolder;
import com.selroria.auxiliaryapp.ui.map.presenter.LBSMapPresenter;
import com.selroria.auxiliaryapp.widget.recycler.DividerItemDecoration;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mapsdk.raster.model.LatLng;

/**
 * 地图检索界面<br>
 * 包括当前位置的经纬度信息
 */
public class LBSMapActivity extends CaptionActivity<LBSMapContact.presenter> implements LBSMapContact.view, OnRecyclerItemClickListener, OnLoadMoreListener {

    private LBSMapViewHolder mViewHolder;

    private LBSMapAdapter mLBSMapAdapter;

    /**
     * Index 0 is latitude and index 1 is longitude, as used for the LatLng in bindData.
     */
    private double[] locationXY;

    /**
     * Query string for the presenter; a search result replaces it, while locationXY keeps the
     * original start.
     */
    private String location;

    /**
     * One-based page of places; while it is 1, results replace the adapter list instead of being
     * appended.
     */
    private int page = 1;

    public static final String LOCATION = "location";

    public static final int REQUEST_CODE_SEARCH = 123;

    private GeocoderBean.ResultBean.PoisBean mPoisBean;

    /**
     * Region info from the latest successful response; it is null until one arrives and is then
     * sent back with a tapped item.
     */
    private GeocoderBean.ResultBean.AdInfoBean mAdInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getConfig()
                .setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_lbs_map)
                .setToolbar(
                        new MapSearchToolBar(this)
                                .setLeftIcon(R.drawable.ic_back)
                                .setLeftClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                })
                                .setEnable(false)
                                .setInputClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the search screen with REQUEST_CODE_SEARCH, which
                                        // onActivityResult matches in order to reload around the
                                        // chosen point.
                                        mIntent = new Intent(LBSMapActivity.this, LBSSearchActivity.class);
                                        startActivityForResult(mIntent, REQUEST_CODE_SEARCH);
                                    }
                                })
                                .createView()
                )
                .build();

        mViewHolder = new LBSMapViewHolder(getContentView(this));

        locationXY = getIntent().getDoubleArrayExtra(LOCATION);

        // Without the extra, the screen falls back to a fixed pair, which is formatted below as
        // 39.0,116.0 because the values are doubles.
        if (locationXY == null) {
            locationXY = new double[]{39, 116};
        }

        location = locationXY[0] + "," + locationXY[1];

        bindEvents();
        bindData();
    }

    @Override
    protected void onPause() {
        // Each lifecycle step is forwarded to the map view before the activity's own handling, so
        // the map pauses, resumes, stops and is destroyed along with the screen.
        mViewHolder.getLbsmapMapview().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mViewHolder.getLbsmapMapview().onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mViewHolder.getLbsmapMapview().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mViewHolder.getLbsmapMapview().onDestroy();
        super.onDestroy();
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        mViewHolder.getLbsmapRefresh().setOnLoadMoreListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        //纵向滚动
        mViewHolder.getLbsmapRecycler().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mViewHolder.getLbsmapRecycler().setItemAnimator(new DefaultItemAnimator());
        mViewHolder.getLbsmapRecycler().addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.item_divider), true, true));
        mLBSMapAdapter = new LBSMapAdapter(this, this);
        mViewHolder.getLbsmapRecycler().setAdapter(mLBSMapAdapter);

        // The first page is requested before the map is configured; the list and the map are set
        // up independently, and centring on a place happens later in setData.
        presenter.getData();

        mViewHolder.setMapConfig(new LatLng(locationXY[0], locationXY[1]));

    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new LBSMapPresenter(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before asking, so the presenter reads the next page number through
        // getPoiOptions; setError takes it back when the page fails.
        page++;
        presenter.getData();
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getPoi() {
        return "1";
    }

    @Override
    public String getPoiOptions() {
        // Formats the page number into the lbs_map_poi string resource; with page 3, its
        // placeholder receives "3".
        return String.format(getResources().getString(R.string.lbs_map_poi), String.valueOf(page));
    }

    @Override
    public String getKey() {
        return "YOUR_TENCENT_MAP_KEY";
    }

    @Override
    public void setLocationError(String errInfo) {
        shootToast(errInfo);
    }

    @Override
    public void setData(GeocoderBean data) {
        // Status 0 is the only success case; any other status goes through setError with the
        // server message, which also ends load-more and takes back the page.
        switch (data.getStatus()) {
            case 0:
                mViewHolder.getLbsmapRefresh().finishLoadMore(true);
                // Page 1 replaces the list; later pages are appended, and an empty one is taken
                // back below so the next load-more asks for it again.
                mLBSMapAdapter.updata(data.getResult().getPois(), page == 1);
                if (page == 1 && EmptyUtils.isNotEmpty(data.getResult().getPois())) {
                    // Centres on the first place of page 1 only; with no place nearby the map stays
                    // where it is.
                    mViewHolder.setLocationCenter(
                            new LatLng(
                                    data.getResult().getPois().get(0).getLocation().getLat(),
                                    data.getResult().getPois().get(0).getLocation().getLng()
                            )
                    );
                }
                if (page > 1 && EmptyUtils.isEmpty(data.getResult().getPois())) {
                    page--;
                }
                // Overwritten on every successful page, so a tapped item carries the region info
                // of the latest response, not necessarily of its own page.
                mAdInfoBean = data.getResult().getAd_info();
                break;
            default:
                setError("api_message", data.getMessage());
                break;
        }
    }

    @Override
    public void setError(String flag, String errInfo) {
        // Load-more is always ended as failed first so the footer does not keep spinning, and a
        // failed later page is asked for again by the next load-more.
        mViewHolder.getLbsmapRefresh().finishLoadMore(false);
        // Page 1 is never lowered: if page 3 fails, page returns to 2 and the next load-more
        // requests 3 again, while a failure on page 1 leaves it at 1.
        if (page > 1) {
            page--;
        }
        // Messages tagged api_message are shown to the user and throwable ones are only logged;
        // any other tag is ignored once load-more has been ended.
        switch (flag) {
            case "api_message":
                shootToast(errInfo);
                break;
            case "throwable":
                Logger.e("throwable：" + errInfo);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is taken by the position the adapter's click callback reports, and is sent back
        // under key_lbs_map_pois next to the region info under key_lbs_map_adinfo.
        mPoisBean = mLBSMapAdapter.getCurrentItem(position);
        mIntent = new Intent();
        mIntent.putExtra("key_lbs_map_adinfo", mAdInfoBean);
        mIntent.putExtra("key_lbs_map_pois", mPoisBean);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled searches are ignored; an OK result replaces the location string with the
        // chosen lat,lng and reloads from page 1, so the new list replaces the old one and the map
        // centres on its first place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SEARCH:
                    page = 1;
                    location = data.getStringExtra(LBSSearchActivity.KEY_LOCATION_XY);
                    presenter.getData();
                    break;
            }
        }
    }
}
