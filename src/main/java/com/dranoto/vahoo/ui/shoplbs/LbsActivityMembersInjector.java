/*
 * Dagger member injector. It is given the application and presenter providers once, and each
 * injectMembers call reads both and stores them in the activity's fields.
 */
package com.dranoto.vahoo.ui.shoplbs;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a LbsActivity.
 */
public final class LbsActivityMembersInjector implements MembersInjector<LbsActivity> {
  private final Provider<CustomApplication> applicationProvider;

  private final Provider<LbsPresenter> presenterProvider;

  public LbsActivityMembersInjector(
      Provider<CustomApplication> applicationProvider, Provider<LbsPresenter> presenterProvider) {
    // No null checks are made. A null provider fails at injection time.
    this.applicationProvider = applicationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LbsActivity> create(
      Provider<CustomApplication> applicationProvider, Provider<LbsPresenter> presenterProvider) {
    return new LbsActivityMembersInjector(applicationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LbsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call requests a value from each provider; whether that value is shared depends on the
    // provider.
    instance.application = applicationProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
