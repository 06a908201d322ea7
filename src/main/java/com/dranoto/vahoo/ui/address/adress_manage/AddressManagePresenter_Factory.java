/*
 * Builds an AddressManagePresenter for Dagger by constructing it with an AddressRepository from
 * its provider and then running the members injector on the new instance. The assert checks on the
 * providers run only when Java assertions are enabled.
 */
package com.dranoto.vahoo.ui.address.adress_manage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddressManagePresenter_Factory implements Factory<AddressManagePresenter> {
  private final MembersInjector<AddressManagePresenter> membersInjector;
  private final Provider<AddressRepository> repositoryProvider;

  public AddressManagePresenter_Factory(
      MembersInjector<AddressManagePresenter> membersInjector,
      Provider<AddressRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddressManagePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new AddressManagePresenter(repositoryProvider.get()));
  }

  public static Factory<AddressManagePresenter> create(
      MembersInjector<AddressManagePresenter> membersInjector,
      Provider<AddressRepository> repositoryProvider) {
    return new AddressManagePresenter_Factory(membersInjector, repositoryProvider);
  }
}
