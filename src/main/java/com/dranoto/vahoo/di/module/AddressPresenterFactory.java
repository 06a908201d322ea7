/*
 * Adapts ActivityModule.provideAddressPresenter to Dagger's Factory interface: each get() pulls an
 * ApiService from the held Provider, passes it to the module and returns the new AddressRepository
 * after a null check.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.address.adress_insert_and_updata.AddressRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressPresenterFactory implements Factory<AddressRepository> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public AddressPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null module or
        // provider is stored and fails at the first get().
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public AddressRepository provideAddressPresenter() {
        return Preconditions.checkNotNull(this.module.provideAddressPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddressRepository> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new AddressPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public AddressRepository get() {
        return this.provideAddressPresenter();
    }
}
