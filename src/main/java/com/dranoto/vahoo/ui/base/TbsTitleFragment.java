/*
 * Loads one url in a web view under a title bar and swaps the page for an error panel when that
 * url fails, when a page is still loading after timeoutSeconds, or when no user is logged in.
 * initViews runs the setup in a fixed order: view binding, injection, login cookies, WebView
 * settings, error panel buttons, title bar, and then the first load. Every link the page opens is
 * intercepted: app schemes go to an external activity, a set of keywords post EventBus events
 * instead of navigating, and any other url loads in the same view. Each page start replaces one
 * shared timeout subscriber, so only the most recent page's timer can show the timeout error.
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
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.ProgressWebView;
import com.dranoto.vahoo.widget.WebLayoutError;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.log.ApiLogger;

public class TbsTitleFragment extends BaseFragment implements CommonTitleBar.OnBackClickListener {
    /**
     * Read from the arguments in onCreate, so each instance keeps its own title.
     */
    private String title;
    /**
     * Set in onCreate from "argUrl". It is both the address the cookies are set for and the only
     * failing url that brings up the server error page.
     */
    private String url;
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.weblayout_error)
    WebLayoutError weblayoutError;
    @Bind(R.id.weblayout)
    LinearLayout weblayout;
    @Bind(R.id.m_web_view)
    ProgressWebView mWebView;

    /**
     * Images for the error panel. Both stay null until setErrorBitmaps is called; errorBitmap is
     * shown for server and timeout errors, networkErrorBitmap for the not-logged-in case.
     */
    Bitmap errorBitmap;
    Bitmap networkErrorBitmap;
    /**
     * At most one timer is live at a time, because onPageStarted unsubscribes the previous
     * subscriber before replacing it.
     */
    Subscriber<Long> timeoutSubscriber;
    /**
     * Messages passed to the error panel for server errors, timeouts and the not-logged-in case,
     * in that order.
     */
    String serverErrorText = "服务器异常";
    String timeoutText = "连接超时";
    String networkErrorText = "网络不给力";

    /**
     * The url and the title go into the arguments and survive recreation.
     */
    public static TbsTitleFragment newInstance(String url, String title) {
        TbsTitleFragment webFragment = new TbsTitleFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreate reads.
        bundle.putString("argUrl", url);
        bundle.putString("argTitle", title);
        webFragment.setArguments(bundle);

        return webFragment;
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            ApiLogger.debug("onReceivedError   " + errorCode + "   " + description + "   " + failingUrl);
            // The match is exact string equality, so failures on subresources, on other pages, or
            // on a redirected form of the url fall through to default handling.
            if (failingUrl.toString().equals(url)) {
                showErrorPage(serverErrorText, errorBitmap);
                ApiLogger.debug("onReceivedHttpError");
            } else {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // default handling cancels the load on certificate errors
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            ApiLogger.debug("onReceivedSslError");

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ApiLogger.debug("shouldOverrideUrlLoading---url:" + url);
            // External app schemes are handed to the system as a VIEW intent. If no app can handle
            // it, the ActivityNotFoundException is caught and a toast names the app to install,
            // chosen by the same prefixes.
            if (url.startsWith("weixin://") || url.startsWith("taobao://") || url.startsWith("tmall://") || url.startsWith("openapp.jdmobile://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    String str = "";
                    if (url.startsWith("weixin://")) str = "请安装微信最新版！";
                    else if (url.startsWith("taobao://")) str = "请安装淘宝客户端最新版！";
                    else if (url.startsWith("tmall://")) str = "请安装天猫客户端最新版！";
                    else if (url.startsWith("openapp.jdmobile://")) str = "请安装京东客户端最新版！";
                    ToastUtils.showCenteredToast(activity, str);
                }
            } else if (url.contains("openshare")) {
                EventBus.getInstance().post(new ValueEvent(611));
            } else if (url.contains("closewindow")) {
                EventBus.getInstance().post(new ValueEvent(622));
            } else if (url.contains("gotohomepage")) {
                // Two events are posted, 64 before 622, for one link.
                EventBus.getInstance().post(new ValueEvent(64));
                EventBus.getInstance().post(new ValueEvent(622));
            } else if (url.contains("findstore")) {
                EventBus.getInstance().post(new ValueEvent(633));
            } else if (url.contains("addcart")) {
                EventBus.getInstance().post(new Event(66));
            } else {
                // Any other link loads in this same view; the true returned below tells the
                // WebView that every url was handled here.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap favicon) {
            super.onPageStarted(webView, s, favicon);
            ApiLogger.debug("onPageStarted-----webView.url:" + webView.getUrl() + "---------Progress" );
            // Cancels the previous page's timer so it cannot mark the new page as timed out.
            if (timeoutSubscriber != null && (!timeoutSubscriber.isUnsubscribed())) {
                timeoutSubscriber.unsubscribe();//取消订阅
                ApiLogger.debug("onPageStarted-----isUnsubscribed:" + timeoutSubscriber.isUnsubscribed() +"---------Progress" );
            }
            // A fresh subscriber is required because an RxJava Subscriber stays unsubscribed once
            // it has been unsubscribed.
            timeoutSubscriber = createTimeoutSubscriber();
            // The timer emits once after timeoutSeconds and is wrapped by bindUntilDestroy. It is
            // observed on the main thread because onNext changes views.
            bindUntilDestroy(Observable.timer(timeoutSeconds, TimeUnit.SECONDS))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(timeoutSubscriber);
        }
    };

    /**
     * 显示错误页
     *
     * @param errorText 错误信息
     */

    private void showErrorPage(String errorText, Bitmap errorBitmap) {
        // Loading empty HTML clears any partial page, so it is not still visible when refresh
        // hides the panel again.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        weblayoutError.setVisibility(View.VISIBLE);
        weblayout.setVisibility(View.GONE);
        weblayoutError.setIsNetWorkFalseMsg(errorText);
        weblayoutError.setIvNeterror(errorBitmap);
    }

    /**
     * 连接超时监听
     */
    private int timeoutSeconds = 20;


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
                // A page still below 100% when the timer fires counts as timed out. For example,
                // at 20 s with progress 85, the timeout panel appears and loading stops; at
                // progress 100 nothing happens.
                if (mWebView.getProgress() < 100) {
                    showErrorPage(timeoutText, errorBitmap);
                    mWebView.stopLoading();
                }
            }
        };
    }

    private void setupTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setDrawableForImgBack(R.drawable.ico_back);
        titleBar.setTxtTitle(title);
        // The host activity is given the title bar, and this fragment becomes its back listener,
        // so tapping back posts event 622.
        activity.setTitleBar(titleBar);
        titleBar.setBackWidgetOnClick(this, null);
    }

    private void setupErrorRefresh() {
        weblayoutError.setim_backOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the same code 622 as the title bar's back button and the "closewindow"
                // link.
                EventBus.getInstance().post(new ValueEvent(622));
            }
        });
        weblayoutError.setRefreshOnClick(new WebLayoutError.RefreshClickListener() {
            @Override
            public void onRefresh() {
                // Reloads only when a user is logged in, reusing the cookies set in initViews;
                // otherwise the panel stays and a toast shows the network message.
                if (getCustomApplication().isLoggedIn()) {
                    weblayoutError.setVisibility(View.GONE);
                    weblayout.setVisibility(View.VISIBLE);
                    mWebView.loadUrl(url);
                } else {
                    ToastUtils.showLongToast(activity, networkErrorText);
                }
            }
        });

    }

    private void setupWebView() {
        // The client is set before any load so that interception and the timeout apply to the
        // first page too.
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
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Every load bypasses the HTTP cache, while the app cache, database and DOM storage
        // enabled above remain available to the page's scripts.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Consuming every long click suppresses the WebView's default long-press handling.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Call this before any error is shown; until then both fields are null, and null is what the
     * panel receives.
     */
    public void setErrorBitmaps(Bitmap networkErrorBitmap, Bitmap errorBitmap) {
        this.networkErrorBitmap = networkErrorBitmap;
        this.errorBitmap = errorBitmap;
    }

    @Override
    public boolean initViews(final View view) {
        ButterKnife.bind(this, view);
        getActivityComponent().inject(this);
        // Cookies are set before the first load so the request carries the session. With no
        // current user this opens the login screen and finishes the activity, yet the steps below
        // still run.
        syncLoginCookies();
        setupWebView();
        setupErrorRefresh();
        setupTitleBar();
        // Without a login the url is never requested; the panel shows the network message and
        // networkErrorBitmap instead.
        if (getCustomApplication().isLoggedIn()) {
            mWebView.loadUrl(url);
        } else {
            showErrorPage(networkErrorText, networkErrorBitmap);
        }
        return false;
    }


    /**
     * Sets three cookies for url: the session under the user's own key name (for example key SID
     * and id abc give "SID=abc"), an Authorization value of token type and access token, and the
     * app's version code. removeSessionCookie runs first to drop session cookies left from
     * earlier.
     */
    public void syncLoginCookies() {
        User user = getCustomApplication().getCurrentUser();
        if (user == null) {
            startActivity(new Intent(activity, LoginActivityEX.class));
            activity.finish();
            return;
        }
        // createInstance has to run before the getInstance call below; sync then writes the
        // cookies out before the page loads.
        CookieSyncManager.createInstance(activity);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, user.getSessionKey() + '=' + user.getSessionId());
        cookieManager.setCookie(url, "Authorization=" + user.getToken_type() + " " + user.getAccess_token());
        cookieManager.setCookie(url, "VersionCode=" + PixelUtils.getPackageInfo(activity).versionCode);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * called once when fragment is created
     *
     * @param savedInstanceState save data
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is not built through newInstance, url
        // and title stay null.
        if (getArguments() != null) url = getArguments().getString("argUrl");
        if (getArguments() != null) title = getArguments().getString("argTitle");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createView(inflater, container, R.layout.fragment_tbs_web, true);
        ButterKnife.bind(this, rootView2);
        return rootView2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiLogger.debug("--------onDestroy-------");
        ((ViewGroup) rootView2).removeAllViews();
        // Runs after super.onDestroy: the root's children are removed, then the WebView is emptied
        // and destroyed, so nothing may use mWebView afterwards.
        mWebView.removeAllViews();
        mWebView.destroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onBackClick() {
        // Uses the same code 622 as the "closewindow" link and the error panel's back button.
        EventBus.getInstance().post(new ValueEvent(622));
    }
}
