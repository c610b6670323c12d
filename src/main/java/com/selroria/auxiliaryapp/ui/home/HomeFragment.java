/*
 * Drives the home screen. onCreateView builds a HomeViewHolder, wires the click and refresh
 * listeners, and configures the banner, the category grid and the hot-sale grid. It then asks the
 * presenter for banners, categories, the dynamic feed and hot sales. The presenter answers through
 * setBanners, setClassify, setDynamic and setHotsales. Successful bodies are parsed with Gson and
 * pushed into the banner, the two grid adapters and two marquees, and other statuses are shown as
 * toasts through setError. Clicks start activities or post MessageEvents on EventBus, and onStart
 * and onStop start and stop the moving parts.
 */
package com.selroria.auxiliaryapp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.BaseFragment;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.ui.home.adapter.HomeClassifyAdapter;
import com.selroria.auxiliaryapp.ui.home.adapter.HomeHotsaleAdapter;
import com.selroria.auxiliaryapp.ui.home.adapter.HomeMarqueeAdapter;
import com.selroria.auxiliaryapp.ui.home.bean.BannerBadyBean;
import com.selroria.auxiliaryapp.ui.home.bean.BannerBean;
import com.selroria.auxiliaryapp.ui.home.bean.HotsaleBean;
import com.selroria.auxiliaryapp.ui.home.contact.HomeContact;
import com.selroria.auxiliaryapp.ui.home.holder.HomeViewHolder;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.home.model.ClassifyInfo;
import com.selroria.auxiliaryapp.ui.home.presenter.HomePresenter;
import com.selroria.auxiliaryapp.ui.product.ProductDetailsActivity;
import com.selroria.auxiliaryapp.ui.search.SearchActivity;
import com.selroria.auxiliaryapp.ui.snapshot.SnapshotOrdersActivity;
import com.selroria.auxiliaryapp.web.WebActivity;
import com.selroria.auxiliaryapp.widget.banner.GlideImageLoader;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

import org.greenrobot.eventbus.EventBus;

/**
 * One object serves as the refresh, grid-item and banner listener, and it is also passed to
 * setOnClickListener, so view clicks land in the onClick override below.
 */
