/*
 * Dagger factory that builds a presenter through its constructor, using a repository taken from
 * the provider, then runs the members injector on the new instance before returning it. Each get
 * call builds a new presenter. create is the static entry point used when wiring the graph.
 */
package com.dranoto.vahoo.ui.main.personal.footid;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FootIdPresenter_Factory implements Factory<FootIdPresenter> {
  private final MembersInjector<FootIdPresenter> membersInjector;
  private final Provider<FootIdRepository> repositoryProvider;

  public FootIdPresenter_Factory(
      MembersInjector<FootIdPresenter> membersInjector, Provider<FootIdRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FootIdPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new FootIdPresenter(repositoryProvider.get()));
  }

  public static Factory<FootIdPresenter> create(
      MembersInjector<FootIdPresenter> membersInjector, Provider<FootIdRepository> repositoryProvider) {
    return new FootIdPresenter_Factory(membersInjector, repositoryProvider);
  }
}
