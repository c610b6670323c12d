package com.selroria.auxiliaryapp.ui.order.bean;

import java.util.List;

/**
 * Body of order/lists: one page of orders.
 */
public class OrderListBean {

    /**
     * One page only. It is null, not empty, when the body has no lists key.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * One order. order_id is an int because it travels in int extras; money values are text.
     */
    public static class ListsBean {

        private int order_id;
        private String order_sn;
        /**
         * Money stays as text, exactly as the server sent it. Parse it before doing any
         * arithmetic.
         */
        private String order_amount;
        /**
         * 0 待付款, 1 待发货, 2 待收货, 3 待评价, 4 已完成, 5 退换货申请, 6 已取消, 7 退换货完成.
         */
        private int order_status;
        private String total_amount;
        private String shipping_price;
        /**
         * Deadline for paying, in milliseconds.
         */
        private long pay_time;
        /**
         * This is the same GoodsListBean as in the order details, so one goods row binder serves
         * both.
         */
        private List<GoodsListBean> goods_list;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getShipping_price() {
            return shipping_price;
        }

        public long getPay_time() {
            return pay_time;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }
    }
}
