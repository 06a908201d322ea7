package com.dranoto.vahoo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Picture helpers: camera and gallery picks (request codes 1 and 2), decoding and saving files.
 */
public class ImageUtils {
    /**
     * Match these against requestCode in onActivityResult to tell the two picks apart.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;

    /** The camera's small picture comes back in the result's "data" extra. */
    public static void openCamera(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /** The picked image's uri comes back as the result's data. */
    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public static Bitmap decodeFile(String path) {
        // BitmapFactory gives null when the file is missing or cannot be read as an image.
        return BitmapFactory.decodeFile(path);
    }

    /** null when the uri cannot be read as an image. */
    public static Bitmap decodeUri(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Any failure ends in the catch, a null stream or a failed close included, so the
                // caller only ever sees a bitmap or null.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the bitmap as JPEG to dir/name, creating dir when missing. */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            // When the folder cannot be made, opening the file below throws and the method returns
            // false.
            folder.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            try {
                // Quality 100 is the largest and least lossy JPEG; the result is compress's own
                // success flag.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteRecursively(File file) {
        // listFiles is null for a plain file, so only folders recurse; children go first because a
        // folder that still has entries is not deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
