/*
 * Groups the goods record with its image, attribute and spec-price lists as they arrive in the
 * detail answer. It only exposes them through getters and checks nothing, so any of the four stays
 * null when the answer lacks that key.
 */
package com.selroria.auxiliaryapp.ui.product.bean;

import com.selroria.auxiliaryapp.entry.ProductAttrBean;
import com.selroria.auxiliaryapp.entry.ProductBean;
import com.selroria.auxiliaryapp.entry.ProductImageBean;
import com.selroria.auxiliaryapp.entry.ProductSpecBean;

import java.util.List;

/**
 * The body of goods/info: the goods with its images, attributes and specs.
 */
public class ProductDetailsBean {

    private ProductBean goods;
    private List<ProductImageBean> goods_images_list;
    private List<ProductAttrBean> goods_attr_list;
    private List<ProductSpecBean> spec_goods_price;

    public ProductBean getGoods() {
        return goods;
    }

    public List<ProductImageBean> getGoods_images_list() {
        return goods_images_list;
    }

    public List<ProductAttrBean> getGoods_attr_list() {
        return goods_attr_list;
    }

    public List<ProductSpecBean> getSpec_goods_price() {
        return spec_goods_price;
    }
}
