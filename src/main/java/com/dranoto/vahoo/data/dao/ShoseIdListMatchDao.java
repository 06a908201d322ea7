/*
 * Maps ShoseIdListMatch objects to the SHOSE_ID_LIST_MATCH table, with the same five-column layout
 * as SHOSE_ID_LIST but as a separate table and class, so a change to one does not reach the other.
 * DaoMaster calls the static createTable and dropTable methods, and the greenDAO base class calls
 * the rest. bindValues writes an entity into a statement, readEntity and readKey read a cursor row
 * back, and updateKeyAfterInsert records the new row id. These rely on the column order fixed by
 * the Properties ordinals.
 */
package com.dranoto.vahoo.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ShoseIdListMatchDao extends AbstractDao<ShoseIdListMatch, Long> {
    public static final String TABLENAME = "SHOSE_ID_LIST_MATCH";

    /**
     * The ordinal is the column position. It is shifted by one for 1-based statement binding and
     * added to the cursor offset for reading, so FatherTagId, ordinal 2, binds at index 3 and
     * reads at offset + 2.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShoseId = new Property(1, String.class, "ShoseId", false, "SHOSE_ID");
        public final static Property FatherTagId = new Property(2, String.class, "FatherTagId", false, "FATHER_TAG_ID");
        public final static Property TagId = new Property(3, String.class, "TagId", false, "TAG_ID");
        public final static Property SortPosition = new Property(4, Integer.class, "SortPosition", false, "SORT_POSITION");
    }

    public ShoseIdListMatchDao(DaoConfig config) {
        super(config);
    }

    public ShoseIdListMatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id INTEGER PRIMARY KEY column is SQLite's row id, filled in automatically when an
        // insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'SHOSE_ID_LIST_MATCH' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SHOSE_ID' TEXT," + // 1: ShoseId
                "'FATHER_TAG_ID' TEXT," + // 2: FatherTagId
                "'TAG_ID' TEXT," + // 3: TagId
                "'SORT_POSITION' INTEGER);"); // 4: SortPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOSE_ID_LIST_MATCH'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ShoseIdListMatch entity) {
        // Without clearing, a field that is null in this entity but was set in the previous one
        // bound to this statement would keep the old value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving index 1 unbound for a new entity stores NULL, so SQLite assigns the next row id.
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
            stmt.bindLong(5, SortPosition);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ShoseIdListMatch entity) {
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
    public ShoseIdListMatch readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onwards so that this entity can be read from a cursor that
        // has other columns before its own; each NULL becomes a null field.
        ShoseIdListMatch entity = new ShoseIdListMatch(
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
    public void readEntity(Cursor cursor, ShoseIdListMatch entity, int offset) {
        // Refills an existing object in place, replacing every field, including any with a null
        // column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShoseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFatherTagId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTagId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortPosition(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShoseIdListMatch entity, long rowId) {
        // Writing the assigned rowId into the entity keeps its key in step with the stored row for
        // later updates or deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        
}
