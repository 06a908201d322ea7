/*
 * Builds a new LoginPresenter on every get(). It takes a repository from the provider, passes it
 * to the constructor, then runs the members injector over the new instance and returns it.
 */
package com.dranoto.vahoo.ui.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginPresenterFactory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginRepository> loginRepositoryProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider fails at the
    // first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginPresenterFactory(membersInjector, loginRepositoryProvider);
  }

  @Override
  public LoginPresenter get() {
    return createPresenter();
  }

  public LoginPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new LoginPresenter(loginRepositoryProvider.get()));
  }
}
