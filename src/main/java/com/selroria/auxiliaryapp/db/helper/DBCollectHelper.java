package com.selroria.auxiliaryapp.db.helper;

import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.entry.CollectCookie;

import java.util.List;

import greendao.gen.CollectCookieDao;

/**
 * The collected goods in the local database.
 */
public class DBCollectHelper {

    /**
     * Taken when the helper is created, so ApplBase.onCreate must already have run.
     */
    private CollectCookieDao mDao = ApplBase.getAppl().getDaoSession().getCollectCookieDao();

    public List<CollectCookie> getCookie() {
        return mDao.loadAll();
    }

    public void insert(CollectCookie cookie) {
        mDao.insert(cookie);
    }

    /**
     * The stored row of this goods, or null when it is not collected.
     */
    public CollectCookie find(String goodsId) {
        // limit(1) keeps unique() from throwing when the same goods was stored more than once.
        return mDao.queryBuilder().where(CollectCookieDao.Properties.Goods_id.eq(goodsId)).limit(1).unique();
    }

    public void delete(CollectCookie cookie) {
        mDao.delete(cookie);
    }
}
