/*
 * Shows toasts, either centered or with default placement; the int variant looks up a string
 * resource, and the String variants show their argument as the text.
 */
package com.app.lib.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static void showCenteredLongToast(Context c, int strID) {
        Toast toast = Toast.makeText(c, strID, Toast.LENGTH_LONG);
        // Gravity CENTER with zero offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenteredToast(Context c, String strID) {
        Toast toast = Toast.makeText(c, strID, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(Context c, String strID) {
        Toast.makeText(c, strID, Toast.LENGTH_LONG).show();
    }
}
