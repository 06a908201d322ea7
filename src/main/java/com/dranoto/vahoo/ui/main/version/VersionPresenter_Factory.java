/*
 * Dagger factory that builds a new VersionPresenter on each get call, using the data source
 * provider.
 */
package com.dranoto.vahoo.ui.main.version;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VersionPresenter_Factory implements Factory<VersionPresenter> {
  private final MembersInjector<VersionPresenter> membersInjector;
  private final Provider<VersionContract.VersionDataSource> dataSourceProvider;

  public VersionPresenter_Factory(MembersInjector<VersionPresenter> membersInjector, Provider<VersionContract.VersionDataSource> dataSourceProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public VersionPresenter get() {  
    // The presenter is constructed with a freshly provided data source first and only then run
    // through the members injector, so injected fields are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new VersionPresenter(dataSourceProvider.get()));
  }

  public static Factory<VersionPresenter> create(MembersInjector<VersionPresenter> membersInjector, Provider<VersionContract.VersionDataSource> dataSourceProvider) {  
      return new VersionPresenter_Factory(membersInjector, dataSourceProvider);
  }
}
