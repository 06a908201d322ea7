/*
 * Exposes ActivityModule.provideFamilyPresenter through Dagger's Factory type; get() delegates to
 * provideFamilyPresenter, which asks the ApiService provider for a service and lets the module
 * build a FamilyRepositoryImpl.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.ui.family.FamilyContract.FamilyRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FamilyPresenterFactory implements Factory<FamilyRepository> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;

    public FamilyPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        // Checked only with assertions enabled, so callers must not rely on these guards in normal
        // runs.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static Factory<FamilyRepository> create(ActivityModule module, Provider<ApiService> dataManagerProvider) {
        return new FamilyPresenterFactory(module, dataManagerProvider);
    }

    public FamilyRepository provideFamilyPresenter() {
        // Throws NullPointerException rather than returning null if the module yields null.
        return Preconditions.checkNotNull(this.module.provideFamilyPresenter(this.dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FamilyRepository get() {
        return this.provideFamilyPresenter();
    }
}
