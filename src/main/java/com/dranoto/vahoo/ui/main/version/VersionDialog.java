/*
 * Shows the non-cancelable update and install prompts. Each dialog's negative button records the
 * postpone time through VersionUpdateManager, and its positive button starts a download or
 * launches the installer.
 */
package com.dranoto.vahoo.ui.main.version;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.app.lib.util.ToastUtils;

import java.io.File;

public class VersionDialog {
  private Context context;
  private AlertDialog dialog;

  public VersionDialog(Context context) {
    this.context = context;
  }

  private AlertDialog buildDialog(String msg, String btnText,
      DialogInterface.OnClickListener positiveOnClickListener) {
    return new AlertDialog.Builder(context).setCancelable(false)
        .setMessage(msg)
        .setPositiveButton(btnText, positiveOnClickListener)
        .setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            VersionUpdateManager.getInstance(context).markUpdateCancelled();
          }
        })
        .create();
  }

  public void showUpdateDialog(final String apkUrl) {
    // The update dialog is built once and cached, so its click listener keeps the apkUrl from the
    // first call. Later calls only show that same dialog again if it is hidden.
    if (dialog == null) {
      dialog = buildDialog("检测到最新版本，是否立即更新？", "立即更新", new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          VersionUpdateManager.getInstance(context).startDownload(apkUrl, true);
          ToastUtils.showCenteredToast(context, "安装包下载正在后台进行");
        }
      });
    }
    if (!dialog.isShowing()) dialog.show();
  }

  /**
   * Unlike the update dialog, this one is built fresh on each call and not kept. In both message
   * variants the positive button installs the given file.
   */
  public void showInstallOrUpdateDialog(boolean installNow, final File apkFile) {
    buildDialog(
        installNow
            ? "安装包下载已完成，是否立即安装"
            : "检测到最新版本，是否立即更新？", installNow ? "立即安装" : "立即更新",
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            VersionUpdateManager.getInstance(context).installApk(apkFile);
          }
        }).show();
  }
}
