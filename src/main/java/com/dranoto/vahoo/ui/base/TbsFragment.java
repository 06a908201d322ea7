/*
 * Loads one url into a progress web view after writing the current user's session, authorization
 * and version values into cookies for that url, or opens the login screen when nobody is signed
 * in. newInstance stores the url in the arguments, onCreate reads it back, and initViews then
 * binds views, syncs cookies, configures the view and loads the page. Every page start arms a new
 * timeout timer. A timeout, a load error on the main url or starting offline swaps the web layout
 * for an error layout whose refresh button reloads. Link clicks are intercepted and routed to app
 * screens, external apps or event-bus codes.
 */
package com.dranoto.vahoo.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.core.EventBus;
import com.app.lib.event.Event;
import com.app.lib.event.ValueEvent;
import com.app.lib.util.PixelUtils;
import com.app.lib.util.ToastUtils;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.ViewUtils;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.ui.order.placeorder.PayInfoActivity;
import com.dranoto.vahoo.ui.shoppingcar.activity.ShoppingCarActivity;
import com.dranoto.vahoo.widget.ProgressWebView;
import com.dranoto.vahoo.widget.WebLayoutError;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.log.ApiLogger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TbsFragment extends BaseFragment {
    @Bind(R.id.weblayout_error)
    WebLayoutError weblayoutError;
    @Bind(R.id.weblayout)
    LinearLayout weblayout;
    @Bind(R.id.m_web_view)
    ProgressWebView mWebView;
    /**
     * Timer subscriber for the page now loading; onPageStarted unsubscribes the old one before
     * replacing it, so only the latest page can trigger a timeout.
     */
    Subscriber<Long> timeoutSubscriber;
    /**
     * These messages go onto the error layout or into a toast; they start empty and nothing in
     * this class assigns them.
     */
    String netErrorMessage = "";
    String timeoutMessage = "";
    String notLoginMessage = "";
    /**
     * neterrorBitmap is shown when starting offline, errorBitmap on load errors and timeouts; both
     * stay null until setErrorBitmaps is called.
     */
    Bitmap neterrorBitmap;
    Bitmap errorBitmap;
    private String url;
    private int timeoutSeconds = 20;

    /**
     * Stores the url under argUrl, the key onCreate reads, so the url is still there when the
     * fragment is recreated from its arguments.
     */
    public static TbsFragment newInstance(String url) {
        TbsFragment fragment = new TbsFragment();
        Bundle args = new Bundle();
        args.putString("argUrl", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loading an empty HTML document clears any partial or failed page, then the web layout is
     * hidden behind the error layout carrying the given message and image.
     */
    private void showNetError(String msg, Bitmap neterrorBitmap) {
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        weblayoutError.setVisibility(View.VISIBLE);
        weblayout.setVisibility(View.GONE);
        weblayoutError.setIsNetWorkFalseMsg(msg);
        weblayoutError.setIvNeterror(neterrorBitmap);
    }

    /**
     * Builds a one-shot timer subscriber. When the timer emits, a progress below 100 means the
     * page did not finish within timeoutSeconds, so the error layout is shown and loading is
     * stopped. For example, a page at 85 percent after 20 seconds is abandoned, while one at 100
     * is left alone.
     */
    private Subscriber<Long> createTimeoutSubscriber() {
        return new Subscriber<Long>() {

            @Override
            public void onCompleted() {
                ApiLogger.debug("onCompleted---------Progress:" + mWebView.getProgress());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                ApiLogger.debug("LONG:" + aLong + "---------Progress:" + mWebView.getProgress());
                if ((mWebView.getProgress() < 100)) {
                    showNetError(timeoutMessage, errorBitmap);
                    mWebView.stopLoading();
                }
            }
        };
    }

    /**
     * The back button posts event code 62, the same code a closewindow link posts; refresh retries
     * only when the network is available.
     */
    private void bindErrorListeners() {
        weblayoutError.setim_backOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getInstance().post(new ValueEvent(62));
            }
        });
        weblayoutError.setRefreshOnClick(new WebLayoutError.RefreshClickListener() {
            @Override
            public void onRefresh() {
                // The web layout is restored before reloading so the new page is visible; when
                // offline, the error screen stays and a toast shows the message.
                if (getCustomApplication().isNetworkAvailable()) {
                    weblayoutError.setVisibility(View.GONE);
                    weblayout.setVisibility(View.VISIBLE);
                    mWebView.loadUrl(url);
                } else {
                    ToastUtils.showLongToast(activity, notLoginMessage);
                }
            }
        });
    }

    /**
     * The client is set before any load, so the error, page-start and link callbacks cover the
     * first request.
     */
    private void configureWebView() {
        mWebView.setWebViewClient(webViewClient);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优先级
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Returning true consumes long presses, so the view's default long-press handling does not
        // run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Call this before an error can appear; otherwise showNetError hands null bitmaps to the error
     * layout.
     */
    public void setErrorBitmaps(Bitmap neterror, Bitmap error) {
        this.neterrorBitmap = neterror;
        this.errorBitmap = error;
    }

    /**
     * Order matters here. Cookies are synced before loadUrl so the first request carries them, and
     * the client and button listeners are in place before any error can be reported. When offline,
     * the page is never requested and the error layout appears with neterrorBitmap.
     */
    @Override
    public boolean initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        getActivityComponent().inject(this);
        syncSessionCookies();
        configureWebView();
        bindErrorListeners();
        if (getCustomApplication().isNetworkAvailable()) {
            mWebView.loadUrl(url);
        } else {
            showNetError(notLoginMessage, neterrorBitmap);
        }
        return false;
    }

    /**
     * With no signed-in user, it opens the login screen and finishes the host activity. Otherwise
     * it removes session cookies so an earlier session does not linger, then sets three cookies
     * scoped to url. For instance, token type Bearer with token abc yields the cookie
     * Authorization=Bearer abc.
     */
    public void syncSessionCookies() {
        User user = getCustomApplication().getCurrentUser();
        if (user == null) {
            startActivity(new Intent(activity, LoginActivityEX.class));
            activity.finish();
        } else {
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(url, user.getSessionKey() + "=" + user.getSessionId());
            cookieManager.setCookie(url, "Authorization=" + user.getToken_type() + " " + user.getAccess_token());
            cookieManager.setCookie(url, "VersionCode=" + PixelUtils.getPackageInfo(activity).versionCode);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Inside onPageStarted and shouldOverrideUrlLoading, the url parameter hides the fragment's
     * url field; onReceivedError compares against the field.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            ApiLogger.debug("onReceivedError   " + errorCode + "   " + description + "   " + failingUrl);
            // Only a failure of the fragment's own url shows the error screen; failures of other
            // urls, such as resources inside the page, get default handling.
            if (failingUrl.toString().equals(url)) {
                showNetError(netErrorMessage, errorBitmap);
                ApiLogger.debug("onReceivedHttpError");
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            ApiLogger.debug("onReceivedSslError");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            ApiLogger.debug("onPageStarted-----webView.url:" + view.getUrl() + "---------Progress");
            // Cancels the previous page's timer, so a redirect or new navigation does not inherit
            // a countdown that started earlier.
            if (timeoutSubscriber != null && !timeoutSubscriber.isUnsubscribed()) {
                timeoutSubscriber.unsubscribe();
                ApiLogger.debug("onPageStarted-----isUnsubscribed:" + timeoutSubscriber.isUnsubscribed() + "---------Progress");
            }
            timeoutSubscriber = createTimeoutSubscriber();
            // The timer runs on a new thread but is observed on the main thread, because onNext
            // reads progress and changes views.
            bindUntilDestroy(Observable.timer(timeoutSeconds, TimeUnit.SECONDS)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(timeoutSubscriber);
        }

        // Always returns true, so the view never navigates on its own; a link matching no branch
        // is loaded explicitly by the final else. Branches are tested in order and the first match
        // wins, so a url containing both shoppingcart and addcart opens the cart screen.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ApiLogger.debug("shouldOverrideUrlLoading---url:" + url);
            if (url.startsWith("weixin://") || url.startsWith("") || url.startsWith("tmall://") || url.startsWith("openapp.jdmobile://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    String prefix = "";
                    if (url.startsWith("weixin://")) {
                        prefix = "";
                    } else if (url.startsWith("")) {
                        prefix = "";
                    } else if (url.startsWith("tmall://")) {
                        prefix = "";
                    } else if (url.startsWith("openapp.jdmobile://")) {
                        prefix = "";
                    }
                    ToastUtils.showCenteredToast(activity, prefix);
                }
            } else if (url.contains("http://temporder")) {//表示临时订单
                Intent intent = new Intent(activity, PayInfoActivity.class);
                intent.putExtra("TEMPORDERID", url.split("")[1]);
                startActivity(intent);
            } else if (url.contains("shoppingcart")) {//表示购物车
                Intent shoppingCarActivity = new Intent(activity, ShoppingCarActivity.class);
                startActivity(shoppingCarActivity);
            } else if (ViewUtils.contains("", url)) {
                Intent intent = new Intent(activity, TbsTitleActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (url.contains("openshare")) {
                EventBus.getInstance().post(new ValueEvent(61));
            } else if (url.contains("closewindow")) {
                EventBus.getInstance().post(new ValueEvent(62));
            } else if (url.contains("gotohomepage")) {
                EventBus.getInstance().post(new ValueEvent(64));
                // Posts 64 and then 62, the code also used by closewindow links and by the error
                // screen's back button.
                EventBus.getInstance().post(new ValueEvent(62));
            } else if (url.contains("findstore")) {//跳到定位界面
                EventBus.getInstance().post(new ValueEvent(63));
            } else if (url.contains("addcart")) {
                EventBus.getInstance().post(new Event(66));
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("argUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createView(inflater, container, R.layout.fragment_tbs_web, true);
        ButterKnife.bind(this, rootView2);
        return rootView2;
    }

    /**
     * The web view is destroyed in onDestroy, not onDestroyView, and only after the children of
     * both the root and the web view are removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiLogger.debug("--------onDestroy-------");
        ((ViewGroup) rootView2).removeAllViews();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
