/*
 * Dagger members injector that sets ShoppingCartPresenter's package-visible repository field from
 * repositoryProvider. It calls the provider on each injectMembers call, so whether instances share
 * a data source depends on how the provider is bound.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingCartPresenter_MembersInjector implements MembersInjector<ShoppingCartPresenter> {
  private final Provider<ShoppingCarDataSource> repositoryProvider;

  public ShoppingCartPresenter_MembersInjector(Provider<ShoppingCarDataSource> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ShoppingCartPresenter> create(
      Provider<ShoppingCarDataSource> repositoryProvider) {
    return new ShoppingCartPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ShoppingCartPresenter instance) {
    // A null instance is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
