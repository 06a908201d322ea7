/*
 * Dagger members injector that sets PaymentSuccessPresenter's package-visible model field from its
 * provider, throwing NullPointerException for a null instance. create returns a new injector for
 * the given provider.
 */
package com.dranoto.vahoo.ui.paysuccess;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSuccessPresenter_MembersInjector implements MembersInjector<PaymentSuccessPresenter> {
  private final Provider<PaymentSuccessModel> modelProvider;

  public PaymentSuccessPresenter_MembersInjector(Provider<PaymentSuccessModel> modelProvider) {  
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(PaymentSuccessPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites the model the constructor already stored.
    instance.model = modelProvider.get();
  }

  public static MembersInjector<PaymentSuccessPresenter> create(Provider<PaymentSuccessModel> modelProvider) {  
      return new PaymentSuccessPresenter_MembersInjector(modelProvider);
  }
}
