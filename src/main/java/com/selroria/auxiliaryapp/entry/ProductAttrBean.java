package com.selroria.auxiliaryapp.entry;

/**
 * One attribute of a goods (name and value), from the goods_attr_list of goods/info.
 */
public class ProductAttrBean {

    /**
     * No setters: both fields are filled from the JSON.
     */
    private String attr_name;
    private String attr_value;

    public String getAttr_name() {
        return attr_name;
    }

    public String getAttr_value() {
        return attr_value;
    }
}
