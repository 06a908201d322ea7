/*
 * Dagger factory for PaymentSuccessPresenter. get builds a new presenter with a model from
 * modelProvider, then runs the members injector, which sets the model field again from its own
 * provider. create wraps the two arguments in a new factory.
 */
package com.dranoto.vahoo.ui.paysuccess;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentSuccessPresenter_Factory implements Factory<PaymentSuccessPresenter> {
  private final MembersInjector<PaymentSuccessPresenter> paymentSuccessPresenterMembersInjector;
  private final Provider<PaymentSuccessModel> modelProvider;

  public PaymentSuccessPresenter_Factory(
      MembersInjector<PaymentSuccessPresenter> paymentSuccessPresenterMembersInjector,
      Provider<PaymentSuccessModel> modelProvider) {
    // These null checks run only when Java assertions are enabled; otherwise null providers fail
    // later, in get.
    assert paymentSuccessPresenterMembersInjector != null;
    this.paymentSuccessPresenterMembersInjector = paymentSuccessPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PaymentSuccessPresenter get() {
    return MembersInjectors.injectMembers(
        paymentSuccessPresenterMembersInjector, new PaymentSuccessPresenter(modelProvider.get()));
  }

  public static Factory<PaymentSuccessPresenter> create(
      MembersInjector<PaymentSuccessPresenter> paymentSuccessPresenterMembersInjector,
      Provider<PaymentSuccessModel> modelProvider) {
    return new PaymentSuccessPresenter_Factory(
        paymentSuccessPresenterMembersInjector, modelProvider);
  }
}
