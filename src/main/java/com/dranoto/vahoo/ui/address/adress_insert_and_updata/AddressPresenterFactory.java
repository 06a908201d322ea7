/*
 * Dagger Factory that builds an AddressPresenter on each get call: it takes a repository from its
 * provider, calls the constructor, then runs the supplied members injector over the new instance
 * before returning it.
 */
package com.dranoto.vahoo.ui.address.adress_insert_and_updata;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddressPresenterFactory implements Factory<AddressPresenter> {
  private final MembersInjector<AddressPresenter> membersInjector;
  private final Provider<AddressRepository> repositoryProvider;

  public AddressPresenterFactory(
      MembersInjector<AddressPresenter> membersInjector,
      Provider<AddressRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddressPresenter get() {
    // A fresh presenter is built on every call, and nothing is cached here.
    return MembersInjectors.injectMembers(membersInjector, new AddressPresenter(repositoryProvider.get()));
  }

  public static Factory<AddressPresenter> create(
      MembersInjector<AddressPresenter> membersInjector,
      Provider<AddressRepository> repositoryProvider) {
    return new AddressPresenterFactory(membersInjector, repositoryProvider);
  }
}
