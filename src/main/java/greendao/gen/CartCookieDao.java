/*
 * Maps CartCookie entities to the CART_COOKIE SQLite table for greenDAO, covering table creation,
 * statement binding and cursor reading. Each Property ordinal is the column position in
 * createTable, the bind index is that ordinal plus one, and reads use offset plus the ordinal, so
 * the three must change together. An insert with a null id leaves "_id" unbound, SQLite assigns
 * it, and updateKeyAfterInsert copies the new row id back into the entity.
 */
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CartCookieDao extends AbstractDao<CartCookie, Long> {
    public static final String TABLENAME = "CART_COOKIE";

    /**
     * The fields are listed out of order; the first constructor argument is the ordinal, which
     * must equal the column position in createTable and in the bind and read code, e.g. Price is
     * ordinal 7, bound at index 8 and read at offset + 7.
     */
    public static class Properties {
        public static final Property Cat_id = new Property(9, long.class, "cat_id", false, "CAT_ID");
        public static final Property Cat_name = new Property(10, String.class, "cat_name", false, "CAT_NAME");
        public static final Property Extra1 = new Property(12, String.class, "extra1", false, "EXTRA1");
        public static final Property Extra2 = new Property(13, String.class, "extra2", false, "EXTRA2");
        public static final Property Extra3 = new Property(14, String.class, "extra3", false, "EXTRA3");
        public static final Property Goods_content = new Property(5, String.class, "goods_content", false, "GOODS_CONTENT");
        public static final Property Goods_id = new Property(1, Integer.class, "goods_id", false, "GOODS_ID");
        public static final Property Goods_name = new Property(2, String.class, "goods_name", false, "GOODS_NAME");
        public static final Property Goods_remark = new Property(4, String.class, "goods_remark", false, "GOODS_REMARK");
        public static final Property Goods_sn = new Property(3, String.class, "goods_sn", false, "GOODS_SN");
        /**
         * The only primary-key property; its column is named "_id" rather than "ID".
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive boolean stored as an INTEGER NOT NULL column holding 1 or 0.
         */
        public static final Property IsChecked = new Property(11, Boolean.TYPE, "isChecked", false, "IS_CHECKED");
        public static final Property Original_img = new Property(6, String.class, "original_img", false, "ORIGINAL_IMG");
        public static final Property Price = new Property(7, String.class, "price", false, "PRICE");
        public static final Property Quantity = new Property(8, Integer.TYPE, "quantity", false, "QUANTITY");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // QUANTITY, CAT_ID and IS_CHECKED are NOT NULL because they back primitive fields that are
        // always bound; the other columns allow NULL, which nullable fields produce by staying
        // unbound.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CART_COOKIE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"GOODS_ID\" INTEGER,\"GOODS_NAME\" TEXT,\"GOODS_SN\" TEXT,\"GOODS_REMARK\" TEXT,\"GOODS_CONTENT\" TEXT,\"ORIGINAL_IMG\" TEXT,\"PRICE\" TEXT,\"QUANTITY\" INTEGER NOT NULL ,\"CAT_ID\" INTEGER NOT NULL ,\"CAT_NAME\" TEXT,\"IS_CHECKED\" INTEGER NOT NULL ,\"EXTRA1\" TEXT,\"EXTRA2\" TEXT,\"EXTRA3\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        db.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"CART_COOKIE\"").toString());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartCookie entity) {
        // Statements are reused across entities, so without this a null field would keep the
        // previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so on insert the AUTOINCREMENT column generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(2, goods_id);
        }
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(3, goods_name);
        }
        String goods_sn = entity.getGoods_sn();
        if (goods_sn != null) {
            stmt.bindString(4, goods_sn);
        }
        String goods_remark = entity.getGoods_remark();
        if (goods_remark != null) {
            stmt.bindString(5, goods_remark);
        }
        String goods_content = entity.getGoods_content();
        if (goods_content != null) {
            stmt.bindString(6, goods_content);
        }
        String original_img = entity.getOriginal_img();
        if (original_img != null) {
            stmt.bindString(7, original_img);
        }
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
        // Primitive fields are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(9, entity.getQuantity());
        stmt.bindLong(10, entity.getCat_id());
        String cat_name = entity.getCat_name();
        if (cat_name != null) {
            stmt.bindString(11, cat_name);
        }
        // Encodes the boolean as 1 or 0; readEntity decodes it with getShort != 0.
        stmt.bindLong(12, entity.getIsChecked() ? 1 : 0);
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(13, extra1);
        }
        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(14, extra2);
        }
        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            stmt.bindString(15, extra3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CartCookie entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(2, goods_id);
        }
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(3, goods_name);
        }
        String goods_sn = entity.getGoods_sn();
        if (goods_sn != null) {
            stmt.bindString(4, goods_sn);
        }
        String goods_remark = entity.getGoods_remark();
        if (goods_remark != null) {
            stmt.bindString(5, goods_remark);
        }
        String goods_content = entity.getGoods_content();
        if (goods_content != null) {
            stmt.bindString(6, goods_content);
        }
        String original_img = entity.getOriginal_img();
        if (original_img != null) {
            stmt.bindString(7, original_img);
        }
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
        stmt.bindLong(9, entity.getQuantity());
        stmt.bindLong(10, entity.getCat_id());
        String cat_name = entity.getCat_name();
        if (cat_name != null) {
            stmt.bindString(11, cat_name);
        }
        stmt.bindLong(12, entity.getIsChecked() ? 1 : 0);
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(13, extra1);
        }
        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(14, extra2);
        }
        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            stmt.bindString(15, extra3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the index of this entity's first column in the row, so "_id" is read at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CartCookie readEntity(Cursor cursor, int offset) {
        // Arguments follow the CartCookie constructor order, which matches the ordinals; columns
        // 8, 9 and 11 are read without an isNull check because their columns are NOT NULL.
        CartCookie entity = new CartCookie(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), cursor.getInt(offset + 8), cursor.getLong(offset + 9), cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), cursor.getShort(offset + 11) != 0, cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CartCookie entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column mapping
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoods_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGoods_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_sn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoods_remark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoods_content(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOriginal_img(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQuantity(cursor.getInt(offset + 8));
        entity.setCat_id(cursor.getLong(offset + 9));
        entity.setCat_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsChecked(cursor.getShort(offset + 11) != 0);
        entity.setExtra1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtra2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtra3(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(CartCookie entity, long rowId) {
        // Stores the id that SQLite assigned so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CartCookie entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh existing entities in place.
        return true;
    }

    public CartCookieDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session form lets the DAO take part in the session's shared work.
     */
    public CartCookieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
