/*
 * Base activity that reacts to app-wide event messages, turns request errors into centered toasts,
 * and switches between a network-error view and the content view. onCreate builds the per-activity
 * injector from the application's component, so subclasses must call super.onCreate before
 * getActivityComponent().inject. The wifiConnected flag is seeded in onCreate and updated by event
 * 110007, so a version check runs only when wifi goes from off to on while the activity lives.
 * Event 60 carries a Bundle naming an apk file, and that file is offered in an install dialog on
 * the main thread.
 */
package com.dranoto.vahoo.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.app.lib.BaseApplication;
import com.app.lib.BoilerplateActivity;
import com.app.lib.event.EventMessage;
import com.app.lib.util.ScreenAdapter;
import com.app.lib.util.ToastUtils;
import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.di.component.ActivityInjector;
import com.dranoto.vahoo.di.component.AppComponentImpl;
import com.dranoto.vahoo.di.module.ActivityModule;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterFragment;
import com.dranoto.vahoo.ui.main.version.VersionDialog;
import com.dranoto.vahoo.ui.main.version.VersionService;
import com.dranoto.vahoo.ui.main.version.VersionUpdateManager;
import com.dranoto.vahoo.utils.NetworkUtils;

import java.io.File;
import java.net.SocketTimeoutException;

import javax.inject.Inject;

