/*
 * Holds the three lists a goods query can return (products, product categories and brands) as
 * public fields with matching getters and setters, so they can be filled and read directly.
 */
package com.selroria.auxiliaryapp.ui.shortcut.bean;

import com.selroria.auxiliaryapp.entry.BrandBean;
import com.selroria.auxiliaryapp.entry.ProductBean;
import com.selroria.auxiliaryapp.entry.ProductCatBean;

import java.util.List;

/**
 * Fields are reachable both directly and through the accessors, and both paths share the same list
 * references, since nothing here copies the lists.
 */
public class ShortcutResp {

    /**
     * 商品内容
     */
    public List<ProductBean> goods_list;

    /**
     * 商品分类
     */
    public List<ProductCatBean> goods_cat;

    /**
     * 商品品牌
     */
    public List<BrandBean> brand_list;

    public List<ProductBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ProductBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<ProductCatBean> getGoods_cat() {
        return goods_cat;
    }

    public void setGoods_cat(List<ProductCatBean> goods_cat) {
        this.goods_cat = goods_cat;
    }

    public List<BrandBean> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<BrandBean> brand_list) {
        this.brand_list = brand_list;
    }
}
