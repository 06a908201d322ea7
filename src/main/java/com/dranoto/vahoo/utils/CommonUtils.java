package com.dranoto.vahoo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * Small helpers shared by the screens: backgrounds, full screen, sizes, Base64 images and the
 * serialized and asset copies of data such as the nav info.
 */
public class CommonUtils {

    public static void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** Hides the status bar; called before the activity's content is set. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The view's wanted width and height, measured without limits. */
    public static int[] measureView(View view) {
        // UNSPECIFIED with size 0 lets the view take any size it asks for.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * This reads through AppInitializer's context, so init must have run first.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppInitializer.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /** For example 1536 gives "1.50KB". */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Bytes are shown without decimals: 1023 gives "1023B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        // A malformed Base64 string throws IllegalArgumentException. Bytes that do not decode as
        // an image give null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Saves the object under name in the app's files; false when it could not be written. */
    public static boolean writeSerializable(Context context, Serializable object, String name) {
        try {
            // FileOutputStream truncates, so an earlier copy with the same name is replaced.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), name)));
            try {
                out.writeObject(object);
            } finally {
                out.close();
            }
            // true only once the object is written and the stream closed without error.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The object saved by writeSerializable, or null when there is none. */
    public static Object readSerializable(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A missing file returns null without logging. An unreadable file or an unknown class logs
        // and also returns null.
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads a JSON asset as an object of the given class. */
    public static <T> T readAssetObject(Context context, Class<T> type, String fileName) {
        try {
            // The asset is read as UTF-8 whatever the device's default charset is.
            Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
            try {
                return new Gson().fromJson(reader, type);
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Null both for a missing asset and for JSON that does not parse into the type.
            return null;
        }
    }
}
