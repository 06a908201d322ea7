/*
 * Keeps no presenter of its own, so every get() constructs a fresh FootPresenter and asks the
 * repository provider again.
 */
package com.dranoto.vahoo.ui.main.foot;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory: builds the presenter with a repository from the provider, then runs member
 * injection.
 */
public final class FootPresenterFactory implements Factory<FootPresenter> {
  private final MembersInjector<FootPresenter> membersInjector;
  private final Provider<FootRepository> repositoryProvider;

  public FootPresenterFactory(
      MembersInjector<FootPresenter> membersInjector, Provider<FootRepository> repositoryProvider) {
    // The asserts check the providers only when assertions are on. Otherwise a null provider is
    // noticed first in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FootPresenter get() {
    // MembersInjectors.injectMembers returns the instance it was given once injection is done, so
    // the caller receives the presenter built here.
    return MembersInjectors.injectMembers(
        membersInjector, new FootPresenter(repositoryProvider.get()));
  }

  public static Factory<FootPresenter> create(
      MembersInjector<FootPresenter> membersInjector, Provider<FootRepository> repositoryProvider) {
    return new FootPresenterFactory(membersInjector, repositoryProvider);
  }
}
