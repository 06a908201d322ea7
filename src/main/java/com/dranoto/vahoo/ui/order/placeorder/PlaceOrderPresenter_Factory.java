/*
 * Dagger factory that builds a PlaceOrderPresenter from a PlaceOrderService provider. Each get
 * call takes a fresh service from modelProvider, constructs a new presenter and runs the members
 * injector on it before returning it. create is the static way to obtain the factory.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlaceOrderPresenter_Factory implements Factory<PlaceOrderPresenter> {
  private final MembersInjector<PlaceOrderPresenter> placeOrderPresenterMembersInjector;
  private final Provider<PlaceOrderService> modelProvider;

  public PlaceOrderPresenter_Factory(
      MembersInjector<PlaceOrderPresenter> placeOrderPresenterMembersInjector,
      Provider<PlaceOrderService> modelProvider) {
    // These asserts check the arguments only when Java assertions are enabled.
    assert placeOrderPresenterMembersInjector != null;
    this.placeOrderPresenterMembersInjector = placeOrderPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlaceOrderPresenter get() {
    return MembersInjectors.injectMembers(
        placeOrderPresenterMembersInjector, new PlaceOrderPresenter(modelProvider.get()));
  }

  public static Factory<PlaceOrderPresenter> create(
      MembersInjector<PlaceOrderPresenter> placeOrderPresenterMembersInjector,
      Provider<PlaceOrderService> modelProvider) {
    return new PlaceOrderPresenter_Factory(placeOrderPresenterMembersInjector, modelProvider);
  }
}
