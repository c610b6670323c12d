package com.selroria.auxiliaryapp.entry;

import com.google.gson.annotations.SerializedName;

/**
 * The pay order of order/payment. For WeChat it holds the pay request parameters; for Alipay the
 * signed order string is in orderinfo.
 */
public class PayorderBean {

    /**
     * appid through sign are the WeChat pay request fields; for Alipay only orderinfo is used.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Seconds as the server sends them, a number or a string.
     */
    private String timestamp;
    /**
     * "package" is a Java keyword, so the field takes another name and is mapped back to the JSON
     * key.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String orderinfo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    /**
     * A String field lets Gson accept the JSON number as well as a string.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The signed Alipay order string; null for WeChat.
     */
    public String getOrderinfo() {
        return orderinfo;
    }

    @Override
    public String toString() {
        return "PayorderBean{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageX='" + packageX + '\'' +
                ", sign='" + sign + '\'' +
                ", orderinfo='" + orderinfo + '\'' +
                '}';
    }
}
