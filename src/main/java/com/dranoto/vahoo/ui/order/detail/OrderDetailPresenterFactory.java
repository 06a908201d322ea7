/*
 * Dagger factory that builds OrderDetailPresenter by calling its constructor with a repository
 * from the provider, then running the members injector on the result. get and createPresenter
 * return a new presenter on every call. The static create method wires in the two dependencies.
 */
package com.dranoto.vahoo.ui.order.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailPresenterFactory implements Factory<OrderDetailPresenter> {
  private final MembersInjector<OrderDetailPresenter> presenterInjector;

  private final Provider<OrderDetailRepository> repositoryProvider;

  public OrderDetailPresenterFactory(
      MembersInjector<OrderDetailPresenter> presenterInjector,
      Provider<OrderDetailRepository> repositoryProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null is stored as
    // given.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    return createPresenter();
  }

  public static Factory<OrderDetailPresenter> create(
      MembersInjector<OrderDetailPresenter> presenterInjector,
      Provider<OrderDetailRepository> repositoryProvider) {
    return new OrderDetailPresenterFactory(presenterInjector, repositoryProvider);
  }

  /** Creates the presenter through its constructor and injects its members. */
  public OrderDetailPresenter createPresenter() {
    // Member injection runs after construction, so the repository field is assigned a second time
    // from the same provider.
    return MembersInjectors.injectMembers(
        presenterInjector, new OrderDetailPresenter(repositoryProvider.get()));
  }
}
