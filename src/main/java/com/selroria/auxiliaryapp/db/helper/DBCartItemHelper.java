package com.selroria.auxiliaryapp.db.helper;

import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;

import java.util.List;

import greendao.gen.CartCookieDao;

/**
 * The cart rows in the local database.
 */
public class DBCartItemHelper {

    private CartCookieDao mDao = ApplBase.getAppl().getDaoSession().getCartCookieDao();

    public void insert(CartCookie cookie) {
        mDao.insert(cookie);
    }

    public List<CartCookie> getCartItems() {
        return mDao.loadAll();
    }

    public long getCartItemSize() {
        return mDao.count();
    }
}
