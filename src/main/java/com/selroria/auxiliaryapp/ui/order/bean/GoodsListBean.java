package com.selroria.auxiliaryapp.ui.order.bean;

/**
 * One goods line of an order, in the order list and the order details.
 */
public class GoodsListBean {

    /**
     * This is the quantity of the goods in the order. It is 0 when the JSON lacks the key.
     */
    private int goods_num;
    /**
     * The line's own cover; when empty, the goods' cover is shown.
     */
    private String original_img;
    /**
     * This is null when the JSON omits it, so check it before reading its cover.
     */
    private GoodsBean goods;

    public int getGoods_num() {
        return goods_num;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    /**
     * The goods of the line; only its cover is read.
     */
    public static class GoodsBean {

        private String original_img;

        public String getOriginal_img() {
            return original_img;
        }
    }
}
