/*
 * Registers the four DAO classes with one database at schema version 1 and opens sessions that
 * share their configurations. createAllTables and dropAllTables run each DAO's table statement,
 * and DevOpenHelper uses them to build the schema on first open.
 */
package greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the local database: creates the tables of every DAO and opens sessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, an existing table makes the CREATE fail, so onCreate runs it only on
     * a new database.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CartCookieDao.createTable(db, ifNotExists);
        CollectCookieDao.createTable(db, ifNotExists);
        SearchHistoryCookieDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CartCookieDao.dropTable(db, ifExists);
        CollectCookieDao.dropTable(db, ifExists);
        SearchHistoryCookieDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CartCookieDao.class);
        registerDaoClass(CollectCookieDao.class);
        registerDaoClass(SearchHistoryCookieDao.class);
        registerDaoClass(UserBeanDao.class);
    }

    /**
     * The Session identity scope caches entities by key, so loading the same row twice in one
     * session returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first use and drops and recreates them on a schema upgrade.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change drops every table and its rows before recreating the schema, so
            // no data carries over an upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
