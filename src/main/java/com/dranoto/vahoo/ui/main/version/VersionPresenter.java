/*
 * Presenter that asks the data source for the latest version and tells the view whether to offer
 * an update. It also gates the download on storage permission.
 */
package com.dranoto.vahoo.ui.main.version;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.app.lib.core.RxSubscriptions;
import com.dranoto.vahoo.utils.PermissionHelper;
import com.dranoto.vahoo.data.bean.Version;
import com.dranoto.vahoo.ui.base.BasePresenter;

import javax.inject.Inject;

public class VersionPresenter extends BasePresenter<VersionContract.VersionView> {
  private VersionContract.VersionDataSource versionDataSource;

  @Inject public VersionPresenter(VersionContract.VersionDataSource versionDataSource) {
    this.versionDataSource = versionDataSource;
  }

  /**
   * An update is offered only when the remote code is strictly greater: remote 12 against current
   * 11 calls showUpdate, while 11 against 11 calls onLoadEmpty. Any request error is reported as
   * onRequestError(3).
   */
  public void checkVersion(final int currentCode) {
    RxSubscriptions.subscribe2(versionDataSource.fetchVersion(),
        new RxSubscriptions.ResultSubscriber<Version>(false, false) {
          @Override public void onNext2(Version version) {
            if (version.getVersionCode() > currentCode) {
              getView().showUpdate(version);
            } else {
              getView().onLoadEmpty();
            }
          }

          @Override public void onError2(Throwable t) {
            getView().onRequestError(3);
          }
        });
  }

  /**
   * Below Android M, or when write access is already granted, downloadUpdate is called at once.
   * When the permission is missing, only the request is made, using the caller's request code.
   */
  public void requestStoragePermission(Context context, int requestCode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      PermissionHelper permissionHelper = new PermissionHelper(context);
      if (permissionHelper.isPermissionMissing(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        permissionHelper.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
            requestCode);
      } else {
        getView().downloadUpdate();
      }
    } else {
      getView().downloadUpdate();
    }
  }
}