import app.log.ApiLogger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BaseActivity extends BoilerplateActivity {
    /**
     * Not set by this class; getCustomApplication reads getApplication() instead of this field.
     */
    @Inject
    public CustomApplication application;

    /**
     * Built in onCreate and null before that, so getActivityComponent returns null if called
     * earlier.
     */
    private ActivityInjector activityComponent ;
    /**
     * Last known wifi state, and the update check fires only on a false-to-true change. Example:
     * wifi is off at create, then event 110007 arrives with wifi on and runs one check; further
     * 110007 events while wifi stays on do nothing.
     */
    private boolean wifiConnected;
    View netErrorView;
    View netTrueLayout;

    @Override
    public void handleHandlerMessage(Message msg) {

    }

    @Override
    public void onEventMessage(EventMessage ev) {
        switch (ev.code) {
            case 60:
                // a downloaded apk is ready to be installed
                PersonalCenterFragment.downloading = false;
                // observeOn hands the Bundle to the main thread, so the dialog is built there
                // whatever thread posted the event; the cast throws ClassCastException if the
                // payload is not a Bundle.
                Observable.just((Bundle) ev.payload).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Bundle>() {
                            @Override
                            public void call(Bundle bundle) {
                                String apkName = bundle.getString("apkName");
                                boolean isShowProgress = bundle.getBoolean("isShowProgress");
                                if (apkName != null) {
                                    File newFile = new File(apkName);
                                    // No dialog appears when the path is missing or the file no
                                    // longer exists.
                                    if (newFile.exists()) {
                                        VersionDialog dialog = new VersionDialog(BaseActivity.this);
                                        dialog.showInstallOrUpdateDialog(isShowProgress, newFile);
                                    }
                                }
                            }
                        });
                break;
            case 110007:
                if (NetworkUtils.isWifiConnected(this)) {
                    if (!wifiConnected) {
                        ApiLogger.logInfo("wifi已连接...");
                        wifiConnected = true;
                        String mToken = getCustomApplication().restoreToken();
                        // Without a stored token no check is made, but wifiConnected stays true,
                        // so the next attempt waits for wifi to drop and reconnect.
                        if (mToken != null) {

                            final VersionUpdateManager manager = VersionUpdateManager.getInstance(this);
                            manager.checkUpdateOrInstall(mToken, new VersionUpdateManager.UpdateListener() {
                                @Override
                                public void onInstallReady(File file) {
                                    VersionDialog dialog = new VersionDialog(BaseActivity.this);
                                    dialog.showInstallOrUpdateDialog(false,file);
                                }

                                @Override
                                public void onDownloadRequired(String filename) {
                                    // Progress display follows VersionService.showProgress here,
                                    // while BaseFragment always passes false.
                                    manager.startDownload(filename, VersionService.showProgress);
                                }
                            });
                        }
                    }
                }else {
                    // Resetting the flag lets the next wifi connection start a fresh check.
                    wifiConnected = false;
                }

                break;
            case 25:
                // Any subclass that calls super.onEventMessage, such as TbsActivity, closes on
                // this code whether or not it is paused.
                finish();
                break;

        }
    }

    /**
     * Activity跳转
     *
     * @param activity
     * @param isFinish
     */
    @Override
    public void openActivity(Class<? extends Activity> activity, boolean isFinish,boolean isResult) {
        // Starts a plain intent with no extras; when isFinish is set, the current activity is
        // finished after the launch and leaves the back stack.
        startActivity(new Intent(this, activity));
        if (isFinish)
            finish();
    }

    @Override
    public void onErrorEvent(Throwable e) {
        super.onErrorEvent(e);
        ApiLogger.logError(e,"doErrorView");
        // Logged-out users get the generic network message for every error type, and only
        // logged-in users see the split below. Example: a logged-in error whose message is "HTTP
        // 401" gives the unauthorized toast, a SocketTimeoutException gives the timeout toast, and
        // anything else gives the server-error toast.
        if (!getCustomApplication().isLoggedIn()) {
            ToastUtils.showCenteredToast(this, getString(R.string.netWork_exception));
        }
        else {
            if (e instanceof SocketTimeoutException) {
                ToastUtils.showCenteredToast(this, getString(R.string.socket_timeout_exception));
            }else if (e.getMessage() != null && e.getMessage().contains("401")) {
                ToastUtils.showCenteredToast(this, getString(R.string.nauthorized_exception));
            }
            else {
                ToastUtils.showCenteredToast(this, getString(R.string.servce_exception));
            }
        }
    }

    @Override
    public void onStatusChanged(boolean failed) {
        super.onStatusChanged(failed);
        // Both views are looked up again on every call instead of being cached at creation.
        netErrorView = findViewById(R.id.net_error_view);
        netTrueLayout = findViewById(R.id.net_true_layout);
        // A failure shows the error view and hides the content; both views must exist in the
        // current layout or nothing changes.
        if (failed){
            if (netErrorView != null && netTrueLayout != null) {
                netTrueLayout.setVisibility(View.GONE);
                netErrorView.setVisibility(View.VISIBLE);
            }
        }else{
            if (netErrorView != null && netTrueLayout != null) {
                netTrueLayout.setVisibility(View.VISIBLE);
                netErrorView.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    /** 屏幕适配 */
    public float convertDpToPx(float dp) {
        return ScreenAdapter.scaleHorizontal(dp);
    }

    /** 屏幕适配 */
    public float convertPxToDp(float px) {
        return ScreenAdapter.scaleVertical(px);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    @Override
    public BaseApplication getBaseApplication() {
        // Casts getApplication(), so it throws ClassCastException if the running Application is
        // not a CustomApplication.
        return getCustomApplication();
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Combines the application's component with an ActivityModule bound to this activity; it
        // runs right after super.onCreate so subclasses can inject themselves next.
        activityComponent = AppComponentImpl.builder()
                .dataComponent(getCustomApplication().getAppComponent())
                .appModule(new ActivityModule(this))
                .build();
        // Seeding the flag with the current state keeps an activity opened on wifi from running a
        // version check on its first 110007 event.
        if (NetworkUtils.isWifiConnected(this)) {
            wifiConnected = true;
        }else {
            wifiConnected = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private boolean started;
    public ActivityInjector getActivityComponent() {
        return activityComponent;
    }

    public CustomApplication getCustomApplication() {
        // Same cast as getBaseApplication; both return the one application instance.
        return (CustomApplication) getApplication();
    }
}
