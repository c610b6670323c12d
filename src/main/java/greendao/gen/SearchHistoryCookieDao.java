/*
 * Maps SearchHistoryCookie to a one-column table whose primary key is the keyword text itself, so
 * each keyword is stored at most once. Because the key is not a row id, inserts take no key back
 * from SQLite.
 */
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selroria.auxiliaryapp.entry.SearchHistoryCookie;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SearchHistoryCookie to the SEARCH_HISTORY_COOKIE table.
 */
public class SearchHistoryCookieDao extends AbstractDao<SearchHistoryCookie, String> {
    public static final String TABLENAME = "SEARCH_HISTORY_COOKIE";

    public static class Properties {
        public static final Property Keyword = new Property(0, String.class, "keyword", true, "KEYWORD");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // KEYWORD is NOT NULL and the primary key, so an entity with a null keyword cannot be
        // inserted. Inserting an existing keyword again fails unless insertOrReplace is used.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SEARCH_HISTORY_COOKIE\" (\"KEYWORD\" TEXT PRIMARY KEY NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_COOKIE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryCookie entity) {
        // If the keyword is null, the check below leaves the parameter cleared, which the NOT NULL
        // constraint then rejects.
        stmt.clearBindings();
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryCookie entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the keyword at offset as the key; a NULL cell, which the schema forbids, would
        // give null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchHistoryCookie readEntity(Cursor cursor, int offset) {
        return new SearchHistoryCookie(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryCookie entity, int offset) {
        // Copies the keyword from a freshly read entity into the given one, keeping the caller's
        // object.
        SearchHistoryCookie read = readEntity(cursor, offset);
        entity.setKeyword(read.getKeyword());
    }

    @Override
    protected final String updateKeyAfterInsert(SearchHistoryCookie entity, long rowId) {
        // Returns the keyword and ignores rowId, since the caller set the key before the insert.
        return entity.getKeyword();
    }

    @Override
    public String getKey(SearchHistoryCookie entity) {
        return entity != null ? entity.getKeyword() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public SearchHistoryCookieDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryCookieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
