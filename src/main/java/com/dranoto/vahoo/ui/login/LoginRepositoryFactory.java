/*
 * Creates a new LoginRepository on each get(), pulling one ApiService and one DaoSession from the
 * providers per call. create is a static shortcut to the constructor.
 */
package com.dranoto.vahoo.ui.login;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.dao.DaoSession;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class LoginRepositoryFactory implements Factory<LoginRepository> {
  private final Provider<ApiService> remoteDataSourceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public LoginRepositoryFactory(
      Provider<ApiService> remoteDataSourceProvider, Provider<DaoSession> daoSessionProvider) {
    // These asserts guard against nulls only when assertions are enabled. Otherwise a null
    // provider fails inside createRepository.
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static Factory<LoginRepository> create(
      Provider<ApiService> remoteDataSourceProvider, Provider<DaoSession> daoSessionProvider) {
    return new LoginRepositoryFactory(remoteDataSourceProvider, daoSessionProvider);
  }

  @Override
  public LoginRepository get() {
    return createRepository();
  }

  public LoginRepository createRepository() {
    // The providers are asked here, not in the constructor, so each repository gets whatever they
    // return at that moment.
    return new LoginRepository(remoteDataSourceProvider.get(), daoSessionProvider.get());
  }
}
