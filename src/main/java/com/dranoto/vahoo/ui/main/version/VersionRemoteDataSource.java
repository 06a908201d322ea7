/*
 * Version data source backed by the API service: fetchVersion returns the service's app-version
 * observable with no caching or transformation.
 */
package com.dranoto.vahoo.ui.main.version;

import com.dranoto.vahoo.data.bean.Version;
import com.dranoto.vahoo.data.api.ApiService;

import javax.inject.Inject;

import rx.Observable;

public class VersionRemoteDataSource implements VersionContract.VersionDataSource {
  private ApiService repository;

  @Inject public VersionRemoteDataSource(ApiService repository) {
    this.repository = repository;
  }

  @Override public Observable<Version> fetchVersion() {
    return repository.getAppVersions();
  }
}
