/*
 * Builds a greenDAO session over a writable SQLite database. get() passes the application context
 * and the configured database name to openSession, which opens the file through UpgradeOpenHelper
 * and wraps it in a DaoMaster. Each get() call creates a new helper, database handle and session;
 * nothing here caches them.
 */
package com.dranoto.vahoo.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dranoto.vahoo.data.dao.DaoMaster;
import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.data.share.AppConstants;
import com.dranoto.vahoo.di.module.AppModule;

import dagger.internal.Factory;

/**
 * Opens the app's greenDAO session; as DataComponentImpl's factory it opens AppConstants.dbName
 * in the AppModule's application.
 */
public class DaoSessionFactory implements Factory<DaoSession> {

    private final AppModule module;

    public DaoSessionFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<DaoSession> create(AppModule module) {
        return new DaoSessionFactory(module);
    }

    @Override
    public DaoSession get() {
        return openSession(module.provideApplication(), AppConstants.dbName);
    }

    public DaoSession openSession(Context context, String dbName) {
        UpgradeOpenHelper helper = new UpgradeOpenHelper(context, dbName, null);
        // Opening for writing creates the schema on first use, and it calls onUpgrade when the
        // stored schema version is older than the current one.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public static class UpgradeOpenHelper extends DaoMaster.OpenHelper {

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
