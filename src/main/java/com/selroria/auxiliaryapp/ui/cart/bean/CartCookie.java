/*
 * Holds one cart row as a greenDAO entity: the goods it came from, its price and quantity, its
 * category, whether it is checked, and three free text slots. The cart screen groups rows by
 * cat_id, adds up quantity times the parsed price of the checked rows, saves each quantity change
 * back to the database, and turns the goods id, quantity and extra1 of the checked rows into an
 * order.
 */
package com.selroria.auxiliaryapp.ui.cart.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A cart row, kept in the local database; extra1 holds the chosen spec.
 */
@Entity
public class CartCookie {

    /**
     * A Long rather than a long, so a new row can carry null and get its key from the database on
     * insert; the cart deletes rows by this id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A boxed Integer; the cart turns it into text with String.valueOf, which gives the text
     * "null" if it was never set.
     */
    private Integer goods_id;
    private String goods_name;
    private String goods_sn;
    private String goods_remark;
    private String goods_content;
    private String original_img;
    /**
     * Price is text; the cart total parses it with Double.parseDouble, so it must hold a number: a
     * row priced "12.50" with quantity 2 adds 25.0.
     */
    private String price;
    /**
     * Units of this row; checkout sends this number as the amount ordered.
     */
    private int quantity;
    private long cat_id;
    private String cat_name;
    /**
     * A database column like the others, so the check is stored with the row whenever the row is
     * saved.
     */
    private boolean isChecked;
    /**
     * Checkout passes this into the order form together with the goods id and the quantity.
     */
    private String extra1;
    private String extra2;
    private String extra3;

    public CartCookie() {
    }

    public CartCookie(Long id, Integer goods_id, String goods_name, String goods_sn, String goods_remark, String goods_content, String original_img, String price, int quantity, long cat_id, String cat_name, boolean isChecked, String extra1, String extra2, String extra3) {
        this.id = id;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_sn = goods_sn;
        this.goods_remark = goods_remark;
        this.goods_content = goods_content;
        this.original_img = original_img;
        this.price = price;
        this.quantity = quantity;
        this.cat_id = cat_id;
        this.cat_name = cat_name;
        this.isChecked = isChecked;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public void setGoods_content(String goods_content) {
        this.goods_content = goods_content;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getCat_id() {
        return cat_id;
    }

    public void setCat_id(long cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }
}
