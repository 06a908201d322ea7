/*
 * Application base that sets up Fresco image loading, an optional Timber debug tree and the event
 * bus at startup. It also keeps app-wide state for the library: design size, login and auth flags,
 * HTTP headers, and the activity most recently created or resumed. It registers itself as its own
 * ActivityLifecycleCallbacks, so the lifecycle overrides below run for every activity. AppEvent
 * objects from the bus are converted to EventMessage and handled in onEventMessage, which answers
 * code 110007 by posting a StatusEvent with the refreshed login state. A saved token, when
 * present, becomes an Authorization header in the shared headers map.
 */
package com.app.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.app.lib.core.EventBus;
import com.app.lib.core.ImagePipelineConfigs;
import com.app.lib.event.AppEvent;
import com.app.lib.event.EventMessage;
import com.app.lib.event.StatusEvent;
import com.app.lib.util.PixelUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.HashMap;

import timber.log.Timber;
import okhttp3.OkHttpClient;

import rx.functions.Action1;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private int designWidth;
    private int designHeight;
    private boolean debugMode = false;
    private boolean exiting;
    private boolean initialized;
    private boolean loggedIn;

    private boolean authorized;
    private Activity currentActivity;
    /**
     * Shared request headers; getHeaders returns this same map, so entries added by callers or by
     * setAuthToken are seen by everyone holding it.
     */
    private HashMap<String, String> headers = new HashMap<>();
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it counts
     * activities started and not yet stopped; zero means none is in the started state.
     */
    private int startedActivityCount = 0;
    /**
     * Reads "_token_" from the preferences file named after the package; a stored value such as
     * "abc" becomes the header "Authorization: Bearer abc" and sets authorized, while a missing
     * value leaves the headers unchanged.
     */
    private void restoreToken() {
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_APPEND);
        String token = preferences.getString("_token_", null);
        if (token != null) {
            setAuthToken(token);
        }
    }

    public void onExit() {


    }

    public void setDesignSize(int width, int height) {
        this.designWidth = width;
        this.designHeight = height;
    }

    public void onEventMessage(EventMessage eventMessage) {
        switch (eventMessage.code) {
            case 110007:
                // Login state is recomputed from PixelUtils.getStoredToken, then broadcast as a
                // StatusEvent whose payload is the Boolean result.
                setLoggedIn(PixelUtils.getStoredToken(this) != null);
                EventBus.getInstance().post(new StatusEvent(110007, isLoggedIn()));
                break;


        }

    }

    public void setAuthToken(String token) {
        putHeader("Authorization", "Bearer " + token);
        authorized = true;
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }


    public void setExiting(boolean exiting) {
        this.exiting = exiting;

    }

    /**
     * Runs the onExit hook and unregisters from the bus before killing the process, since nothing
     * after killProcess can be counted on to run.
     */
    public void exitApp() {
        onExit();
        EventBus.getInstance().unregister();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isExiting() {
        return exiting;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;


    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;

    }


    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this, ImagePipelineConfigs.buildConfig(this, new OkHttpClient())
                .setDownsampleEnabled(true)
                .build());
        if (debugMode) {
            Timber.plant(new Timber.DebugTree());
        }
        setDesignSize(720, 1280);
        registerActivityLifecycleCallbacks(this);
        loggedIn = PixelUtils.getStoredToken(this) != null;
        EventBus.getInstance().register();

        // Each AppEvent from the bus is repackaged with its code, data and target and handled by
        // onEventMessage; under RxJava 1 an error is logged by the second action and ends this
        // subscription.
        EventBus.getInstance().observeType(AppEvent.class).subscribe(new Action1<AppEvent>() {
            @Override
            public void call(AppEvent appEvent) {

                Timber.d("text registerLifecycleRxBus BoilerplateApplication:-----------------");
                onEventMessage(new EventMessage(appEvent.code, appEvent.data, appEvent.target));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable, "return");
            }
        });

        restoreToken();
    }
}
