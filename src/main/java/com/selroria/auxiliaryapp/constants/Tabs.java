package com.selroria.auxiliaryapp.constants;

/**
 * Titles of the main navigation tabs, also used as their fragment tags.
 */
public class Tabs {
    /**
     * Each title must stay unique, since it also serves as the tab's fragment tag.
     */
    public static final String TAG_PAGE_HOME = "首页";
    public static final String TAG_PAGE_SERVICE = "服务";
    public static final String TAG_PAGE_SHORTCUT = "快捷下单";
    public static final String TAG_PAGE_SHOPCART = "购物车";
    public static final String TAG_PAGE_PERSON = "我的";
}
