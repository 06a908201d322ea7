package com.dranoto.vahoo.utils;

import android.content.Context;
import android.os.SystemClock;

import com.app.lib.util.ToastUtils;
import com.dranoto.vahoo.R;

/**
 * Exit on a second back press: the first press shows a notice, a press within two seconds of it
 * counts as repeated.
 */
public class ExitHelper {
    private static final long INTERVAL = 2000;
    /**
     * Zero means no first press is waiting to be paired.
     */
    private static long lastPressTime;

    /** Records this press and says whether it came within two seconds of the last one. */
    public static boolean isRepeatedBackPress() {
        long now = SystemClock.uptimeMillis();
        boolean repeated = lastPressTime != 0 && now - lastPressTime < INTERVAL;
        // After a repeat the time is cleared, so a third quick press starts a new pair rather than
        // counting as repeated again.
        lastPressTime = repeated ? 0 : now;
        return repeated;
    }

    public static void showExitToast(Context context) {
        ToastUtils.showCenteredToast(context, context.getString(R.string.press_again_exit));
    }

    /** First press of the exit sequence: tells the user to press again. */
    public static void exit(Context context) {
        showExitToast(context);
    }
}
