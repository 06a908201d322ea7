/*
 * Fills an AdressManageActivity's application and presenter fields from their Dagger providers and
 * throws NullPointerException for a null instance. The providers are checked with assert, which
 * runs only when Java assertions are enabled, and a new presenter is requested from its provider
 * on every injection.
 */
package com.dranoto.vahoo.ui.address.adress_manage;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdressManageActivity_MembersInjector implements MembersInjector<AdressManageActivity> {
  private final Provider<CustomApplication> applicationProvider;
  private final Provider<AddressManagePresenter> presenterProvider;

  public AdressManageActivity_MembersInjector(Provider<CustomApplication> applicationProvider,
      Provider<AddressManagePresenter> presenterProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdressManageActivity> create(
      Provider<CustomApplication> applicationProvider,
      Provider<AddressManagePresenter> presenterProvider) {
    return new AdressManageActivity_MembersInjector(applicationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AdressManageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
