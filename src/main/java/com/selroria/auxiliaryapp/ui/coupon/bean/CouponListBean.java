package com.selroria.auxiliaryapp.ui.coupon.bean;

import com.selroria.auxiliaryapp.entry.CouponBean;

import java.util.List;

/**
 * Body of coupon/lists as the coupon choice reads it.
 */
public class CouponListBean {

    /**
     * Stays null when the body has no lists.
     */
    private List<CouponBean> lists;

    public List<CouponBean> getLists() {
        return lists;
    }
}
