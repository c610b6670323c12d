package com.selroria.auxiliaryapp.ui.voucher.bean;

import com.selroria.auxiliaryapp.entry.CouponBean;

import java.util.List;

/**
 * Body of coupon/lists as the voucher tabs read it.
 */
public class VoucherBean {

    /**
     * Stays null unless the body fills it in, so check it before iterating.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * A voucher: the same fields as a coupon (id, money, name, condition, use_end_time).
     */
    public static class ListsBean extends CouponBean {
    }
}
