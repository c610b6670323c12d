package com.selroria.auxiliaryapp.entry;

/**
 * One image of a goods, from the goods_images_list of goods/info.
 */
public class ProductImageBean {

    /**
     * The URL is kept exactly as sent; nothing here checks it.
     */
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
