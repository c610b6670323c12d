/*
 * Defines string constants that name events passed around the app: changes in voucher, collect and
 * cart counts, cart and favourite actions, home shortcuts, login and logout, payment results,
 * order data changes, and location requests and results. A sender and a receiver must use the same
 * constant for an event to match. Because these are compile-time constants, they can serve as
 * switch case labels.
 */
package com.selroria.auxiliaryapp.eventbus;

/**
 * Holds only static final String fields and no instance state. Every value is a distinct lowercase
 * string. A new key needs a value not already in use, or code that matches on the string would
 * treat the two events as one.
 */
public class EventBusTips {

    //-------------------------------------电子券数量改变-----------------------------------------------
    public static final String VOUCHER_COUNT_CHANGED = "voucher_count_changed";

    //-------------------------------------收藏数量改变-----------------------------------------------
    public static final String COLLECT_COUNT_CHANGED = "collect_count_changed";

    //-------------------------------------通知购物车刷新数量-----------------------------------------------
    public static final String TELL_NAVBAR_CART_AMOUNT = "tell_navbar_cart_amount";

    //--------------------------------------添加到购物车------------------------------------------------
    public static final String SHOPCART_PRODUCT = "shopcart_product";

    //----------------------------------------喜欢商品---------------------------------------------------
    public static final String COLLECT_PRODUCT = "collect_product";

    //----------------------------------------购物车/去购物-------------------------------------------------
    public static final String SHOP_CART = "shop_cart";
    /**
     * Sits in the same group as SHOP_CART but has its own value, so it marks a separate event.
     */
    public static final String SHOP_CART_REFRESH = "shop_cart_refresh";

    //----------------------------------------首页快捷入口-------------------------------------------------
    public static final String HOME_NOTICE_SHORTCUT = "home_notice_shortcut";

    //---------------------------------------用户登陆------------------------------------------------------
    public static final String USER_LOGINED = "user_logined";

    //-------------------------------------退出登录---------------------------------------------------------
    public static final String USER_LOGOUT = "user_logout";

    //-----------------------------------------支付成功-------------------------------------------------------
    public static final String ORDER_CONFIRM_PAY_SUCCESS = "order_confirm_pay_success";

    //-------------------------------------支付失败-----------------------------------------------------------
    public static final String ORDER_CONFIRM_PAY_ERROR = "order_confirm_pay_error";

    //------------------------------------订单管理数据改变----------------------------------------------------
    public static final String ORDER_MANAGER_DATA_CHANGED = "order_manager_data_changed";

    //------------------------------------LBS地址提交-------------------------------------------------------
    public static final String LBS_LOACTION_ADDRESS = "lbs_location_address";

    //-----------------------------------LBS定位开始-----------------------------------------------------------
    public static final String LBS_START_LOACTION = "lbs_start_location";

    //-----------------------------------LBS定位结果-----------------------------------------------------------
    public static final String LBS_LOACTION_SRESULT = "lbs_location_result";

    //-----------------------------------首页快捷入口（标签页）-------------------------------------------------------
    public static final String HOME_NOTICE_SHORTCUT_TAB = "home_notice_shortcut_tab";

}
