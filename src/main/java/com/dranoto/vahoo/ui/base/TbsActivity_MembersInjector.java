/*
 * Sets the application field of a TbsActivity from a provider, taking a new get() result on every
 * injection call. create builds the injector, and injectMembers delegates to injectActivity, which
 * throws NullPointerException for a null activity.
 */
package com.dranoto.vahoo.ui.base;

import com.dranoto.vahoo.CustomApplication;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * This class exists to invoke the appropriate injection method for a given injectee.
 */
public final class TbsActivity_MembersInjector implements MembersInjector<TbsActivity> {
  private final Provider<CustomApplication> applicationProvider;

  public TbsActivity_MembersInjector(Provider<CustomApplication> applicationProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<TbsActivity> create(Provider<CustomApplication> applicationProvider) {
    return new TbsActivity_MembersInjector(applicationProvider);
  }

  public void injectActivity(TbsActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activity.application = applicationProvider.get();
  }

  @Override
  public void injectMembers(TbsActivity activity) {
    injectActivity(activity);
  }
}
