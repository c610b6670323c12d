/*
 * Maps CollectCookie rows to and from the COLLECT_COOKIE table for greenDAO: an auto-increment
 * long key followed by eight text columns. Properties, the CREATE TABLE statement, bindValues and
 * readEntity share one column order, so a column added or moved must change all four together.
 * Inserts go through bindValues, then updateKeyAfterInsert writes the new row id back into the
 * entity.
 */
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selroria.auxiliaryapp.entry.CollectCookie;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CollectCookie to the COLLECT_COOKIE table.
 */
public class CollectCookieDao extends AbstractDao<CollectCookie, Long> {
    public static final String TABLENAME = "COLLECT_COOKIE";

    /**
     * Each Property's ordinal is its column position in the table and in readEntity's cursor; the
     * last argument is the SQL column name used in queries.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Goods_id = new Property(1, String.class, "goods_id", false, "GOODS_ID");
        public static final Property Goods_name = new Property(2, String.class, "goods_name", false, "GOODS_NAME");
        public static final Property Goods_remark = new Property(3, String.class, "goods_remark", false, "GOODS_REMARK");
        public static final Property Shop_price = new Property(4, String.class, "shop_price", false, "SHOP_PRICE");
        public static final Property Original_img = new Property(5, String.class, "original_img", false, "ORIGINAL_IMG");
        public static final Property Extra1 = new Property(6, String.class, "extra1", false, "EXTRA1");
        public static final Property Extra2 = new Property(7, String.class, "extra2", false, "EXTRA2");
        public static final Property Extra3 = new Property(8, String.class, "extra3", false, "EXTRA3");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id gets a new row id that
        // is never reused; the other columns accept NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"COLLECT_COOKIE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"GOODS_ID\" TEXT, \"GOODS_NAME\" TEXT, \"GOODS_REMARK\" TEXT, \"SHOP_PRICE\" TEXT, \"ORIGINAL_IMG\" TEXT, \"EXTRA1\" TEXT, \"EXTRA2\" TEXT, \"EXTRA3\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_COOKIE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectCookie entity) {
        // The statement is reused, so clearing comes first: a null field then stays unbound and is
        // written as NULL rather than as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are one-based, one more than the Property ordinal; a null id leaves the
            // key to SQLite.
            stmt.bindLong(1, id);
        }
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(2, goods_id);
        }
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(3, goods_name);
        }
        String goods_remark = entity.getGoods_remark();
        if (goods_remark != null) {
            stmt.bindString(4, goods_remark);
        }
        String shop_price = entity.getShop_price();
        if (shop_price != null) {
            stmt.bindString(5, shop_price);
        }
        String original_img = entity.getOriginal_img();
        if (original_img != null) {
            stmt.bindString(6, original_img);
        }
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(7, extra1);
        }
        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(8, extra2);
        }
        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            stmt.bindString(9, extra3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectCookie entity) {
        // Wraps the plain SQLite statement so both bind paths share one implementation.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same code can read
        // rows from a query that puts other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectCookie readEntity(Cursor cursor, int offset) {
        // Constructor argument order must match the column order; each NULL column becomes a null
        // field.
        return new CollectCookie(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, CollectCookie entity, int offset) {
        // Refills an existing entity from the row by building a fresh one and copying every field,
        // so the caller keeps the same object.
        CollectCookie read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setGoods_id(read.getGoods_id());
        entity.setGoods_name(read.getGoods_name());
        entity.setGoods_remark(read.getGoods_remark());
        entity.setShop_price(read.getShop_price());
        entity.setOriginal_img(read.getOriginal_img());
        entity.setExtra1(read.getExtra1());
        entity.setExtra2(read.getExtra2());
        entity.setExtra3(read.getExtra3());
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectCookie entity, long rowId) {
        // Stores the row id SQLite assigned, e.g. 7 for the seventh insert into an empty table, so
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectCookie entity) {
        // A null entity, or one not yet inserted, yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public CollectCookieDao(DaoConfig config) {
        super(config);
    }

    public CollectCookieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
