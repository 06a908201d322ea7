/*
 * Dagger members injector that fills the activity's application and presenter fields.
 * injectMembers rejects a null instance with NullPointerException, then takes one value from each
 * provider per call. create builds an injector from the two providers.
 */
package com.dranoto.vahoo.ui.paysuccess;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSuccessActivity_MembersInjector implements MembersInjector<PaymentSuccessActivity> {
  private final Provider<CustomApplication> applicationProvider;
  private final Provider<PaymentSuccessPresenter> presenterProvider;

  public PaymentSuccessActivity_MembersInjector(Provider<CustomApplication> applicationProvider, Provider<PaymentSuccessPresenter> presenterProvider) {  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentSuccessActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // PaymentSuccessActivity does not declare an application field, so this one comes from its
    // superclass.
    instance.application = applicationProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PaymentSuccessActivity> create(Provider<CustomApplication> applicationProvider, Provider<PaymentSuccessPresenter> presenterProvider) {  
      return new PaymentSuccessActivity_MembersInjector(applicationProvider, presenterProvider);
  }
}
