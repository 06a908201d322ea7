package com.dranoto.vahoo.utils;

/**
 * Url checks.
 */
public class UrlUtils {

    /** Whether url holds part; a null url holds nothing. */
    public static boolean matches(String part, String url) {
        // Part comes first; a null part with a non-null url throws NullPointerException.
        return ViewUtils.contains(part, url);
    }
}
