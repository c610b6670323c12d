package com.selroria.auxiliaryapp.ui.cart.bean;

import java.util.List;

/**
 * One group of the cart list: a category and the cart rows in it. Two groups are equal when they
 * are of the same category, which CartAdapter relies on to make one group per category.
 */
public class CartItemBean {

    /**
     * The only field equals and hashCode look at.
     */
    private long cat_id;
    private String cat_name;
    /**
     * The group's check; it is set when all of its rows are checked.
     */
    private boolean selected;
    private List<CartCookie> cart_cookie;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<CartCookie> getCart_cookie() {
        return cart_cookie;
    }

    public void setCart_cookie(List<CartCookie> cart_cookie) {
        this.cart_cookie = cart_cookie;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CartItemBean)) {
            return false;
        }
        // Name, check and rows are ignored, so two groups with the same cat_id are equal even when
        // their contents differ.
        return cat_id == ((CartItemBean) o).cat_id;
    }

    @Override
    public int hashCode() {
        // The same value Long.hashCode gives. The high 32 bits are folded into the low ones, so a
        // cat_id of 5 hashes to 5.
        return (int) (cat_id ^ (cat_id >>> 32));
    }
}
