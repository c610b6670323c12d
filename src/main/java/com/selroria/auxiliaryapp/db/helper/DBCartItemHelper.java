package com.selroria.auxiliaryapp.db.helper;

import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;

import java.util.List;

import greendao.gen.CartCookieDao;

/**
 * The cart rows in the local database.
 */
public class DBCartItemHelper {

    /**
     * Taken when the helper is created, so ApplBase.onCreate must already have run.
     */
    private CartCookieDao mDao = ApplBase.getAppl().getDaoSession().getCartCookieDao();

    public void insert(CartCookie cookie) {
        // Adds a new row; an existing row is changed through update.
        mDao.insert(cookie);
    }

    /**
     * Stores the row's changed fields, such as its quantity.
     */
    public void update(CartCookie cookie) {
        mDao.update(cookie);
    }

    /**
     * Removes the row with this id.
     */
    public void delete(long id) {
        mDao.deleteByKey(id);
    }

    public List<CartCookie> getCartItems() {
        return mDao.loadAll();
    }

    public long getCartItemSize() {
        // Counts in the database instead of loading every row.
        return mDao.count();
    }
}
