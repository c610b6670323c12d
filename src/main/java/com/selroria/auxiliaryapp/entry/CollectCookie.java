/*
 * greenDAO entity for one collected goods: a local row copying the goods fields needed to list it
 * without the server. Every value except the id is stored as text, the price included.
 */
package com.selroria.auxiliaryapp.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A collected goods, kept in the local database.
 */
@Entity
public class CollectCookie {

    /**
     * A Long rather than a long, so a null id lets greenDAO assign the next autoincrement value on
     * insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * DBCollectHelper.find matches this column to tell whether a goods is already collected.
     */
    private String goods_id;
    private String goods_name;
    private String goods_remark;
    private String shop_price;
    private String original_img;
    private String extra1;
    private String extra2;
    private String extra3;

    public CollectCookie() {
    }

    /**
     * Parameters follow field order, id first; pass a null id for a new row so it is numbered on
     * insert.
     */
    public CollectCookie(Long id, String goods_id, String goods_name, String goods_remark, String shop_price, String original_img, String extra1, String extra2, String extra3) {
        this.id = id;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_remark = goods_remark;
        this.shop_price = shop_price;
        this.original_img = original_img;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    public Long getId() {
        return id;
    }

    /**
     * After insert, greenDAO writes the new key back to the entity through this setter.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }
}
