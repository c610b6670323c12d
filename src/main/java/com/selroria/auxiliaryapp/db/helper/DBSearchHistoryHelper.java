/*
 * Reads and writes search-history rows through the DAO of the application's shared session.
 * insertOrReplace overwrites a row that has the same primary key instead of adding a second one.
 * loadAll returns every row, unfiltered.
 */
package com.selroria.auxiliaryapp.db.helper;

import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.entry.SearchHistoryCookie;

import java.util.List;

import greendao.gen.SearchHistoryCookieDao;

/**
 * The searched words in the local database, each once.
 */
public class DBSearchHistoryHelper {

    /**
     * Field initializer runs at construction, so ApplBase.onCreate must already have created the
     * session.
     */
    private SearchHistoryCookieDao mDao = ApplBase.getAppl().getDaoSession().getSearchHistoryCookieDao();

    public void insertOrReplace(SearchHistoryCookie cookie) {
        mDao.insertOrReplace(cookie);
    }

    public List<SearchHistoryCookie> getCookie() {
        return mDao.loadAll();
    }
}
