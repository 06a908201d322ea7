/*
 * Downloads an APK with the system DownloadManager into the public Downloads folder under a
 * temporary name and polls its status every two seconds. On success it renames the file to its
 * final name and posts a status event carrying the path. The download id, manager and progress
 * mode sit in static fields that other classes can read while the service runs. A silent download
 * is Wi-Fi only with a hidden notification and stops the service if it pauses. A visible download
 * replaces a silent one already queued.
 */
package com.dranoto.vahoo.ui.main.version;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.app.lib.core.EventBus;
import com.app.lib.event.StatusEvent;
import app.log.ApiLogger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VersionService extends Service {

  private String packageUrl;

  /**
   * A downloadId of 0 means nothing is enqueued. onStartCommand enqueues a fresh download only
   * then, and onDestroy removes the download and resets the id to 0.
   */
  public static DownloadManager downloadManager;
  public static boolean running;
  public static long downloadId;
  public static boolean showProgress;
  private boolean stopped;
  /**
   * Set true only by the success branch of the status check; the poll's takeUntil reads it after
   * each tick to end the interval.
   */
  private Boolean downloadFinished;
  private final String downloadDirPath  =
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
          .getAbsolutePath();
  private File downloadDir;
  private String apkFileName;
  private String tempFileName;

  @Nullable @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onCreate() {
    super.onCreate();
    Log.e("VersionService", "VersionService onCreate...");
    downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    downloadDir = new File(downloadDirPath);
  }

  /**
   * Stopping the service removes its current download. Old packages are deleted only when the
   * service stopped itself because a silent download paused.
   */
  @Override public void onDestroy() {
    running = false;
    downloadManager.remove(downloadId);
    downloadId = 0;
    downloadManager = null;
    if (stopped && !showProgress) deleteOldApks();
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    Log.e("VersionService", "VersionService onDestroyed...");
    super.onDestroy();
  }

  private DownloadManager.Request request;

  /**
   * apkFileName is the text after the last slash of the URL, so a URL ending in /app.apk gives
   * app.apk and a temporary name of app.apk.temp. A URL without a slash is used whole. A restart
   * with a null intent stops the service instead.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    Log.e("VersionService", "VersionService start...");
    running = true;
    stopped = false;
    if (intent != null) {
      packageUrl = intent.getStringExtra("packageUrl");
      apkFileName = packageUrl.substring(packageUrl.lastIndexOf("/") + 1);
      tempFileName = apkFileName + ".temp";
      showProgress = intent.getBooleanExtra("showProgressOrNOt", false);
      // With no download yet, old packages are deleted and a new request is enqueued. With one
      // already queued, a visible request replaces it, while a silent request leaves it as is.
      // Either way polling restarts for the current id.
      if (downloadId == 0) {
        deleteOldApks();
        downloadId = enqueueDownload();
      } else {
        if (showProgress) {
          downloadManager.remove(downloadId);
          downloadId = enqueueDownload();
        }
      }
      pollDownloadStatus(downloadId);
    } else {
      stopSelf();
    }
    return super.onStartCommand(intent, flags, startId);
  }

  private long enqueueDownload() {
    // The request is built once per service instance and reused, so settings made on an earlier
    // enqueue, such as the Wi-Fi-only restriction, stay on later ones.
    if (request == null) {
      request = new DownloadManager.Request(Uri.parse(packageUrl))
          .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, tempFileName)
          .setTitle(apkFileName)
          .setVisibleInDownloadsUi(true);
    }
    if (showProgress) {
      request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
    } else {
      request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
          .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
    }
    return downloadManager.enqueue(request);
  }

  /**
   * On an IO thread, deletes every file in the Downloads folder whose name contains vahoo, both
   * finished and temporary packages. Errors are ignored.
   */
  private void deleteOldApks() {
    Observable.from(downloadDir.listFiles()).filter(new Func1<File, Boolean>() { // Filter FILE
      @Override public Boolean call(File file) {
        return file.getName().matches(".*vahoo.*");
      }
    }).subscribeOn(Schedulers.io()).subscribe(new Subscriber() { // Delete old apks
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
      }

      @Override public void onNext(Object obj) {
        File file = (File) obj;
        Log.e("VersionService", "删除安装包：" + file.getName());
        file.delete();
      }
    });
  }

  Subscription subscription;

  /**
   * Cancels any previous poll so only one runs. Interval ticks arrive on RxJava's computation
   * scheduler, so status checks run off the main thread. takeUntil ends the stream after the tick
   * in which the download succeeds.
   */
  private void pollDownloadStatus(final long id) {
    downloadFinished = false;
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    final DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
    subscription = Observable.interval(2000, TimeUnit.MILLISECONDS)
        .takeUntil(new Func1<Long, Boolean>() {
          @Override public Boolean call(Long aLong) {
            return downloadFinished;
          }
        }).subscribe(new Action1<Long>() {
          @Override public void call(Long schedule) {
            checkDownloadStatus();
          }

          private void checkDownloadStatus() {
            ApiLogger.debug("checkDownloadStatus----------isShowProgress：" + showProgress);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
              int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
              switch (status) {
                case DownloadManager.STATUS_PAUSED:
                  ApiLogger.debug("下载暂停");
                  // A pause in silent mode stops the service once. Setting stopped makes onDestroy
                  // delete old packages, and a later running status clears it.
                  if (stopped == false && showProgress == false) {
                    stopped = true;
                    stopSelf();
                  }
                  break;

                case DownloadManager.STATUS_RUNNING:
                  stopped = false;
                  break;

                case DownloadManager.STATUS_SUCCESSFUL: {
                  downloadFinished = true;
                  File apkPath = new File(downloadDir, apkFileName);
                  File tempApk = new File(downloadDir, tempFileName);
                  // The temporary file is renamed to the final name before the event is posted, so
                  // the path in the bundle points at the completed package.
                  tempApk.renameTo(apkPath);
                  Bundle bundle = new Bundle();
                  bundle.putString("apkName", apkPath.getAbsolutePath());
                  bundle.putBoolean("isShowProgress", VersionService.showProgress);
                  EventBus.getInstance()
                      .post(new StatusEvent(60, bundle));
                  ApiLogger.debug("下载成功--------isUnsubscribed："
                      + subscription.isUnsubscribed());
                  if (subscription.isUnsubscribed() == false) {
                    ApiLogger.debug("关闭 ：checkDownloadStatus");
                    subscription.unsubscribe();
                  }
                  stopSelf();
                }
                break;
                case DownloadManager.STATUS_FAILED:
                  Log.e("VersionService", "download failed");
                  stopSelf();
                  break;
                default:
                  Log.e("VersionService", "status = " + status);
              }
            }
            cursor.close();
          }
        });
  }
}
