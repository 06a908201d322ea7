package com.common.lang.text.util;

/**
 * The app's one is-empty helper.
 */
public class StringUtils {

    /**
     * Null and "" are empty; whitespace such as " " is not.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
