/*
 * Dagger members injector that fills OrderDetailPresenter's package-private repository field from
 * a provider. It needs to share the presenter's package to reach that field.
 */
package com.dranoto.vahoo.ui.order.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailPresenterMembersInjector implements MembersInjector<OrderDetailPresenter> {
  private final Provider<OrderDetailRepository> repositoryProvider;

  public OrderDetailPresenterMembersInjector(Provider<OrderDetailRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OrderDetailPresenter> create(
      Provider<OrderDetailRepository> repositoryProvider) {
    return new OrderDetailPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(OrderDetailPresenter instance) {
    // A null target fails immediately with a NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether the repository is shared depends on the
    // provider's scope.
    instance.repository = repositoryProvider.get();
  }
}
