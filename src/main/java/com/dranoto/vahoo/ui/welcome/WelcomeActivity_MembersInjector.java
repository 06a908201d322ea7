/*
 * Fills a WelcomeActivity's application and presenter fields from two Dagger providers. Each
 * injectMembers call fetches one instance from each provider and assigns it, and it rejects a null
 * activity with NullPointerException. The constructor asserts on the providers only run when Java
 * assertions are enabled.
 */
package com.dranoto.vahoo.ui.welcome;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<CustomApplication> appProvider;
  private final Provider<WelcomePresenter> presenterProvider;

  public WelcomeActivity_MembersInjector(
      Provider<CustomApplication> appProvider, Provider<WelcomePresenter> presenterProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<CustomApplication> appProvider, Provider<WelcomePresenter> presenterProvider) {
    return new WelcomeActivity_MembersInjector(appProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = appProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
