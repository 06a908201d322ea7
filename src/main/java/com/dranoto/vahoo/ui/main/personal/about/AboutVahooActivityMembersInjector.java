/*
 * Fills the injected fields of an AboutVahooActivity. injectMembers rejects a null instance with a
 * NullPointerException, then injectFields sets application and cache from their providers. Each
 * call takes a fresh value from each provider, so whether activities share one Cache depends on
 * those providers.
 */
package com.dranoto.vahoo.ui.main.personal.about;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * A {@link MembersInjector} for {@link AboutVahooActivity}.
 */
public final class AboutVahooActivityMembersInjector implements MembersInjector<AboutVahooActivity> {
  private final Provider<CustomApplication> applicationProvider;

  private final Provider<Cache> cacheProvider;

  public AboutVahooActivityMembersInjector(
      Provider<CustomApplication> applicationProvider, Provider<Cache> cacheProvider) {
    // These asserts run only when the JVM has assertions enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public void injectMembers(AboutVahooActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectFields(instance);
  }

  public static MembersInjector<AboutVahooActivity> create(
      Provider<CustomApplication> applicationProvider, Provider<Cache> cacheProvider) {
    return new AboutVahooActivityMembersInjector(applicationProvider, cacheProvider);
  }

  public void injectFields(AboutVahooActivity instance) {
    instance.application = applicationProvider.get();
    instance.cache = cacheProvider.get();
  }
}
