/*
 * Bitmap helpers: decoding a resource at the device density, stretching a bitmap to a new size,
 * and drawing a view into a new bitmap.
 */
package com.app.lib.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ImageUtils {
    public static Bitmap decodeResource(Resources resources, int imageId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Source and target density are both the device dpi, so decoding applies no density
        // scaling and the bitmap keeps the file's pixel size.
        options.inDensity = resources.getDisplayMetrics().densityDpi;
        options.inTargetDensity = options.inDensity;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeStream(resources.openRawResource(imageId), null, options);
    }

    public static Bitmap decodeResourceOptional(Resources resources, int imageId, boolean scaled) {

        return decodeResource(resources, imageId);
    }

    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int newWidth, int newHeight) {

        // createRect returns the full source bounds, so the whole image is stretched into newWidth
        // by newHeight; a 200x100 bitmap scaled to 50x50 shrinks 4x horizontally and 2x
        // vertically.
        Rect srcRect = createRect(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                newWidth, newHeight);
        Rect destRect = new Rect(0, 0, newWidth, newHeight);
        Bitmap dstBitmap = Bitmap.createBitmap(destRect.width(), destRect.height(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        // FILTER_BITMAP_FLAG applies bilinear filtering while the bitmap is drawn scaled.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(sourceBitmap, srcRect, destRect, paint);
        return dstBitmap;
    }

    public static Rect createRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        return new Rect(0, 0, srcWidth, srcHeight);
    }



    public static Bitmap captureView(View view) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
