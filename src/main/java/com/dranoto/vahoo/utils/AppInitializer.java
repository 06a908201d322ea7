package com.dranoto.vahoo.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.lib.BaseApplication;
import com.app.lib.util.ScreenAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Started first by the application: keeps the app context, sets the screen scale from the design
 * size and opens the databases bundled in assets.
 */
public class AppInitializer {
    /**
     * This stays null until init runs, and getInstance returns null before then.
     */
    private static AppInitializer instance;
    private final Context context;

    private AppInitializer(Context context) {
        this.context = context;
    }

    public static void init(BaseApplication application) {
        // The application is kept as the context, so the instance lives as long as the app.
        instance = new AppInitializer(application);
        // Every adaptView scales by these values, so they are set before any screen opens.
        ScreenAdapter.initScale(application, application.getDesignWidth(), application.getDesignHeight());
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Opens the database named name, copied from the asset of the same name on first use.
     */
    public SQLiteDatabase getDatabase(String name) {
        File file = context.getDatabasePath(name);
        // The asset is copied only when the file is missing, so an existing database is never
        // overwritten.
        if (!file.exists()) {
            // The databases directory may not exist yet on first use.
            file.getParentFile().mkdirs();
            try {
                InputStream in = context.getAssets().open(name);
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A partial copy is deleted, so the next call copies again instead of opening a
                // truncated file.
                file.delete();
                throw new RuntimeException(e);
            }
        }
        // A null cursor factory gives the default cursors.
        return SQLiteDatabase.openOrCreateDatabase(file, null);
    }
}
