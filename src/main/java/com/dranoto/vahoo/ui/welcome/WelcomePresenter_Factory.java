/*
 * Builds WelcomePresenter instances for Dagger. Each get() takes a LocalUserStore from its
 * provider, constructs a new presenter with it and runs the members injector over the result, so
 * each call returns a separate presenter. The constructor asserts only run when assertions are
 * enabled.
 */
package com.dranoto.vahoo.ui.welcome;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> presenterMembersInjector;
  private final Provider<LocalUserStore> userStoreProvider;

  public WelcomePresenter_Factory(
      MembersInjector<WelcomePresenter> presenterMembersInjector,
      Provider<LocalUserStore> userStoreProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public WelcomePresenter get() {
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new WelcomePresenter(userStoreProvider.get()));
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> presenterMembersInjector,
      Provider<LocalUserStore> userStoreProvider) {
    return new WelcomePresenter_Factory(presenterMembersInjector, userStoreProvider);
  }
}
