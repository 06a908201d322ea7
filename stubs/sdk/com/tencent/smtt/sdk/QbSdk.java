// Stand-in for the Tencent X5 QbSdk (not served here): the X5 core is never loaded; the cache
// clearing the app asks for at start is handed on to android.webkit.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.WebStorage;

public class QbSdk {
    public static void clearAllWebViewCache(Context context, boolean isClearCookie) {
        WebStorage.getInstance().deleteAllData();
        if (isClearCookie) {
            android.webkit.CookieManager.getInstance().removeAllCookie();
        }
    }
}
