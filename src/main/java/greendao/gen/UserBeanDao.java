/*
 * Maps UserBean to the USER_BEAN table: an auto-increment long key, five text columns, two int
 * counts and a boolean flag. The object fields may be null, but the int and boolean fields are
 * primitives and are always written, which the NOT NULL columns require. Properties, the table
 * statement, bindValues and readEntity share one column order and must change together.
 */
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selroria.auxiliaryapp.entry.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps UserBean to the USER_BEAN table.
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {
    public static final String TABLENAME = "USER_BEAN";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Uid = new Property(1, String.class, "uid", false, "UID");
        public static final Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public static final Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public static final Property Head_pic = new Property(4, String.class, "head_pic", false, "HEAD_PIC");
        public static final Property Balance = new Property(5, String.class, "balance", false, "BALANCE");
        /**
         * These primitive types are why their columns are NOT NULL in the table below; changing a
         * Property type means the statement and the bind and read code must follow.
         */
        public static final Property CouponNum = new Property(6, int.class, "couponNum", false, "COUPON_NUM");
        public static final Property PayNum = new Property(7, int.class, "payNum", false, "PAY_NUM");
        public static final Property IsBind = new Property(8, boolean.class, "isBind", false, "IS_BIND");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IS_BIND is kept as an INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"UID\" TEXT, \"TOKEN\" TEXT, \"MOBILE\" TEXT, \"HEAD_PIC\" TEXT, \"BALANCE\" TEXT, \"COUPON_NUM\" INTEGER NOT NULL, \"PAY_NUM\" INTEGER NOT NULL, \"IS_BIND\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing first stops a null text field from keeping the previous entity's bound value on
        // a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
        String head_pic = entity.getHead_pic();
        if (head_pic != null) {
            stmt.bindString(5, head_pic);
        }
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(6, balance);
        }
        // Counts are bound without a null check because primitives always have a value; e.g. a
        // couponNum of 3 binds 3 to parameter 7.
        stmt.bindLong(7, entity.getCouponNum());
        stmt.bindLong(8, entity.getPayNum());
        // true is stored as 1 and false as 0.
        stmt.bindLong(9, entity.getIsBind() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // The last argument turns the stored flag back into a boolean: any non-zero value reads as
        // true, so 1 gives true and 0 false. The two counts use getInt with no null check, which
        // the NOT NULL columns allow.
        return new UserBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getShort(offset + 8) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Builds a fresh entity and copies each field into the given one, so the caller's object
        // is refilled in place.
        UserBean read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setUid(read.getUid());
        entity.setToken(read.getToken());
        entity.setMobile(read.getMobile());
        entity.setHead_pic(read.getHead_pic());
        entity.setBalance(read.getBalance());
        entity.setCouponNum(read.getCouponNum());
        entity.setPayNum(read.getPayNum());
        entity.setIsBind(read.getIsBind());
    }

    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // Writes the SQLite row id back as the key, so the entity can be updated or deleted by id
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserBean entity) {
        // Null for a null entity, or for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
