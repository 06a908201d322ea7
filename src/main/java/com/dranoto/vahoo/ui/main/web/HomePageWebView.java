/*
 * Fragment that shows one page, argUrl, in a ProgressWebView and swaps in an error panel when that
 * page fails, times out or there is no network. newInstance puts the URL into the fragment
 * arguments, b reads it back, and initView syncs the user's cookies, sets up the web view and then
 * either loads the URL or shows the no-network panel. Each page start restarts a 20-second timer
 * whose subscriber, held in progressTimeout, shows the timeout panel if progress is still below
 * 100. Every URL navigation the client is asked about opens a new activity instead. A code-69
 * event with the same path but a different URL reloads the page in place.
 */
package com.dranoto.vahoo.ui.main.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.event.EventMessage;
import com.app.lib.util.AppUtil;
import com.app.lib.util.BitmapUtil;
import com.app.lib.util.ToastUtil;
import com.app.lib.view.ImageEx;
import com.common.lang.text.util.StringUtils;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.ui.base.BaseFragment;
import com.dranoto.vahoo.ui.base.TbsActivity;
import com.dranoto.vahoo.ui.base.TbsTitleActivity;
import com.dranoto.vahoo.ui.login.LoginActivityEX;
import com.dranoto.vahoo.utils.UrlUtils;
import com.dranoto.vahoo.widget.ProgressWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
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

public class HomePageWebView extends BaseFragment {
    @Bind(R.id.weblayout_error)
    LinearLayout weblayoutError;
    @Bind(R.id.weblayout)
    LinearLayout weblayout;
    @Bind(R.id.iv_neterror)
    ImageEx ivNeterror;
    @Bind(R.id.isNetWork_false_msg)
    TextView isNetWorkFalseMsg;
    @Bind(R.id.netWork_refresh)
    Button netWorkRefresh;
    @Bind(R.id.ll_neterro_layout)
    LinearLayout llNeterroLayout;
    @Bind(R.id.m_web_view)
    ProgressWebView mWebView;
    /**
     * Decoded in initView. netErrorIcon is used only for the no-network panel; errorIcon is used
     * for load errors and timeouts.
     */
    Bitmap netErrorIcon;
    Bitmap errorIcon;
    String errorMessage = "";
    String timeoutMessage = "";
    String noNetworkMessage = "";
    private String argUrl;
    /**
     * The subscriber of the current page's timer, kept so that the next onPageStarted can cancel
     * it before starting a new one.
     */
    Subscriber<Long> progressTimeout;
    private int timeoutSeconds = 20;


    public HomePageWebView() {
    }

    /**
     * Builds a fresh subscriber for each page start, because an unsubscribed Subscriber cannot be
     * reused.
     */
    private Subscriber<Long> createTimeoutSubscriber() {
        return new Subscriber<Long>() {
            // Worked case: with timeoutSeconds 20 and progress at 85 when the timer fires, the
            // timeout panel replaces the page. At progress 100, only the log line runs.
            public void onTick(Long aLong) {
                ApiLogger.debug("LONG:" + aLong + "---------Progress:" + mWebView.getProgress());
                //超时仍未加载完成，显示超时页面
                if (mWebView.getProgress() < 100) {
                    showErrorView(timeoutMessage, errorIcon);
                    mWebView.b();
                }
            }

            @Override
            public void onCompleted() {
                ApiLogger.debug("onCompleted---------Progress:" + mWebView.getProgress());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long o) {
                onTick(o);
            }
        };
    }

