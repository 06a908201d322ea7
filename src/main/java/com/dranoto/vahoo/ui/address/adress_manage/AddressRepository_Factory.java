/*
 * Supplies AddressRepository instances for Dagger, building a new one around the ApiService from
 * its provider on each get call.
 */
package com.dranoto.vahoo.ui.address.adress_manage;

import com.dranoto.vahoo.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressRepository_Factory implements Factory<AddressRepository> {
  private final Provider<ApiService> apiProvider;

  public AddressRepository_Factory(Provider<ApiService> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AddressRepository get() {
    return new AddressRepository(apiProvider.get());
  }

  public static Factory<AddressRepository> create(Provider<ApiService> apiProvider) {
    return new AddressRepository_Factory(apiProvider);
  }
}
