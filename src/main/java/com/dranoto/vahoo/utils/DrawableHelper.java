package com.dranoto.vahoo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Background setting and the stored or bundled copy of data, as CommonUtils does them.
 */
public class DrawableHelper {

    public static void setBackground(View view, Drawable drawable) {
        CommonUtils.setViewBackground(view, drawable);
    }

    /**
     * Null when the file is missing or cannot be read.
     */
    public static Object loadCached(Context context, String name) {
        return CommonUtils.readSerializable(context, name);
    }

    /**
     * Null when the asset is missing or does not parse into the type.
     */
    public static <T> T loadDefault(Context context, Class<T> type, String fileName) {
        return CommonUtils.readAssetObject(context, type, fileName);
    }
}
