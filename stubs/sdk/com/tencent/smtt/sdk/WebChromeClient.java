// Stand-in for the Tencent X5 WebChromeClient (not served here): the progress callback.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
