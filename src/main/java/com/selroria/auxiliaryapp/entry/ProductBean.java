/*
 * Holds one goods as the server sends it, read through getters; spec_type, amount and
 * shortcutAmount also have setters, so they are the only fields code can change after the object
 * is built.
 */
package com.selroria.auxiliaryapp.entry;

import java.util.List;

/**
 * One goods, from goods_list of goods/list and goods of goods/info; shortcutAmount is the quantity
 * picked on the shortcut tab and is not in the JSON.
 */
public class ProductBean {

    private String goods_id;
    private String goods_name;
    private String goods_sn;
    private String goods_remark;
    private String goods_content;
    private String original_img;
    /**
     * The price stays text, as the server sends it, so code that totals prices has to parse it to
     * a number first.
     */
    private String shop_price;
    private long cat_id;
    private String cat_name;
    private int spec_type;
    private int amount;
    private int sale_num;
    /**
     * Each entry pairs a spec key with the name shown for it.
     */
    private List<ProductSpecBean> spec_goods_price;
    /**
     * Marked transient, so Java serialization skips it; it stays 0 until setShortcutAmount is
     * called.
     */
    private transient int shortcutAmount;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getShop_price() {
        return shop_price;
    }

    public long getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public int getSpec_type() {
        return spec_type;
    }

    public void setSpec_type(int spec_type) {
        this.spec_type = spec_type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getSale_num() {
        return sale_num;
    }

    public List<ProductSpecBean> getSpec_goods_price() {
        return spec_goods_price;
    }

    public int getShortcutAmount() {
        return shortcutAmount;
    }

    public void setShortcutAmount(int shortcutAmount) {
        this.shortcutAmount = shortcutAmount;
    }
}
