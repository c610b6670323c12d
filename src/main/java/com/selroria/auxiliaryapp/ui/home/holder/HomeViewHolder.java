/*
 * Looks up the home screen's widgets once from a root view, configures the pull-to-refresh layout,
 * and exposes each widget through a getter so the screen's controller can attach data and
 * listeners. It holds only these view references and no data. The constructor must be given a root
 * containing every id, since initView calls methods on the refresh layout right after finding it.
 */
package com.selroria.auxiliaryapp.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.library.VerticalBannerView;
import com.youth.banner.Banner;

/**
 * 首页界面UI管理类
 */
public class HomeViewHolder {

    private TextView mHomeLocation;
    private ImageView mHomePhotos;
    private TextView mHomeSearch;
    private SmartRefreshLayout mHomeRefresh;
    private Banner mHomeBanner;
    private RecyclerView mHomeClassify;
    private VerticalBannerView mHomeMarqueeDynamic;
    /**
     * Two marquees share one widget type: the first carries order dynamics, the second user
     * comments, as their getters describe.
     */
    private VerticalBannerView mHomeMarqueePraise;
    private ImageView mHomeSnapshot;
    private TextView mHomeHotsaleMore;
    private RecyclerView mHomeHotsale;

    /**
     * All lookups happen here, so a getter returns null for any id absent from rootView's
     * hierarchy.
     */
    public HomeViewHolder(View rootView) {
        initView(rootView);
    }

    /**
     * 初始化界面
     */
    private void initView(View rootView) {
        mHomeLocation = rootView.findViewById(R.id.home_location);
        mHomePhotos = rootView.findViewById(R.id.home_photos);
        mHomeSearch = rootView.findViewById(R.id.home_search);
        mHomeRefresh = rootView.findViewById(R.id.home_refresh);
        // Refresh layout setup: a water-drop pull header, header colours from the theme colour
        // resource, and no automatic load-more when the list reaches its end, so loading more
        // waits for an explicit pull-up instead of starting on scroll.
        mHomeRefresh.setRefreshHeader(new WaterDropHeader(rootView.getContext()));
        mHomeRefresh.setPrimaryColorsId(R.color.Theme);
        mHomeRefresh.setEnableAutoLoadMore(false);
        mHomeBanner = rootView.findViewById(R.id.home_banner);
        mHomeClassify = rootView.findViewById(R.id.home_classify);
        mHomeMarqueeDynamic = rootView.findViewById(R.id.home_marquee_dynamic);
        mHomeMarqueePraise = rootView.findViewById(R.id.home_marquee_praise);
        mHomeSnapshot = rootView.findViewById(R.id.home_snapshot);
        mHomeHotsaleMore = rootView.findViewById(R.id.home_hotsale_more);
        mHomeHotsale = rootView.findViewById(R.id.home_hotsale);
    }

    /**
     * 转到搜索界面
     */
    public TextView getHomeSearch() {
        return mHomeSearch;
    }

    /**
     * 下拉-更新
     */
    public SmartRefreshLayout getHomeRefresh() {
        return mHomeRefresh;
    }

    /**
     * 头部轮播图
     */
    public Banner getHomeBanner() {
        return mHomeBanner;
    }

    /**
     * 分类列表
     */
    public RecyclerView getHomeClassify() {
        return mHomeClassify;
    }

    /**
     * 最新订单动态列表
     */
    public VerticalBannerView getHomeMarqueeDynamic() {
        return mHomeMarqueeDynamic;
    }

    /**
     * 最新用户评论列表
     */
    public VerticalBannerView getHomeMarqueePraise() {
        return mHomeMarqueePraise;
    }

    /**
     * 热销商品列表
     */
    public RecyclerView getHomeHotsale() {
        return mHomeHotsale;
    }

    /**
     * 定位位置
     */
    public TextView getHomeLocation() {
        return mHomeLocation;
    }

    /**
     * 发布心得
     */
    public ImageView getHomePhotos() {
        return mHomePhotos;
    }

    /**
     * 宣传海报
     */
    public ImageView getHomeSnapshot() {
        return mHomeSnapshot;
    }

    /**
     * 更多热销商品
     */
    public TextView getHomeHotsaleMore() {
        return mHomeHotsaleMore;
    }
}
