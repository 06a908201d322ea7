/*
 * Singleton that decides whether to prompt for an update and carries out the steps. It holds back
 * prompts for 48 hours after the user postpones, starts VersionService for downloads, and launches
 * the system installer. A downloaded package counts as installable only if it is newer than the
 * running app and has the same package name and signing certificates. The postpone time lives in a
 * private shared-preferences file, written by markUpdateCancelled and read by
 * hoursSinceLastCancel.
 */
package com.dranoto.vahoo.ui.main.version;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import app.log.ApiLogger;
import com.dranoto.vahoo.utils.NetworkUtils;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;

public class VersionUpdateManager {

  private static VersionUpdateManager instance;
  private Context context;

  private VersionUpdateManager(Context context) {
    // Keeps the application context, so the long-lived singleton does not hold on to the activity
    // or service that first asked for it.
    this.context = context.getApplicationContext();
  }

  public static VersionUpdateManager getInstance(Context context) {
    if (instance == null) {
      instance = new VersionUpdateManager(context);
    }
    return instance;
  }

  /**
   * Whole hours since the stored postpone time, truncated: a postpone 49.9 hours ago gives 49.
   * With no stored time the default 0 yields hours since the epoch, far above 48.
   */
  private int hoursSinceLastCancel() {
    long now = System.currentTimeMillis();
    long lastUpdateTime = context.getSharedPreferences("cancelVersionUpdateLog",
        Context.MODE_PRIVATE).getLong("lastUpdateTime", 0);
    int hours = (int) ((now - lastUpdateTime) / 1000 / 60 / 60);
    ApiLogger.debug("最近一次取消更新："
        + new SimpleDateFormat("yyyy年MM月dd日 hh时").format(lastUpdateTime)
        + "，至今间隔："
        + hours
        + "小时");
    return hours;
  }

  public void markUpdateCancelled() {
    //记录用户选择稍后更新的时间
    context.getSharedPreferences("cancelVersionUpdateLog", Context.MODE_PRIVATE)
        .edit()
        .putLong("lastUpdateTime", System.currentTimeMillis())
        .commit();
    // Also clears PersonalCenterFragment's static downloading flag.
    PersonalCenterFragment.downloading = false;
  }

  public void installApk(File apkFile) {
    if (isNewerApk(apkFile)) {
      Intent intent =
          new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apkFile),
              "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public void checkUpdateOrInstall(String packageUrl, UpdateListener listener) {
    String apkFileName = packageUrl.substring(packageUrl.lastIndexOf("/") + 1);
    File apkFile = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS), apkFileName);
    // Nothing happens until more than 48 hours have passed since the last postpone, so exactly 48
    // still suppresses the prompt. A newer downloaded package is offered for install. Otherwise a
    // download is requested only on Wi-Fi, and on other networks no callback runs.
    if (hoursSinceLastCancel() > 48) {
      if (isNewerApk(apkFile)) {
        listener.onInstallReady(apkFile);
      } else {
        if (NetworkUtils.isWifiConnected(context)) {
          listener.onDownloadRequired(packageUrl);
        }
      }
    }
  }

  public void startDownload(String packageUrl, boolean showProgress) {
    Intent intent = new Intent(context, VersionService.class).putExtra("packageUrl", packageUrl)
        .putExtra("showProgressOrNOt", showProgress);
    context.startService(intent);
  }

  /**
   * Returns 0 if the package lookup fails.
   */
  public int getVersionCode() {
    int jenkinsCode = 0;
    try {
      String packageName = context.getPackageName();
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      jenkinsCode = packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return jenkinsCode;
  }

  public boolean isNewerApk(File apkFile) {
    if (apkFile == null || !apkFile.exists()) {
      return false;
    }
    PackageInfo archiveInfo = context.getPackageManager()
        .getPackageArchiveInfo(apkFile.getAbsolutePath(),
            PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
    return archiveInfo != null
        && archiveInfo.versionCode > getVersionCode()
        && isSignedLikeInstalledApp(archiveInfo);
  }

  /**
   * Signatures are compared as sets, so their order does not matter but the distinct certificates
   * must match exactly. A different package name, or an archive with no signatures, fails at once.
   */
  private boolean isSignedLikeInstalledApp(PackageInfo archiveInfo) {
    String packageName = context.getPackageName();
    if (!packageName.equals(archiveInfo.packageName)
        || archiveInfo.signatures == null
        || archiveInfo.signatures.length == 0) {
      return false;
    }
    try {
      Signature[] installed = context.getPackageManager()
          .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
      return installed != null
          && new HashSet<Signature>(Arrays.asList(installed))
          .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return false;
    }
  }

  public interface UpdateListener {
    void onInstallReady(File apkFile);

    void onDownloadRequired(String packageUrl);
  }
}
