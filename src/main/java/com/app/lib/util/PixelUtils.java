package com.app.lib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;

/**
 * Pixel rounding and conversion, package info, the storage path and the stored token.
 */
public class PixelUtils {

    /**
     * Rounds a scaled size to whole pixels.
     */
    public static int toPixel(float value) {
        // Math.round rounds halves up: 1.5 gives 2 and -1.5 gives -1.
        return Math.round(value);
    }

    /**
     * 10 dp at density 2.0 gives 20 px; at density 1.5 it gives 15 px.
     */
    public static int dpToPx(Context context, float dp) {
        return toPixel(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package is not found, so callers must check.
            return null;
        }
    }

    /**
     * The folder dirName on external storage when it is mounted, else in the app's files; the
     * path ends with a separator.
     */
    public static String getStoragePath(Context context, String dirName) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File dir = new File(base, dirName);
        // The path is returned whether or not mkdirs succeeded. mkdirs also returns false when the
        // folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The "_token_" preference of the package-named preferences, or null when none was stored.
     */
    public static String getStoredToken(Context context) {
        // Same preferences file as the flags kept by BoilerplateActivity.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString("_token_", null);
    }
}
