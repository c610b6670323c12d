/*
 * Runs the main screen. It builds the bottom tab bar through the shared NavTabBar, sets a stored
 * user on the application if one exists, puts a cart-count badge on the cart tab and, once
 * permissions are granted, starts Tencent location updates. It also routes EventBus messages:
 * location fixes go out again as "lbs_location_result", "lbs_start_location" restarts updates, and
 * cart events refresh the badge or switch tabs and then post follow-up events after a delay. In
 * onCreate the view holder must exist before the tab bar is built and before bindData attaches the
 * badge to the cart tab.
 */
package com.selroria.auxiliaryapp.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;

import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.db.helper.DBCartItemHelper;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.ui.nav.NavTabBar;
import com.selroria.auxiliaryapp.ui.nav.callback.INavTabBarCallback;
import com.selroria.auxiliaryapp.widget.navigate.NavigateTabBar;
import com.selroria.tools.permission.PermissionUtil;
import com.selroria.tools.permission.callback.PermissionResultCallBack;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面，包含底部导航栏和按钮
 */
public class MainActivity extends CaptionActivity implements INavTabBarCallback, TencentLocationListener {

    /**
     * Tab positions, compared with holder.tabIndex and passed to setCurrentSelectedTab and
     * getViewHolderByIndex, so each value stands for the tab at that position in the bar.
     */
    private static final int PAGE_HOME = 0;
    private static final int PAGE_SERVICE = 1;
    private static final int PAGE_SHORTCUT = 2;
    private static final int PAGE_SHOPCART = 3;
    private static final int PAGE_PERSON = 4;
    private MainViewHolder mViewHolder;
    /**
     * Both stay null until the permission callback runs initLBS, which is why onDestroy and the
     * "lbs_start_location" case check for null first.
     */
    private TencentLocationManager mTencentLocationManager;
    private TencentLocationRequest mTencentLocationRequest;
    private DBCartItemHelper mDBCartItemHelper;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a transparent status bar and the content layout; getContentView below depends on
        // this having been built.
        getConfig().setStatusbarBgc(R.color.Transparent).setContentLayout(R.layout.activity_main).build();
        withTheme(R.drawable.shape_theme_home_header);
        // The holder has to exist before createNavBottomBar hands it to NavTabBar and before
        // setNavTabBadge looks up the cart tab through it.
        mViewHolder = new MainViewHolder(getContentView(this));
        createNavBottomBar(savedInstanceState);
        bindData();
        mDBCartItemHelper = new DBCartItemHelper();
    }

    @Override
    public void bindData() {
        super.bindData();
        // If no user is stored, the application's user info is left as it was.
        UserBean mUserBean = DBUsreHelper.getUserCookie();
        if (mUserBean != null) {
            ApplBase.getAppl().setUserInfo(mUserBean);
        }
        // 在购物车按钮上挂角标
        setNavTabBadge(PAGE_SHOPCART);
        // 初始化角标的显示
        refreshBadge();
        // Location starts only from the no-argument onPermissionGranted; the other three callbacks
        // are empty, so on those paths initLBS never runs and the manager stays null.
        PermissionUtil.getInstance().request(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted() {
                initLBS();
            }

            @Override
            public void onPermissionGranted(String... permissions) {

            }

            @Override
            public void onPermissionDenied(String... permissions) {

            }

            @Override
            public void onRationalShow(String... permissions) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared NavTabBar instance was built with this activity as its context and callback,
        // so it is destroyed along with the activity.
        NavTabBar.getInstance().destroy();
        if (mTencentLocationManager != null) {
            // Stops updates so this listener gets no more location callbacks once the activity is
            // gone.
            mTencentLocationManager.removeUpdates(this);
        }
    }

    // **************************************************************

    /**
     * 初始化LBS
     */
    private void initLBS() {
        mTencentLocationManager = TencentLocationManager.getInstance(this);
        // The interval works out to 60*60*24*60 = 5,184,000 ms, about 86 minutes between periodic
        // fixes.
        mTencentLocationRequest = TencentLocationRequest.create()
                .setRequestLevel(3) // 定位结果包含行政区划信息
                .setAllowGPS(true) // 允许使用GPS
                .setAllowCache(true) // 允许使用缓存
                .setInterval(60 * 60 * 24 * 60L) // 周期定位时，定位请求的时间间隔，单位ms
                .setAllowDirection(true); // 允许计算方向
        // Passing the main looper delivers onLocationChanged on the UI thread.
        mTencentLocationManager.requestLocationUpdates(mTencentLocationRequest, this, getMainLooper());
    }

    /**
     * 初始化底部导航栏
     *
     * @param savedInstanceState
     */
    private void createNavBottomBar(Bundle savedInstanceState) {
        // This activity is registered as the INavTabBarCallback, so tab selections come back to
        // onTabSelected.
        NavTabBar.getInstance().setContext(this).setSavedInstanceState(savedInstanceState).setMainViewHolder(mViewHolder).setCallback(this).build();
    }

    /**
     * 设置底部角标的显示
     *
     * @param tabIndex
     */
    private void setNavTabBadge(int tabIndex) {
        // Attaches the badge to the cart tab's parent view; bindData calls this before
        // refreshBadge sets the badge's contents.
        setBadge(mViewHolder.getMainNavBar().getViewHolderByIndex(tabIndex).tabParent);
    }

    private void refreshBadge() {
        // Counts the stored cart items and casts the count to int. With 3 items the badge reads
        // "3" on the solid background; with 0 it gets empty text and the transparent background,
        // so it can't be seen.
        int cartAmount = (int) new DBCartItemHelper().getCartItemSize();
        if (cartAmount > 0) {
            mBadge.setBadgeBackground(getResources().getDrawable(R.drawable.shape_tab_badge_bg)).setBadgeText(String.valueOf(cartAmount));
        } else {
            mBadge.setBadgeBackground(getResources().getDrawable(R.drawable.shape_tab_badge_bg_tra)).setBadgeText("");
        }
    }

    /**
     * 点击底部导航栏后的具体操作
     *
     * @param holder ViewHolder
     */
    @Override
    public void onTabSelected(NavigateTabBar.ViewHolder holder) {
        // Only the home and person tabs switch the header theme; the other tabs keep the last
        // theme applied, so going from person to cart leaves the person header showing.
        switch (holder.tabIndex) {
            case PAGE_HOME:
                // home 页面展示这一步，状态栏处理
                withTheme(R.drawable.shape_theme_home_header);
                break;
            case PAGE_PERSON:
                // person 页面展示这一步，状态栏处理
                withTheme(R.drawable.shape_theme_person_header);
                break;
            case PAGE_SHORTCUT:
                break;
            case PAGE_SERVICE:
                break;
            case PAGE_SHOPCART:
                break;
        }
    }

    @Override
    public void onEventBus(MessageEvent evet) {
        super.onEventBus(evet);
        // Dispatches on the event's tag string and ignores any tag not listed; the login and
        // logout tags are matched but do nothing.
        switch (evet.getTag()) {
            case "user_logined":

                break;
            case "user_logout":

                break;
            case "lbs_start_location":
                // 开始定位
                if (mTencentLocationManager != null) {
                    // Uses the request saved by initLBS again; if permissions never led to
                    // initLBS, the null check skips this.
                    mTencentLocationManager.requestLocationUpdates(mTencentLocationRequest, this, getMainLooper());
                }
                break;
            case "shop_cart":
                // After 200 ms the cart tab is selected, and "shop_cart_refresh" is posted from
                // the same runnable, so the refresh always follows the tab switch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewHolder.getMainNavBar().setCurrentSelectedTab(PAGE_SHOPCART);
                        EventBus.getDefault().post(new MessageEvent("shop_cart_refresh", null));
                    }
                }, 200);
                break;
            case "home_notice_shortcut":
                // Switches to the shortcut tab at once, then posts "home_notice_shortcut_tab" with
                // the same data twice, at 200 ms and at 1000 ms, so receivers get it twice. obj is
                // final so both runnables can capture it.
                mViewHolder.getMainNavBar().setCurrentSelectedTab(PAGE_SHORTCUT);
                final Object obj = evet.getData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("home_notice_shortcut_tab", obj));
                    }
                }, 200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("home_notice_shortcut_tab", obj));
                    }
                }, 1000);
                break;

            // These three tags all just recount the cart and redraw the badge.
            case "tell_navbar_cart_amount":
                refreshBadge();
                break;
            case "order_confirm_pay_success":
                refreshBadge();
                break;
            case "shopcart_product":
                refreshBadge();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms leaves the app. For example, a press at t and another at
        // t+1500 exits, while a press at t+2500 shows the toast again and resets the timer.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            shootToast("再按一次退出APP");
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    // **************************************************************

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only error code 0, a successful fix, is forwarded. AddAddressActivity reads the
        // TencentLocation from this event.
        if (i == 0) {
            EventBus.getDefault().post(new MessageEvent("lbs_location_result", tencentLocation));
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

}
