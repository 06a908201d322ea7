/*
 * greenDAO mapping of searchHistory keywords to the two-column SEARCH_HISTORY table, with _id
 * first and KEYWORD second. createTable and dropTable manage the table, and bindValues writes an
 * entity's fields into a reused statement. The readEntity methods build or refill entities from a
 * cursor, and updateKeyAfterInsert stores the new row id back in the entity. All these methods
 * share one column order, so adding a column needs the same change in each.
 */
package com.dranoto.vahoo.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps searchHistory to SEARCH_HISTORY, keyed by the Long id in the "_id" column.
 */
public class searchHistoryDao extends AbstractDao<searchHistory, Long> {
    public static final String TABLENAME = "SEARCH_HISTORY";

    public static class Properties {
        /**
         * Ordinal 0 is the key. Ordinal n is read at offset + n and bound at index n + 1, so
         * Keyword is read at offset + 1 and bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
    }

    public searchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating the table when it already exists does nothing rather
        // than raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes the key the rowid. KEYWORD has no UNIQUE constraint, so
        // the same keyword can be stored in several rows.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HISTORY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'KEYWORD' TEXT);"); // 1: keyword
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HISTORY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, searchHistory entity) {
        // Clearing stops a null id or keyword from keeping the binding left by the previous
        // entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(searchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public searchHistory readEntity(Cursor cursor, int offset) {
        searchHistory entity = new searchHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // keyword
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, searchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(searchHistory entity, long rowId) {
        // This stores SQLite's assigned row id in the entity so later updates and deletes target
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
