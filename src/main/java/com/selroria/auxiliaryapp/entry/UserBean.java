/*
 * Holds the signed-in user's session and account figures as a greenDAO entity, with a full
 * constructor that sets every field and setters to change them one by one.
 */
package com.selroria.auxiliaryapp.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user as the server sends it, also kept in the local database.
 */
@Entity
public class UserBean {

    /**
     * A boxed Long so it can be null before the row is first saved; greenDAO then assigns the next
     * key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String uid;
    private String token;
    private String mobile;
    private String head_pic;
    /**
     * Balance is text, not a number, so parse it before any arithmetic.
     */
    private String balance;
    private int couponNum;
    private int payNum;
    private boolean isBind;

    public UserBean() {
    }

    /**
     * Arguments come in field order; passing null as id leaves the key for the database to fill.
     */
    public UserBean(Long id, String uid, String token, String mobile, String head_pic, String balance, int couponNum, int payNum, boolean isBind) {
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.mobile = mobile;
        this.head_pic = head_pic;
        this.balance = balance;
        this.couponNum = couponNum;
        this.payNum = payNum;
        this.isBind = isBind;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getBalance() {
        return balance;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getPayNum() {
        return payNum;
    }

    /**
     * Named getIsBind rather than isIsBind; on an object built empty the flag is false until
     * setIsBind is called.
     */
    public boolean getIsBind() {
        return isBind;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }
}
