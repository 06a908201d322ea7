// Stand-in for the Tencent X5 CookieManager (not served here): handed on to
// android.webkit.CookieManager.
package com.tencent.smtt.sdk;

/**
 * Cookies set here go to the system android.webkit store, whereas the X5 core, once loaded, keeps
 * its own cookie store apart from the system one.
 */
public class CookieManager {
    private static CookieManager instance;

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void removeSessionCookie() {
        android.webkit.CookieManager.getInstance().removeSessionCookie();
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }
}
