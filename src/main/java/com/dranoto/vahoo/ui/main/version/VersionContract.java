/*
 * Pairs the view callbacks that the version presenter drives with the data source it reads the
 * latest published version from.
 */
package com.dranoto.vahoo.ui.main.version;

import com.dranoto.vahoo.data.bean.Version;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

import rx.Observable;

public interface VersionContract {

  interface VersionView extends LifecycleBinder {
    void showUpdate(Version version);

    void onRequestError(int i);

    void onLoadEmpty();

    void downloadUpdate();
  }

  interface VersionDataSource {
    Observable<Version> fetchVersion();
  }
}
