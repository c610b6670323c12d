package com.selroria.auxiliaryapp.ui.home.bean;

import java.util.List;

/**
 * The body of index/index: the hot-sale goods, the latest paid orders and the latest comments. The
 * order and comment types sit inside HotlistBean, where the home screen looks for them.
 */
public class HotsaleBean {

    /**
     * Each list stays null, not empty, when its field is missing from the body.
     */
    private List<HotlistBean> hotlist;
    private List<HotlistBean.OrderlistBean> orderlist;
    private List<HotlistBean.CommentlistBean> commentlist;

    public List<HotlistBean> getHotlist() {
        return hotlist;
    }

    public List<HotlistBean.OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public List<HotlistBean.CommentlistBean> getCommentlist() {
        return commentlist;
    }

    /**
     * One hot-sale goods.
     */
    public static class HotlistBean {

        /**
         * An int here but a String in ProductBean; the details screen takes it as text, through
         * String.valueOf.
         */
        private int goods_id;
        private String goods_name;
        private String original_img;
        /**
         * The price is text as sent.
         */
        private String shop_price;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        /**
         * A paid order: masked mobile, what was bought, and when (milliseconds).
         */
        public static class OrderlistBean {

            /**
             * Already masked when it arrives, and shown as it is.
             */
            private String mobile;
            private String title;
            /**
             * Already in milliseconds, so it goes to a Date without multiplying by 1000.
             */
            private long add_time;

            public String getMobile() {
                return mobile;
            }

            public String getTitle() {
                return title;
            }

            public long getAdd_time() {
                return add_time;
            }
        }

        /**
         * A comment: masked mobile, its text, and when (milliseconds).
         */
        public static class CommentlistBean {

            private String mobile;
            private String content;
            private long add_time;

            public String getMobile() {
                return mobile;
            }

            public String getContent() {
                return content;
            }

            public long getAdd_time() {
                return add_time;
            }
        }
    }
}
