/*
 * Provides VersionContract.VersionDataSource to Dagger by sending each get() through
 * provideVersionPresenter to ActivityModule, which wraps the provider's ApiService in a new
 * VersionRemoteDataSource.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.main.version.VersionContract.VersionDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionPresenterFactory implements Factory<VersionDataSource> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public VersionPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // These null checks happen only when assertions are enabled at runtime.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public VersionDataSource provideVersionPresenter() {
        // The ApiService is looked up per call; if the module returns null, NullPointerException
        // is thrown with this message instead.
        return Preconditions.checkNotNull(this.module.provideVersionPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VersionDataSource> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new VersionPresenterFactory(module, dataManagerProvider);
    }

    @Override
    public VersionDataSource get() {
        return this.provideVersionPresenter();
    }
}
