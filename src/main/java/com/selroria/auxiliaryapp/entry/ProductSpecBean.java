package com.selroria.auxiliaryapp.entry;

/**
 * One spec of a goods, from spec_goods_price: its key and the name shown for it.
 */
public class ProductSpecBean {

    /**
     * key_id tells specs apart; key_name is only what the user sees.
     */
    private String key_id;
    private String key_name;

    public String getKey_id() {
        return key_id;
    }

    public String getKey_name() {
        return key_name;
    }
}
