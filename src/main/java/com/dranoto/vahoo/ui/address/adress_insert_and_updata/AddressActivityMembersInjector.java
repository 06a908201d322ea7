/*
 * Implements Dagger's MembersInjector for AdressInfoModifyActivity: create builds it from two
 * providers, and each injectMembers call pulls one value from each provider and writes it into the
 * activity's application and presenter fields.
 */
package com.dranoto.vahoo.ui.address.adress_insert_and_updata;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressActivityMembersInjector implements MembersInjector<AdressInfoModifyActivity> {
  private final Provider<CustomApplication> appProvider;

  private final Provider<AddressPresenter> presenterProvider;

  public AddressActivityMembersInjector(
      Provider<CustomApplication> appProvider, Provider<AddressPresenter> presenterProvider) {
    // Assertions run only when the JVM enables them; otherwise a null provider surfaces as a
    // NullPointerException at the first injectMembers call.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdressInfoModifyActivity> create(
      Provider<CustomApplication> appProvider, Provider<AddressPresenter> presenterProvider) {
    return new AddressActivityMembersInjector(appProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AdressInfoModifyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = appProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
