package com.selroria.auxiliaryapp.entry;

import com.google.gson.JsonObject;

/**
 * Answer of order/payment: the pay type the server settled on and, for weixin and alipay, the pay
 * order to hand to the SDK. The pay order is kept as JSON, so its toString() parses again into a
 * PayorderBean.
 */
public class OrderPaymentBean {

    private String pay_type;
    /**
     * Kept as JSON because its shape depends on the pay type; only weixin and alipay answers are
     * parsed into a PayorderBean.
     */
    private JsonObject payorder;

    /**
     * One of "weixin", "alipay", "wallet", "blanknote" or "cod".
     */
    public String getPay_type() {
        // Compared as exact strings.
        return pay_type;
    }

    public JsonObject getPayorder() {
        return payorder;
    }

    @Override
    public String toString() {
        return "OrderPaymentBean{" +
                "pay_type='" + pay_type + '\'' +
                ", payorder=" + payorder +
                '}';
    }
}
