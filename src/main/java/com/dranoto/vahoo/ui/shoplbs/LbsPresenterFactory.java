/*
 * get() reads the repository provider on every call, so each call yields a new presenter and,
 * depending on the provider, possibly a new repository.
 */
package com.dranoto.vahoo.ui.shoplbs;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a LbsPresenter through its constructor, then runs the members injector on it.
 */
public final class LbsPresenterFactory implements Factory<LbsPresenter> {
  private final MembersInjector<LbsPresenter> membersInjector;

  private final Provider<LbsShopRepository> repositoryProvider;

  public LbsPresenterFactory(
      MembersInjector<LbsPresenter> membersInjector,
      Provider<LbsShopRepository> repositoryProvider) {
    // No null checks are made on the providers. A null one fails in get().
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  public static Factory<LbsPresenter> create(
      MembersInjector<LbsPresenter> membersInjector,
      Provider<LbsShopRepository> repositoryProvider) {
    return new LbsPresenterFactory(membersInjector, repositoryProvider);
  }

  @Override
  public LbsPresenter get() {
    // The constructor runs first and member injection second, so constructor code cannot rely on
    // injected fields.
    return MembersInjectors.injectMembers(
        membersInjector, new LbsPresenter(repositoryProvider.get()));
  }
}
