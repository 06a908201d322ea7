/*
 * Dagger members injector for OrderDetailsActivity. It assigns the application and presenter
 * fields from their providers. The Android framework creates an Activity, so Dagger cannot build
 * one through a constructor, and its fields are filled by calling injectMembers afterwards.
 */
package com.dranoto.vahoo.ui.order.detail;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsActivityMembersInjector implements MembersInjector<OrderDetailsActivity> {
  private final Provider<CustomApplication> applicationProvider;

  private final Provider<OrderDetailPresenter> presenterProvider;

  public OrderDetailsActivityMembersInjector(
      Provider<CustomApplication> applicationProvider,
      Provider<OrderDetailPresenter> presenterProvider) {
    // These null checks run only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderDetailsActivity> create(
      Provider<CustomApplication> applicationProvider,
      Provider<OrderDetailPresenter> presenterProvider) {
    return new OrderDetailsActivityMembersInjector(applicationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailsActivity instance) {
    // Rejects a null activity before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
    // The presenter is taken from its provider at injection time. Whether it is new or shared
    // depends on that provider.
    instance.presenter = presenterProvider.get();
  }
}
