/*
 * Maps ShoseIdList objects to the SHOSE_ID_LIST table. DaoMaster calls the static createTable and
 * dropTable methods, and the AbstractDao base class calls the instance methods. bindValues fills
 * an insert or update statement from an entity, readEntity and readKey turn a cursor row back into
 * an entity or its key, and updateKeyAfterInsert stores the new row id in the entity. The binding
 * and reading methods share one column order, given by the ordinals in Properties.
 */
package com.dranoto.vahoo.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ShoseIdListDao extends AbstractDao<ShoseIdList, Long> {
    public static final String TABLENAME = "SHOSE_ID_LIST";

    /**
     * A Property's ordinal is its column position. bindValues uses ordinal plus one as the 1-based
     * statement index, and readEntity reads offset plus ordinal. For example, SortPosition with
     * ordinal 4 binds at index 5 and reads at offset + 4.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShoseId = new Property(1, String.class, "ShoseId", false, "SHOSE_ID");
        public final static Property FatherTagId = new Property(2, String.class, "FatherTagId", false, "FATHER_TAG_ID");
        public final static Property TagId = new Property(3, String.class, "TagId", false, "TAG_ID");
        public final static Property SortPosition = new Property(4, Integer.class, "SortPosition", false, "SORT_POSITION");
    }

    public ShoseIdListDao(DaoConfig config) {
        super(config);
    }

    public ShoseIdListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An _id declared INTEGER PRIMARY KEY is SQLite's row id, so an insert without an id
        // receives the next free one.
        db.execSQL("CREATE TABLE " + constraint + "'SHOSE_ID_LIST' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SHOSE_ID' TEXT," + // 1: ShoseId
                "'FATHER_TAG_ID' TEXT," + // 2: FatherTagId
                "'TAG_ID' TEXT," + // 3: TagId
                "'SORT_POSITION' INTEGER);"); // 4: SortPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOSE_ID_LIST'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ShoseIdList entity) {
        // Clearing first matters when a statement is reused: a null field is skipped below, and
        // without this it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // An entity with no id leaves index 1 unbound, so the insert stores NULL and SQLite picks
        // the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ShoseId = entity.getShoseId();
        if (ShoseId != null) {
            stmt.bindString(2, ShoseId);
        }

        String FatherTagId = entity.getFatherTagId();
        if (FatherTagId != null) {
            stmt.bindString(3, FatherTagId);
        }
 
        String TagId = entity.getTagId();
        if (TagId != null) {
            stmt.bindString(4, TagId);
        }
 
        Integer SortPosition = entity.getSortPosition();
        if (SortPosition != null) {
            // The Integer widens to long because SQLiteStatement has only a long binder for
            // integers.
            stmt.bindLong(5, SortPosition);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ShoseIdList entity) {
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
    public ShoseIdList readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is non-zero when a
        // query selects other columns ahead of them; a NULL column becomes a null field.
        ShoseIdList entity = new ShoseIdList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ShoseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FatherTagId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TagId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // SortPosition
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShoseIdList entity, int offset) {
        // Overwrites every field of an existing object from the row rather than building a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShoseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFatherTagId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTagId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortPosition(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShoseIdList entity, long rowId) {
        // rowId is the value SQLite assigned; keeping it lets later updates and deletes find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        
}
