/*
 * Shows a url in a web view with a progress bar and an optional title bar, and swaps the web view
 * for a network error panel on any load error, when a page is still loading after timeoutSeconds,
 * or when no user is logged in. Title, url and a location come from the arguments on first
 * creation and from saved state after recreation, and onSaveInstanceState stores them again. Link
 * taps inside the page never navigate; each one opens LbsActivity with the last known location or
 * shows a toast. Event messages replace the location (code 34) or mark a pending reload (code
 * 110007), which runs the next time the fragment is shown while logged in.
 */
package com.dranoto.vahoo.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.event.EventMessage;
import com.app.lib.util.ToastUtils;
import com.baidu.location.BDLocation;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.ui.shoplbs.LbsActivity;
import com.dranoto.vahoo.widget.CommonTitleBar;
import com.dranoto.vahoo.widget.NetWorkLayoutError;
import com.dranoto.vahoo.widget.ProgressWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebFragment extends BaseFragment implements NetWorkLayoutError.RefreshListener {
    @Bind(R.id.title_bar)
    CommonTitleBar mTitleBar;
    @Bind(R.id.web_view)
    ProgressWebView mWebView;
    @Bind(R.id.net_error_view)
    NetWorkLayoutError mNetErrorView;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    private String title;
    private String url;
    /**
     * Starts from the arguments or saved state and is replaced by the payload of event 34; links
     * open LbsActivity only while it is non-null.
     */
    private BDLocation location;
    /**
     * Set by event 110007 and cleared by consumePendingReload on the next show, whether or not a
     * reload follows.
     */
    private boolean pendingReload;

    private int timeoutSeconds = 20;

    public static WebFragment newInstance(String title, String url, Parcelable location) {
        final WebFragment fragment = new WebFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("mTitle", title);
        arguments.putString("mUrl", url);
        // The keys mTitle, mUrl and mLocation are the same ones onCreate and onSaveInstanceState
        // use.
        arguments.putParcelable("mLocation", location);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void showView(View view) {
        // Only GONE becomes VISIBLE; an INVISIBLE view is left as it is, just as hideView only
        // changes VISIBLE views.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    private void setupWebView() {
        mWebView.setProgressBar(mProgressBar);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Any error, including one for a subresource, replaces the page with the error
                // panel.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                showErrorContent();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap favicon) {
                super.onPageStarted(webView, s, favicon);

                // Each page start adds its own timer without cancelling earlier ones, and every
                // timer checks the web view's progress at the moment it fires.
                bindUntilDestroy(Observable.timer(timeoutSeconds, TimeUnit.SECONDS))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                // For example, with timeoutSeconds at 20 and progress at 60 when
                                // the timer fires, the panel shows and loading stops; at 100
                                // nothing changes.
                                if (mWebView.getProgress() < 100) {
                                    showErrorContent();
                                    mWebView.stopLoading();
                                }
                            }
                        });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The true returned below keeps the page where it is, so a tap can only open
                // LbsActivity with the location or show a toast when there is no login or no
                // location.
                if (!getCustomApplication().isLoggedIn()) {
                    ToastUtils.showCenteredToast(getActivity(), "网络异常");
                } else if (location != null) {
                    Intent intent = new Intent(getActivity(), LbsActivity.class);
                    intent.putExtra("location", location);
                    startActivity(intent);
                } else {
                    ToastUtils.showCenteredToast(getActivity(), "定位失败，请稍后再试");
                }
                return true;
            }
        });

        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
    }

    private void loadContent() {
        // Loading needs both a logged-in user and a non-null url; otherwise only the error panel
        // shows.
        if (getCustomApplication().isLoggedIn() && url != null) {
            showWebContent();
        } else {
            showErrorContent();
        }
    }

    private void showWebContent() {
        showView(mWebView);
        hideView(mNetErrorView);
        mWebView.loadUrl(url);
    }

    private void showErrorContent() {
        showView(mNetErrorView);
        hideView(mWebView);
    }

    private void setupTitleBar() {
        // An empty or null title hides the bar; otherwise its back button finishes the host
        // activity.
        if (!TextUtils.isEmpty(title)) {
            showView(mTitleBar);
            mTitleBar.setTxtTitle(title);
            mTitleBar.setDrawableForImgBack(R.drawable.ico_back);
            mTitleBar.setBackWidgetOnClick(new CommonTitleBar.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    getActivity().finish();
                }
            }, null);
        } else {
            hideView(mTitleBar);
        }
    }

    /**
     * Reports whether a reload is due and clears the flag either way, so a flag set while logged
     * out is dropped, not kept for a later show.
     */
    private boolean consumePendingReload() {
        final boolean loggedIn = getCustomApplication().isLoggedIn();
        final boolean reload = loggedIn && pendingReload;
        pendingReload = false;
        return reload;
    }

    private void retryLoad() {
        if (!getCustomApplication().isLoggedIn()) {
            ToastUtils.showCenteredToast(getActivity(), "网络异常");
        } else {
            showWebContent();
        }
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // Other codes are ignored here; the cast expects code 34 to carry a BDLocation payload.
        switch (message.code) {
            case 34:
                location = (BDLocation) message.payload;
                break;
            case 110007:
                pendingReload = true;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean initViews(final View view) {
        ButterKnife.bind(this, view);
        getActivityComponent().inject(this);

        // The title bar and refresh listener are set up before setupWebView and loadContent, so
        // the first load already has its client and timeout.
        setupTitleBar();

        mNetErrorView.setRefreshOnClick(this);

        setupWebView();
        loadContent();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, saved state takes precedence; on first creation getArguments is read
        // directly, so the fragment is expected to come from newInstance.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("mTitle");
            url = savedInstanceState.getString("mUrl");
            location = savedInstanceState.getParcelable("mLocation");
        } else {
            title = getArguments().getString("mTitle");
            url = getArguments().getString("mUrl");
            location = getArguments().getParcelable("mLocation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.createView(inflater, container, R.layout.fragment_web, true);
        return rootView2;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible with a reload pending while logged in;
        // for example, event 110007 arrives while hidden, and the next show runs loadContent once.
        if (!hidden && consumePendingReload()) {
            loadContent();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the arguments, which onCreate reads back when
        // savedInstanceState is present.
        outState.putString("mTitle", title);
        outState.putString("mUrl", url);
        outState.putParcelable("mLocation", location);
    }

    @Override
    public void onRefresh() {
        // Reached from the error panel's refresh button: it reloads when logged in and otherwise
        // shows a toast.
        retryLoad();
    }
}
