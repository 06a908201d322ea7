/*
 * Owns the greenDAO schema of the local SQLite database. It creates and drops the four tables and
 * registers one DAO class per table, so that the base class holds a configuration for each. It
 * then hands out DaoSession objects built from those configurations. OpenHelper creates the tables
 * when Android first opens the database, and DevOpenHelper handles a version change by wiping and
 * recreating them.
 */
package com.dranoto.vahoo.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to both SQLiteOpenHelper and the base class. Raising it makes Android
     * call onUpgrade for a database stored at a lower version, which under DevOpenHelper deletes
     * the rows of all four tables.
     */
    public static final int SCHEMA_VERSION = 6;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this is harmless on a database that already has the tables; with
        // false, an existing table makes CREATE TABLE fail.
        UserInfoDao.createTable(db, ifNotExists);
        searchHistoryDao.createTable(db, ifNotExists);
        ShoseIdListDao.createTable(db, ifNotExists);
        ShoseIdListMatchDao.createTable(db, ifNotExists);
    }
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserInfoDao.dropTable(db, ifExists);
        searchHistoryDao.dropTable(db, ifExists);
        ShoseIdListDao.dropTable(db, ifExists);
        ShoseIdListMatchDao.dropTable(db, ifExists);
    }
    /**
     * onUpgrade stays abstract here, so each concrete subclass must decide how to handle a schema
     * version change.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing on a table that was never created; onCreate
            // then rebuilds the tables, empty, at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap. DaoSession looks up exactly
        // these four classes, so a class added here must also be added there.
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(searchHistoryDao.class);
        registerDaoClass(ShoseIdListDao.class);
        registerDaoClass(ShoseIdListMatchDao.class);
    }
    @Override
    public DaoSession newSession() {
        // The default Session identity scope means that loading the same key twice within one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