public class HomeFragment extends BaseFragment<HomeContact.presenter> implements HomeContact.view
        , Handler.Callback, OnRefreshListener, OnRecyclerItemClickListener, OnBannerListener {
    private static final int MSG_BANNER_SUCCESS = 1;
    private static final int MSG_BANNER_FAILURE = 2;
    private static final int MSG_CALSSIFY_SUCCESS = 3;
    private static final int MSG_CALSSIFY_FAILURE = 4;
    private static final int MSG_OTHERS_SUCCESS = 5;
    private static final int MSG_OTHERS_FAILURE = 6;

    /**
     * Assigned in onCreateView. onStart, onStop and every callback dereference it, so they rely on
     * the view having been created first.
     */
    private HomeViewHolder mViewHolder;
    private Handler mHandler = new Handler(this);
    private HomeHotsaleAdapter mHotsaleAdapter;
    private HomeClassifyAdapter mClassifyAdapter;
    /**
     * The last non-empty ad list, kept so that OnBannerClick can map a slide position to its link.
     * It stays null until the first successful response with ads.
     */
    private List<BannerBean> banners;
    /**
     * Each marquee adapter stays null until a non-empty list arrives for it, which is what onStart
     * checks before starting a marquee.
     */
    private HomeMarqueeAdapter mDynamicAdapter, mPraiseAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mViewHolder = new HomeViewHolder(rootView);
        // Listeners are wired before bindData fires the requests, and both need mViewHolder from
        // the line above.
        bindEvents();
        bindData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay and the marquees start with onStart and stop in onStop, so nothing scrolls
        // while the fragment is not visible; the marquees start once their data has come.
        mViewHolder.getHomeBanner().startAutoPlay();
        if (mDynamicAdapter != null) {
            mViewHolder.getHomeMarqueeDynamic().start();
        }
        if (mPraiseAdapter != null) {
            mViewHolder.getHomeMarqueePraise().start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewHolder.getHomeBanner().stopAutoPlay();
        // Both marquees are stopped even if they never received an adapter.
        mViewHolder.getHomeMarqueeDynamic().stop();
        mViewHolder.getHomeMarqueePraise().stop();
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        mViewHolder.getHomePhotos().setOnClickListener(this);
        mViewHolder.getHomeSearch().setOnClickListener(this);
        mViewHolder.getHomeRefresh().setOnRefreshListener(this);
        mViewHolder.getHomeSnapshot().setOnClickListener(this);
        mViewHolder.getHomeHotsaleMore().setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The grid adapters are created here, before any request is sent, so the response
        // callbacks always find mClassifyAdapter and mHotsaleAdapter non-null.
        initBanner();
        initClassify();
        initHotsale();
        // Four requests go out on first load, while onRefresh repeats only three of them and
        // leaves getDynamic out.
        presenter.getBanners();
        presenter.getClassify();
        presenter.getDynamic();
        presenter.getHotsales();
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new HomePresenter(this);
    }

    private void initBanner(){
        //初始化首页轮播banner
        mViewHolder.getHomeBanner().setBannerStyle(1);
        mViewHolder.getHomeBanner().setImageLoader(new GlideImageLoader());
        mViewHolder.getHomeBanner().setBannerAnimation(Transformer.Accordion);
        mViewHolder.getHomeBanner().isAutoPlay(true);
        // The banner waits 3000 ms between slides while autoplay runs.
        mViewHolder.getHomeBanner().setDelayTime(3000);
        mViewHolder.getHomeBanner().setIndicatorGravity(1);
        mViewHolder.getHomeBanner().setOnBannerListener(this);
    }

    private void initClassify(){
        //初始化分类导航
        GridLayoutManager mClassifyMmanager = new GridLayoutManager(getActivity(), 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mViewHolder.getHomeClassify().setLayoutManager(mClassifyMmanager);
        mViewHolder.getHomeClassify().setItemAnimator(new FadeInLeftAnimator());
        // The adapter starts with a null list and is filled later through updata when setClassify
        // runs.
        mClassifyAdapter = new HomeClassifyAdapter(getActivity(), null, this);
        mViewHolder.getHomeClassify().setAdapter(mClassifyAdapter);
    }

    private void initHotsale(){
        //初始化热销
        GridLayoutManager mHotsaleMmanager = new GridLayoutManager(getActivity(), 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mViewHolder.getHomeHotsale().setLayoutManager(mHotsaleMmanager);
        mViewHolder.getHomeHotsale().setItemAnimator(new FadeInLeftAnimator());
        // Nested scrolling is turned off so the grid does not take scroll gestures from the page
        // around it.
        mViewHolder.getHomeHotsale().setNestedScrollingEnabled(false);
        mHotsaleAdapter = new HomeHotsaleAdapter(getActivity(), null, this);
        mViewHolder.getHomeHotsale().setAdapter(mHotsaleAdapter);
    }

    /**
     * titles and images are parallel lists, where title i labels image i. An empty or null image
     * list leaves the slides already shown untouched.
     */
    private void setBannerData(List<String> titles, List<?> images){
        if(EmptyUtils.isNotEmpty(images)){
            mViewHolder.getHomeBanner().setBannerTitles(titles);
            mViewHolder.getHomeBanner().setImages(images);
            mViewHolder.getHomeBanner().start();
        }
    }

    private void setClassify(List<ClassifyInfo> classifyInfos){
        // Private overload called by the public setClassify(Object) after its cast.
        mClassifyAdapter.updata(classifyInfos);
    }

    /**
     * A new adapter is built for each non-empty list. An empty or null list keeps the previous
     * adapter and its rows on screen.
     */
    private void setMarqueeDynamic(List<HotsaleBean.HotlistBean.OrderlistBean> orderlist){
        if(EmptyUtils.isNotEmpty(orderlist)){
            mDynamicAdapter = new HomeMarqueeAdapter<HotsaleBean.HotlistBean.OrderlistBean>(orderlist);
            mViewHolder.getHomeMarqueeDynamic().setAdapter(mDynamicAdapter);
            mViewHolder.getHomeMarqueeDynamic().start();
        }
    }

    private void setMarqueePraise(List<HotsaleBean.HotlistBean.CommentlistBean> commentlists){
        if(EmptyUtils.isNotEmpty(commentlists)){
            mPraiseAdapter = new HomeMarqueeAdapter<HotsaleBean.HotlistBean.CommentlistBean>(commentlists);
            mViewHolder.getHomeMarqueePraise().setAdapter(mPraiseAdapter);
            mViewHolder.getHomeMarqueePraise().start();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.home_hotsale_more://查看更多
                // The data here is null, while onItemClick posts the same tag carrying the clicked
                // category position.
                EventBus.getDefault().post(new MessageEvent("home_notice_shortcut",null));
                break;
            case R.id.home_photos://多图下单
                // This case and home_snapshot open the same activity, and both reuse the inherited
                // mIntent field.
                mIntent = new Intent(getActivity(), SnapshotOrdersActivity.class);
                startActivity(mIntent);
                break;
            case R.id.home_search://搜索
                mIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(mIntent);
                break;
            case R.id.home_snapshot://拍照购买
                mIntent = new Intent(getActivity(), SnapshotOrdersActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.getBanners();
        presenter.getClassify();
        presenter.getHotsales();
        // The refresh indicator is closed after 1000 ms, whether or not the three responses have
        // arrived by then.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.item_classify_root://分类
                EventBus.getDefault().post(new MessageEvent("home_notice_shortcut", position));
                break;
            case R.id.hotsale_root://单个热销商品
                // The position is resolved through the adapter, and the goods id is sent as a
                // string under key_gid.
                HotsaleBean.HotlistBean bean = mHotsaleAdapter.getCurrentItem(position);
                mIntent = new Intent(getActivity(), ProductDetailsActivity.class);
                mIntent.putExtra("key_gid", String.valueOf(bean.getGoods_id()));
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Taps are ignored until an ad list has been stored. The position indexes banners
        // directly, and the slides were built from that same list, so with ads A, B and C a tap on
        // slide 1 opens B's ad_link.
        if(banners != null){
            String link = banners.get(position).getAd_link();
            mIntent = new Intent(getActivity(), WebActivity.class);
            mIntent.putExtra("key_url", link);
            startActivity(mIntent);
        }
    }

    @Override
    public void setBanners(CommonResponse response) {
        // Only the status "success" parses the body, and any other status shows the response's msg
        // as a toast.
        switch (response.getStatus()){
            case "success":
                // The body is turned back into a JSON string with toString and parsed again into a
                // BannerBadyBean.
                BannerBadyBean bady = new Gson().fromJson(response.getBody().toString(), BannerBadyBean.class);
                // No ads leave the slides shown, and so the ads they were made from.
                if (EmptyUtils.isNotEmpty(bady.getAds())) {
                    banners = bady.getAds();
                }
                // Each ad gives its ad_name as the slide title and its ad_code as the image passed
                // to the banner's loader.
                List<String> titles = new ArrayList<>();
                List<String> images = new ArrayList<>();
                for (BannerBean bean : bady.getAds()){
                    titles.add(bean.getAd_name());
                    images.add(bean.getAd_code());
                }
                setBannerData(titles, images);
                break;
            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setClassify(Object classify) {
        // The cast is unchecked, so the presenter must pass a List of ClassifyInfo. A list of
        // other types only fails once the adapter reads its elements.
        List<ClassifyInfo> classifyInfos = (List<ClassifyInfo>) classify;
        setClassify(classifyInfos);
    }

    @Override
    public void setDynamic(CommonResponse response) {
        switch (response.getStatus()){
            case "success":
                break;
            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setHotsales(CommonResponse response) {
        switch (response.getStatus()){
            case "success":
                // A single parse feeds all three parts: orderlist goes to the dynamic marquee,
                // commentlist to the praise marquee and hotlist to the hot-sale grid.
                HotsaleBean bean = new Gson().fromJson(response.getBody().toString(), HotsaleBean.class);
                List<HotsaleBean.HotlistBean.OrderlistBean> orderlist = bean.getOrderlist();
                setMarqueeDynamic(orderlist);

                List<HotsaleBean.HotlistBean.CommentlistBean> commentlist = bean.getCommentlist();
                setMarqueePraise(commentlist);

                List<HotsaleBean.HotlistBean> hotlist = bean.getHotlist();
                mHotsaleAdapter.updata(hotlist);
                break;
            default:
                setError("api_message", response.getMsg());
                break;
        }
    }

    @Override
    public void setError(String tag, String error) {
        // Only two tags are handled. Server messages are toasted, throwable messages are only
        // logged, and any other tag is ignored.
        switch (tag){
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable："+error);
                break;
        }
    }

    @Override
    public void onEventBus(MessageEvent event) {
        super.onEventBus(event);
        switch (event.getTag()){
            case "lbs_location_result":
                // The data of this event is cast to a TencentLocation, and only its city name is
                // shown. Other event tags get no handling here beyond the base class.
                TencentLocation location = (TencentLocation) event.getData();
                mViewHolder.getHomeLocation().setText(location.getCity());
                break;
        }
    }
}
