/*
 * Frame layout whose background can come from a ViewEx XML attribute, handled by an overridden
 * setBackgroundResource. Colour resources go to the standard setter, while any other resource is
 * decoded to a bitmap by ImageUtils and set as a BitmapDrawable through setBackground.
 */
package com.app.lib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.app.lib.AppResources;
import com.app.lib.util.ImageUtils;

public class FrameLayoutEx extends FrameLayout {
    private int bgResId;
    private boolean changeable = true;

    public FrameLayoutEx(Context context) {
        super(context);
    }

    public FrameLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public FrameLayoutEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.StyleableRes.ViewEx);
        // -1 is the default when the attribute is missing, and setBackgroundResource treats it as
        // leaving the background unchanged.
        bgResId = typedArray.getResourceId(AppResources.StyleableRes.ViewEx_bg, -1);
        changeable = typedArray.getBoolean(AppResources.StyleableRes.ViewEx_change, true);
        typedArray.recycle();

        setBackgroundResource(bgResId);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setBackground(Drawable background) {
        // On API levels before 16 this falls back to the deprecated setter.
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
        // Three cases: -1 changes nothing, 0 clears the background, and any other id is resolved
        // to see whether it is a colour.
        if (resId == -1) {
            return;
        } else if (resId == 0) {
            super.setBackgroundResource(0);
        } else {
            TypedValue typedValue = new TypedValue();
            getResources().getValue(resId, typedValue, true);
            // Colour values fall in the TypedValue colour type range and are set directly;
            // anything else, such as a drawable file, is decoded as a bitmap.
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                super.setBackgroundResource(resId);
            } else {
                Bitmap bitmap = ImageUtils.decodeResourceOptional(getResources(), resId, true);
                setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        }
    }

}
