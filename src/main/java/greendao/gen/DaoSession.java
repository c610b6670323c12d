/*
 * Holds one DAO per entity for one session. Each DAO is built from a copy of the master's
 * configuration with its own identity scope. All four are registered so the session's generic
 * calls find the right DAO by entity class.
 */
package greendao.gen;

import com.selroria.auxiliaryapp.entry.CollectCookie;
import com.selroria.auxiliaryapp.entry.SearchHistoryCookie;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One DAO per entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final CartCookieDao cartCookieDao;
    private final CollectCookieDao collectCookieDao;
    private final SearchHistoryCookieDao searchHistoryCookieDao;
    private final UserBeanDao userBeanDao;

    /**
     * daoConfigMap must hold a configuration for all four DAO classes, as DaoMaster registers
     * them; otherwise the clone in config fails on the missing entry.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        cartCookieDao = new CartCookieDao(config(daoConfigMap, CartCookieDao.class, type), this);
        collectCookieDao = new CollectCookieDao(config(daoConfigMap, CollectCookieDao.class, type), this);
        searchHistoryCookieDao = new SearchHistoryCookieDao(config(daoConfigMap, SearchHistoryCookieDao.class, type), this);
        userBeanDao = new UserBeanDao(config(daoConfigMap, UserBeanDao.class, type), this);
        // Registering by entity class lets insert, load and delete on the session route each
        // entity to its DAO.
        registerDao(CartCookie.class, cartCookieDao);
        registerDao(CollectCookie.class, collectCookieDao);
        registerDao(SearchHistoryCookie.class, searchHistoryCookieDao);
        registerDao(UserBean.class, userBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // Cloning keeps this session's identity scope separate, so two sessions of the same master
        // never share cached entities.
        DaoConfig config = map.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    public CartCookieDao getCartCookieDao() {
        return cartCookieDao;
    }

    public CollectCookieDao getCollectCookieDao() {
        return collectCookieDao;
    }

    public SearchHistoryCookieDao getSearchHistoryCookieDao() {
        return searchHistoryCookieDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }
}
