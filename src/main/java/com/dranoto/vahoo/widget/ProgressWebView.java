/*
 * WebView subclass from com.tencent.smtt.sdk that overlays an inflated progress bar and drives it
 * from page-load progress. Its own WebChromeClient shows the bar and sets its value while progress
 * is below 100, and hides it at 100; a later load shows it again on its first lower value.
 */
package com.dranoto.vahoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.progress_layout, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        // The view returned by ScreenAdapter.adaptView is the one added.
        view = ScreenAdapter.adaptView(view);
        addView(view);
        // Installing another WebChromeClient later replaces this one and stops the progress
        // updates.
        setWebChromeClient(getWebChromeClient());
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() == View.GONE)
                            progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        };
    }

    /**
     * Redirects progress updates to the given bar; the inflated bar stays in the hierarchy, and
     * null stops all updates.
     */
    public void setProgressBar(ProgressBar progressBar){
        this.progressBar=progressBar;
    }
}
