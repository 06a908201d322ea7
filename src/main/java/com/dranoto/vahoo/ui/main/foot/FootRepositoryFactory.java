/*
 * Holds only the ApiService provider. create and the constructor are two equal ways for a
 * component to obtain the factory.
 */
package com.dranoto.vahoo.ui.main.foot;

import com.dranoto.vahoo.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new FootRepository from the ApiService provider on every get.
 */
public final class FootRepositoryFactory implements Factory<FootRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public FootRepositoryFactory(Provider<ApiService> apiServiceProvider) {
    // The null check runs only with assertions enabled.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FootRepository get() {
    return new FootRepository(apiServiceProvider.get());
  }

  public static Factory<FootRepository> create(Provider<ApiService> apiServiceProvider) {
    return new FootRepositoryFactory(apiServiceProvider);
  }
}
