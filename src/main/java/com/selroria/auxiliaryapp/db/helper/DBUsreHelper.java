/*
 * Static access to the stored-user table, fetching the DAO from the application's session on each
 * call. getUserCookie returns the first row, or null when the table is empty, and sign-in checks
 * rely on that null.
 */
package com.selroria.auxiliaryapp.db.helper;

import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.entry.UserBean;

import java.util.List;

import greendao.gen.UserBeanDao;

/**
 * The stored user: at most one row, the one signed in.
 */
public class DBUsreHelper {

    private static UserBeanDao dao() {
        return ApplBase.getAppl().getDaoSession().getUserBeanDao();
    }

    public static UserBean getUserCookie() {
        List<UserBean> users = dao().loadAll();
        // If several rows exist, only the first one loaded is returned.
        return users.isEmpty() ? null : users.get(0);
    }

    public static void insert(UserBean user) {
        dao().insert(user);
    }

    public static void deleteAll() {
        dao().deleteAll();
    }
}
