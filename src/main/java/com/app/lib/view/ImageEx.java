/*
 * Image view that takes its background and image from ViewEx XML attributes and decodes both as
 * bitmaps through ImageUtils, wrapping each in a BitmapDrawable. Each decode records the bitmap
 * size in imageWidth and imageHeight, which getW and getH return and setW and setH overwrite.
 * scale and imageHttp are plain values with getters and setters.
 */
package com.app.lib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.lib.AppResources;
import com.app.lib.util.ImageUtils;

public class ImageEx extends ImageView {
    private int bgResId;
    private int srcResId;
    private boolean changeable = true;
    private int scale;
    private int imageWidth;
    private int imageHeight;
    private String imageHttp;

    public ImageEx(Context context) {
        super(context);
    }

    public ImageEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ImageEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.StyleableRes.ViewEx);
        bgResId = typedArray.getResourceId(AppResources.StyleableRes.ViewEx_bg, -1);
        srcResId = typedArray.getResourceId(AppResources.StyleableRes.ViewEx_src, -1);
        changeable = typedArray.getBoolean(AppResources.StyleableRes.ViewEx_change, true);
        scale = typedArray.getInteger(AppResources.StyleableRes.ViewEx_scale, 0);
        typedArray.recycle();

        // The image is centred at its decoded size without scaling. The background is set before
        // the image, so when both attributes exist the recorded size ends up being the image's.
        setScaleType(ImageView.ScaleType.CENTER);
        setBackgroundResource(bgResId);
        setImageResource(srcResId);
    }

    public int getH() {
        return imageHeight;
    }

    public String getImageHttp() {
        return imageHttp;
    }

    public int getScale() {
        return scale;
    }

    public int getW() {
        return imageWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setBackground(Drawable background) {
        // Same API-level switch as FrameLayoutEx.setBackground: the deprecated setter is used
        // below Jelly Bean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }


    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // -1 (attribute absent) leaves the background unchanged and 0 clears it. Every other id is
        // decoded as a bitmap, with no colour check as FrameLayoutEx makes, and its size is
        // recorded.
        if (resId == -1) {
            return;
        } else if (resId == 0) {
            super.setBackgroundResource(0);
        } else {
            Bitmap bitmap = ImageUtils.decodeResourceOptional(getResources(), resId, true);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            setBackground(bitmapDrawable);
        }
    }

    public void setChange(boolean changeable) {
        this.changeable = changeable;
    }

    /**
     * Overwrites the recorded height; the next decode replaces it again.
     */
    public void setH(int image_height) {
        this.imageHeight = image_height;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable background) {
        super.setImageDrawable(background);
    }

    public void setImageHttp(String imageHttp) {
        this.imageHttp = imageHttp;
    }

    @Override
    public void setImageResource(int resId) {
        // Same -1 and 0 handling as setBackgroundResource. A decoded image replaces the recorded
        // size, but clearing the image with 0 leaves the old size in place.
        if (resId == -1) {
            return;
        } else if (resId == 0) {
            super.setImageResource(0);
        } else {
            Bitmap bitmap = ImageUtils.decodeResourceOptional(getResources(), resId, true);
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            setImageDrawable(bitmapDrawable);
        }
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setW(int iamge_width) {
        this.imageWidth = iamge_width;
    }

}
