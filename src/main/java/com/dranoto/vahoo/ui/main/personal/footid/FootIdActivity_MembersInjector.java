/*
 * Dagger members injector that fills the activity's application and presenter fields from two
 * providers. create just wraps the constructor, and injectMembers calls each provider's get once
 * per injection and assigns the results straight to the fields, which therefore cannot be private.
 */
package com.dranoto.vahoo.ui.main.personal.footid;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FootIdActivity_MembersInjector implements MembersInjector<MyFootIDActivity> {
  private final Provider<CustomApplication> applicationProvider;
  private final Provider<FootIdPresenter> presenterProvider;

  public FootIdActivity_MembersInjector(
      Provider<CustomApplication> applicationProvider, Provider<FootIdPresenter> presenterProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyFootIDActivity> create(
      Provider<CustomApplication> applicationProvider, Provider<FootIdPresenter> presenterProvider) {
    return new FootIdActivity_MembersInjector(applicationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyFootIDActivity instance) {
    // A null target is rejected up front, so the failure names the cause instead of surfacing as a
    // later field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = this.applicationProvider.get();
    instance.presenter = this.presenterProvider.get();
  }
}
