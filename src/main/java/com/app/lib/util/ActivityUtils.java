/*
 * Finishes an activity with a zoom exit animation; the Context passed in must be an Activity or
 * the cast throws ClassCastException.
 */
package com.app.lib.util;

import android.app.Activity;
import android.content.Context;

import com.app.lib.AppResources;

public final class ActivityUtils {
    public static void finishWithTransition(Context aActivity) {
        ((Activity) aActivity).finish();
        ((Activity) aActivity).overridePendingTransition(AppResources.anim.zoom_enter, AppResources.anim.zoom_exit);
    }
}
