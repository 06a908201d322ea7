/*
 * Serves as the process-wide Application: attachBaseContext installs MultiDex, then onCreate runs
 * the shared initializer before starting crash reporting, the Baidu map SDK, the web view cache
 * clear and JPush. It also holds in-memory session values (user, footEntity, tagMap, url) and the
 * header map handed out by getHeaders. getAppComponent lazily builds the dependency graph on first
 * use, and removeUrl uses that graph's HTTP cache to evict one cached response.
 */
package com.dranoto.vahoo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;

import com.app.lib.BaseApplication;
import com.baidu.mapapi.SDKInitializer;
import com.dranoto.vahoo.utils.AppInitializer;
import com.dranoto.vahoo.di.component.AppComponent;
import com.dranoto.vahoo.di.component.DataComponentImpl;
import com.dranoto.vahoo.di.module.AppModule;
import com.dranoto.vahoo.data.model.User;
import com.dranoto.vahoo.data.model.UserFootEntity;
import com.dranoto.vahoo.ui.main.version.VersionService;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import timber.log.Timber;

public class CustomApplication extends BaseApplication {

    /**
     * Built on the first getAppComponent call and reused for the life of the process.
     */
    private AppComponent appComponent;
    /**
     * These session fields live only in memory here, so each new process starts with them null
     * until their setters run.
     */
    private User user;
    private String url;
    private UserFootEntity footEntity;
    private SparseArray<String> tagMap;

    public void setTagMap(SparseArray<String> tagMap) {
        this.tagMap = tagMap;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setFootEntity(UserFootEntity footEntity) {
        this.footEntity = footEntity;
    }

    /**
     * getHeaders returns this same map, so headers added through putHeader are seen by every
     * holder of it; a repeated key replaces the earlier value.
     */
    private HashMap<String,String> headers2 = new HashMap<>();

    @Override
    public void putHeader(String key, String value) {
        headers2.put(key,value);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes outside the main dex can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void exitApp(){
        // The static handle is set only once VersionService has begun a download, hence the null
        // check before its downloadId entry is removed.
        if(VersionService.downloadManager!= null) {
            VersionService.downloadManager.remove(VersionService.downloadId);
        }

        Process.killProcess(Process.myPid());
        // Reached only if killProcess returns instead of ending this process.
        System.exit(0);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public HashMap<String,String> getHeaders(){
        return headers2;
    }
    public void removeUrl(String name){
        try {
            // Removing through OkHttp's urls() iterator evicts that cache entry; the call can
            // throw IOException, which is caught below.
            Iterator<String> urls = getAppComponent().getHttpCache().urls();
            while (urls.hasNext()){
                String url = urls.next();
                // Substring match: name "user/info" hits ".../api/user/info?id=3", and the break
                // leaves any later matching URLs cached.
                if(url.contains(name)){
                    urls.remove();
                    Timber.d("urls.remove()----"+name);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void setLogin(boolean login) {
        setLoggedIn(login);
    }

    public String restoreToken() {
        // Gives back whatever setUrl last stored, or null if it was never called.
        return url;
    }

    public boolean getLogin() {
        return isLoggedIn();
    }

    public boolean isNetworkAvailable() {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which counts as offline
        // here.
        return info != null && info.isConnected();
    }

    /**
     * App-wide reaction to a failed request's error type: HTTP 401 means the login is no longer
     * valid, so event 25 closes the screens and the main screen opens login.
     */
    public void handleError(String errorType) {
        // Constant-first equals means a null errorType posts nothing.
        if ("401".equals(errorType)) {
            com.app.lib.core.EventBus.getInstance().post(new com.app.lib.event.Event(25));
        }
    }

    public UserFootEntity getFootEntity() {
        return footEntity;
    }

    public AppComponent getAppComponent() {
        // Unsynchronized lazy init: the first caller builds the component with an AppModule over
        // this application.
        if (appComponent == null) {
            appComponent = DataComponentImpl.builder()
                    .dataModule(new AppModule(this))
                    .build();
        }
        return appComponent;
    }
    /**
     * Not named getUser: that name belongs to the platform's Context (a UserHandle).
     */
    public User getCurrentUser(){
        return user;
    }

    public SparseArray<String> getTagMap() {
        return tagMap;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        SDKInitializer.initialize(this);
        QbSdk.clearAllWebViewCache(getApplicationContext(), false);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public String getMetaDataUrl(){
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is required; without it the returned metaData is not filled in.
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Yields null when the manifest's application meta-data has no "URL" entry.
        String url = appInfo.metaData.getString("URL");
        return url;
    }

}
