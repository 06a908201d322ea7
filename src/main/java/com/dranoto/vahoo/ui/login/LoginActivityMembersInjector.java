/*
 * Fills the three injectable fields of a LoginActivityEX (application, presenter and DAO session)
 * from providers passed to create or the constructor. injectMembers asks each provider for a value
 * on every call, in the order application, presenter, session.
 */
package com.dranoto.vahoo.ui.login;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.data.dao.DaoSession;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivityEX> {
  private final Provider<CustomApplication> applicationProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public LoginActivityMembersInjector(
      Provider<CustomApplication> applicationProvider,
      Provider<LoginPresenter> presenterProvider,
      Provider<DaoSession> daoSessionProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider fails
    // later, inside injectMembers.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static MembersInjector<LoginActivityEX> create(
      Provider<CustomApplication> applicationProvider,
      Provider<LoginPresenter> presenterProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new LoginActivityMembersInjector(
        applicationProvider, presenterProvider, daoSessionProvider);
  }

  @Override
  public void injectMembers(LoginActivityEX instance) {
    // A null target fails with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
    instance.presenter = presenterProvider.get();
    instance.daoSession = daoSessionProvider.get();
  }
}
