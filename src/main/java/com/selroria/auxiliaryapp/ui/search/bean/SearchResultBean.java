package com.selroria.auxiliaryapp.ui.search.bean;

import java.util.List;

/**
 * The whole answer of goods/search: its own status and msg, and a body that is a list of goods
 * rather than an object.
 */
public class SearchResultBean {

    /**
     * status is text here, unlike the int status of the map answers, so compare it as a string.
     */
    private String status;
    private String msg;
    private List<BodyBean> body;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    /**
     * One goods found; amount is the quantity picked for checkout, starting from the JSON value.
     */
    public static class BodyBean {

        private int goods_id;
        private String goods_name;
        private String goods_remark;
        private String original_img;
        private String shop_price;
        private int spec_type;
        /**
         * This field is mutable and left out of equals and hashCode, so changing the picked
         * quantity keeps the bean's identity.
         */
        private int amount;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_remark() {
            return goods_remark;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getSpec_type() {
            return spec_type;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        /**
         * The same goods, as SearchActivity picks them again after the list was reloaded.
         */
        @Override
        public boolean equals(Object o) {
            // Only goods_id counts, so a reloaded bean with a different amount still equals the
            // old one. Keep hashCode in step.
            return o instanceof BodyBean && ((BodyBean) o).goods_id == goods_id;
        }

        @Override
        public int hashCode() {
            return goods_id;
        }
    }
}
