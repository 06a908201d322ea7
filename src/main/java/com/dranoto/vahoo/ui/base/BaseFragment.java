/*
 * Base fragment that repeats BaseActivity's handling of the apk-install and wifi events, using the
 * injected host activity as the context for dialogs, network checks and the update manager. It
 * keeps its own wifiConnected flag, seeded in onActivityCreated, so its version check fires only
 * when wifi goes from off to on. onStatusChanged switches the host activity's error and content
 * views, while errors are only logged and never shown as toasts. The injected activity field must
 * be set before most methods run; only getActivityComponent falls back to getActivity().
 */
package com.dranoto.vahoo.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.lib.BoilerplateFragment;
import com.app.lib.event.EventMessage;
import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.di.component.ActivityInjector;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterFragment;
import com.dranoto.vahoo.ui.main.version.VersionDialog;
import com.dranoto.vahoo.ui.main.version.VersionUpdateManager;
import com.dranoto.vahoo.utils.NetworkUtils;

import java.io.File;

import javax.inject.Inject;

import app.log.ApiLogger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseFragment extends BoilerplateFragment {
    /**
     * Holds the view returned by the latest createView call.
     */
    public View rootView2;
    @Inject
    public BaseActivity activity;
    /**
     * The fragment's own copy of the wifi state, separate from the host activity's flag, so each
     * one tracks the off-to-on change by itself.
     */
    private boolean wifiConnected;
    View netErrorView;
    View netTrueLayout;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, int layoutId, boolean attachToParent) {
        rootView2 =  super.createView(inflater, container, layoutId, attachToParent);
        return rootView2;
    }

    @Override
    public void handleHandlerMessage(Message msg) {

    }

    @Override
    public void onEventMessage(EventMessage ev) {
        // Switches on resolveCode() rather than the raw code field that BaseActivity reads.
        switch (ev.resolveCode()) {
            case 60:
                // a downloaded apk is ready to be installed
                PersonalCenterFragment.downloading = false;
                // As in BaseActivity, the Bundle is handed to the main thread before the dialog is
                // built; the dialog belongs to the host activity, not the fragment.
                Observable.just((Bundle)ev.payload).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Bundle>() {
                            @Override
                            public void call(Bundle bundle) {
                                String apkName = bundle.getString("apkName");
                                boolean isShowProgress = bundle.getBoolean("isShowProgress");
                                if (apkName != null) {
                                    File newFile = new File(apkName);
                                    if (newFile.exists()) {
                                        VersionDialog dialog = new VersionDialog(activity);
                                        dialog.showInstallOrUpdateDialog(isShowProgress,newFile
                                                );
                                    }
                                }

                            }
                        });
                break;
            case 110007:
                if (NetworkUtils.isWifiConnected(activity)) {
                    if (!wifiConnected) {
                        ApiLogger.logInfo("wifi已连接...");
                        wifiConnected = true;
                        // A null token skips the check yet keeps wifiConnected true until wifi
                        // drops.
                        String mToken = getCustomApplication().restoreToken();
                        if (mToken != null) {
                            final VersionUpdateManager manager = VersionUpdateManager.getInstance(activity);
                            manager.checkUpdateOrInstall(mToken, new VersionUpdateManager.UpdateListener() {
                                @Override
                                public void onInstallReady(File file) {
                                    VersionDialog dialog = new VersionDialog(activity);
                                    dialog.showInstallOrUpdateDialog(false,file);
                                }

                                @Override
                                public void onDownloadRequired(String filename) {
                                    // Always downloads without a progress display, unlike
                                    // BaseActivity, which passes VersionService.showProgress.
                                    manager.startDownload(filename,false);
                                }
                            });
                        }
                    }
                }else {
                    // Resetting the flag lets the next connection start another check.
                    wifiConnected = false;
                }
                break;
        }
    }

    @Override
    public void onErrorEvent(Throwable e) {
        super.onErrorEvent(e);
        // Only logs the message after the superclass handling; unlike BaseActivity, no toast is
        // shown, and a null message goes to the logger as it is.
        ApiLogger.logInfo(e.getMessage());
    }

    @Override
    public void onStatusChanged(boolean failed) {
        super.onStatusChanged(failed);
        // Looks the views up in the activity's layout, so the fragment toggles the host's error
        // and content views as BaseActivity does.
        netErrorView = activity.findViewById(R.id.net_error_view);
        netTrueLayout = activity.findViewById(R.id.net_true_layout);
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

    public ActivityInjector getActivityComponent() {
        // Falls back to the attached activity when injection has not happened yet; the cast throws
        // if the host is not a BaseActivity, and getActivity() is null once the fragment is
        // detached.
        if (activity == null) {
            return ((BaseActivity) getActivity()).getActivityComponent();
        }
        return activity.getActivityComponent();
    }

    public CustomApplication getCustomApplication() {
        // Unlike getActivityComponent, this has no fallback and throws if activity was never
        // injected.
        return (CustomApplication) activity.getApplication();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the injected activity, so injection must be finished by the time onActivityCreated
        // runs.
        if (NetworkUtils.isWifiConnected(activity)) {
            wifiConnected = true;
        }else {
            wifiConnected = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
