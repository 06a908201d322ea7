/*
 * Dagger factory for MainModel: every get() takes an ApiService from the provider and wraps it in
 * a new MainModel, so nothing is cached at this level.
 */
package com.dranoto.vahoo.ui.main;

import com.dranoto.vahoo.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModelFactory implements Factory<MainModel> {
  private final Provider<ApiService> repositoryProvider;

  public MainModelFactory(Provider<ApiService> repositoryProvider) {
    // Checked only when assertions are enabled.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainModel get() {
    return newModel();
  }

  public static Factory<MainModel> create(Provider<ApiService> repositoryProvider) {
    return new MainModelFactory(repositoryProvider);
  }

  public MainModel newModel() {
    return new MainModel(repositoryProvider.get());
  }
}
