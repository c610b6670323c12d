package com.selroria.auxiliaryapp.db.helper;

import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.entry.CollectCookie;

import java.util.List;

import greendao.gen.CollectCookieDao;

/**
 * The collected goods in the local database.
 */
public class DBCollectHelper {

    private CollectCookieDao mDao = ApplBase.getAppl().getDaoSession().getCollectCookieDao();

    public List<CollectCookie> getCookie() {
        return mDao.loadAll();
    }

    public void insert(CollectCookie cookie) {
        mDao.insert(cookie);
    }

    public void delete(CollectCookie cookie) {
        mDao.delete(cookie);
    }
}
