/*
 * Turns ActivityModule.provideFootprintPresenter into a Dagger Factory of FootIdRepository; no
 * instance is kept, so each get() asks the ApiService provider again and builds a new repository.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.main.personal.footid.FootIdRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FootprintPresenterFactory implements Factory<FootIdRepository> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public FootprintPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // These null checks depend on assertions being enabled; without them a null argument is
        // only noticed when get() dereferences it.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public FootIdRepository provideFootprintPresenter() {
        // This message is what appears in the NullPointerException if the module returns null.
        return Preconditions.checkNotNull(this.module.provideFootprintPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FootIdRepository> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new FootprintPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public FootIdRepository get() {
        return this.provideFootprintPresenter();
    }
}