    /**
     * The button retries only when the data manager reports a network connection. Otherwise it
     * leaves the error panel up and shows a toast.
     */
    private void setupRefreshButton() {
        netWorkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDataManager().isNetworkConnected()) {
                    // Shows the web layout again before reloading, so the retry is visible and a
                    // later error can hide it again.
                    weblayoutError.setVisibility(View.GONE);
                    weblayout.setVisibility(View.VISIBLE);
                    // The retry branches on mWebView.c(): it calls d() on the web view, or else
                    // loads argUrl again.
                    if (mWebView.c()) {
                        mWebView.d();
                    } else {
                        mWebView.a(argUrl);
                    }
                } else {
                    ToastUtil.show(mActivity, noNetworkMessage);
                }
            }
        });
    }

    /**
     * Installs webViewClient, so the error, timeout and navigation handling below applies to this
     * web view. It also applies the settings calls and the long-press handler.
     */
    private void configureWebView() {
        mWebView.setWebViewClient(webViewClient);

        WebSettings settings = mWebView.getSettings();
        settings.g(true);
        settings.l(true);
        settings.c(true);
        settings.a(false);
        settings.b(false);
        settings.e(true);
        settings.f(true);
        settings.d(false);
        settings.h(true);
        settings.i(true);
        settings.j(true);
        settings.k(true);
        settings.a(Long.MAX_VALUE);
        //原生支持 flash 插件
        settings.a(WebSettings.PluginState.ON_DEMAND);
        settings.a(WebSettings.RenderPriority.HIGH);
        settings.c(2);
        settings.a(0);
        settings.b(100);
        //屏蔽长按
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the web view's own long-press
                // handling never runs.
                return true;
            }
        });
    }

    /**
     * The error panel and the web layout are toggled together, so only one of them is visible at a
     * time.
     */
    private void showErrorView(String errorMsg, Bitmap bitmap) {
        weblayoutError.setVisibility(View.VISIBLE);
        weblayout.setVisibility(View.GONE);
        isNetWorkFalseMsg.setText(errorMsg);
        ivNeterror.setImageBitmap(bitmap);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            ApiLogger.debug("onReceivedError   " + errorCode + "   " + description + "   " + failingUrl);
            // Only a failure of the fragment's own URL replaces the page; failures of any other
            // URL, such as a sub-resource, go to the default handling.
            if (failingUrl.toString().equals(argUrl)) {
                showErrorView(errorMessage, errorIcon);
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
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Same rule as onReceivedError: HTTP errors show the error panel only when
            // request.a(), as a string, equals argUrl.
            if (request.a().toString().equals(argUrl)) {
                showErrorView(errorMessage, errorIcon);
                ApiLogger.debug("onReceivedHttpError");
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ApiLogger.debug("onPageStarted-----webView.url:" + view.getUrl()+"---------Progress");
            //重新开始加载超时计时
            if (progressTimeout != null && progressTimeout.isUnsubscribed() == false) {
                progressTimeout.unsubscribe();
                ApiLogger.debug("onPageStarted-----isUnsubscribed:" + progressTimeout.isUnsubscribed()+"---------Progress");

            }
            progressTimeout = createTimeoutSubscriber();
            // Observable.timer emits a single value after timeoutSeconds and then completes. The
            // result is observed on the main thread because onTick changes views.
            bindLifecycle(Observable.timer(timeoutSeconds, TimeUnit.SECONDS))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressTimeout);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ApiLogger.debug("shouldOverrideUrlLoading---url:" + url);
            Intent intent = new Intent();
            // Each URL goes to TbsActivity or to TbsTitleActivity, depending on the result of
            // UrlUtils.matches.
            if (!UrlUtils.matches("", url)) {
                intent.setClass(mActivity, TbsActivity.class);
            } else {
                intent.setClass(mActivity, TbsTitleActivity.class);
            }
            intent.putExtra("url", url);
            startActivity(intent);
            // Returning true stops this web view from loading the URL itself, so it stays on
            // argUrl.
            return true;
        }
    };

    /**
     * The key "argUrl" must match the one b reads from the arguments.
     */
    public static HomePageWebView newInstance(String url) {
        HomePageWebView view = new HomePageWebView();
        Bundle bundle = new Bundle();
        bundle.putString("argUrl", url);
        view.setArguments(bundle);
        return view;
    }

    public void syncUserCookies() {
        User user = getDataManager().getCurrentUser();
        // With no current user, the fragment sends the user to login and finishes the host
        // activity instead of loading anything.
        if (user == null) {
            ApiLogger.debug("user------\u7a7a");
            startActivity(new Intent(mActivity, LoginActivityEX.class));
            mActivity.finish();
        } else {
            ApiLogger.debug("user------\u975e\u7a7a");
            CookieSyncManager.createInstance(mActivity);
            CookieManager cookieManager = CookieManager.getInstance();
            // Three cookies are set for argUrl: the session key and id, an Authorization value of
            // token type and access token, and the app's version code.
            cookieManager.setAcceptCookie(true);
            cookieManager.b();
            cookieManager.setCookie(argUrl, user.getSessionKey() + "=" + user.getSessionId());
            cookieManager.setCookie(argUrl, "Authorization=" + user.getToken_type() + " " + user.getAccess_token());
            cookieManager.setCookie(argUrl, "VersionCode=" + AppUtil.getPackageInfo(mActivity).versionCode);
            // initView calls this method before the first load, so that request can carry these
            // cookies.
            CookieSyncManager.getInstance().b();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout into mRootView; t later clears that same root view.
        super.inflateRootView(inflater, container, R.layout.faragment_homepage_webview, true);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        switch (event.code) {
            // Reloads only when both URLs share a path but differ as strings. For example, a query
            // changed from x=1 to x=2 under the same path reloads the page, while an identical URL
            // or a different path is ignored.
            case 69:
                //同一页面的地址变化时重新加载
                if (!StringUtils.isEmpty(argUrl) && mWebView != null
                        && Uri.parse(argUrl).getPath().equals(Uri.parse(event.data.toString()).getPath())
                        && !argUrl.equals(event.data.toString())) {
                    // argUrl is updated before loading, so error matching and the refresh button
                    // then use the new URL.
                    argUrl = event.data.toString();
                    mWebView.a(argUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean initView(View view) {
        ButterKnife.bind(this, view);
        getFragmentComponent().inject(this);
        // Both icons are decoded up front, so the error views can be shown without decoding again.
        netErrorIcon = BitmapUtil.decodeResource(j(), R.drawable.neterror);
        errorIcon = BitmapUtil.decodeResource(j(), R.drawable.exception_icon);
        // Cookies are synced and the client is configured before the first load, so the first
        // request carries the cookies and its errors reach webViewClient.
        syncUserCookies();
        configureWebView();
        setupRefreshButton();
        if (getDataManager().isNetworkConnected()) {
            mWebView.a(argUrl);
        } else {
            showErrorView(noNetworkMessage, netErrorIcon);
        }
        return false;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, argUrl stays null, and the error checks that compare against it
            // never match.
            argUrl = getArguments().getString("argUrl");
        }
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void t() {
        super.t();
        ApiLogger.debug("--------onDestroy-------");
        ((ViewGroup) mRootView).removeAllViews();
        mWebView.removeAllViews();
        mWebView.a();
    }
}
