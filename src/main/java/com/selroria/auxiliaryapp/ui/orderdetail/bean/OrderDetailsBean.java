/*
 * Receives an order's details as one ListsBean: receiver, goods lines of the shared GoodsListBean
 * type, status, money and times, all exposed through getters only. Nothing is converted or
 * validated here; amounts stay strings and add_time a raw long.
 */
package com.selroria.auxiliaryapp.ui.orderdetail.bean;

import com.selroria.auxiliaryapp.ui.order.bean.GoodsListBean;

import java.util.List;

/**
 * Body of order/info. Its lists is one order object, not an array.
 */
public class OrderDetailsBean {

    /**
     * Null when the body carries no lists object; getLists returns that null as it is.
     */
    private ListsBean lists;

    public ListsBean getLists() {
        return lists;
    }

    /**
     * The order: receiver, goods, status, money (as text), times in milliseconds.
     */
    public static class ListsBean {

        private String address;
        private String consignee;
        private String mobile;
        private List<GoodsListBean> goods_list;
        private int order_status;
        /**
         * Money fields are strings, so any sum or comparison needs parsing first.
         */
        private String total_amount;
        private String shipping_price;
        private String tax_money;
        /**
         * Empty when no invoice was asked for.
         */
        private String invoice_title;
        private String order_amount;
        private String order_sn;
        /**
         * A long rather than an int because millisecond times overflow int: even 3,000,000,000 ms
         * already exceeds Integer.MAX_VALUE of 2,147,483,647.
         */
        private long add_time;
        private String pay_name;
        private String admin_note;

        public String getAddress() {
            return address;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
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

        public String getTax_money() {
            return tax_money;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getAdmin_note() {
            return admin_note;
        }
    }
}
