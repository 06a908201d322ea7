/*
 * Fills PayInfoActivity's application and presenter fields from two Dagger providers. create and
 * the constructor only store the providers. Each injectMembers call asks both providers for a
 * value, so whether instances are shared depends on those providers. The asserts reject null
 * providers only when Java assertions are enabled, and a null activity throws
 * NullPointerException.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayInfoActivity_MembersInjector implements MembersInjector<PayInfoActivity> {
  private final Provider<com.dranoto.vahoo.CustomApplication> appProvider;
  private final Provider<PlaceOrderPresenter> presenterProvider;

  public PayInfoActivity_MembersInjector(
      Provider<com.dranoto.vahoo.CustomApplication> appProvider,
      Provider<PlaceOrderPresenter> presenterProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayInfoActivity> create(
      Provider<com.dranoto.vahoo.CustomApplication> appProvider,
      Provider<PlaceOrderPresenter> presenterProvider) {
    return new PayInfoActivity_MembersInjector(appProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PayInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = appProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
