/*
 * Supplies PersonalCenterContractModel objects to Dagger from two dependency providers. Each get()
 * calls providePersonalPresenter, which fetches one ApiService and one DaoSession, hands them to
 * ActivityModule.providePersonalPresenter and returns the new PersonalRepository after a null
 * check.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.ui.main.personal.PersonalCenterContract.PersonalCenterContractModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalPresenterFactory implements Factory<PersonalCenterContractModel> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;
    private final Provider<DaoSession> daoSessionProvider;

    public PersonalPresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider, Provider<DaoSession> daoSessionProvider) {
        // These three guards exist only when assertions are enabled; otherwise a null provider
        // fails at the first get().
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert daoSessionProvider != null;
        this.daoSessionProvider = daoSessionProvider;
    }

    public PersonalCenterContractModel providePersonalPresenter() {
        // Java evaluates the arguments left to right, so the ApiService provider is queried first;
        // a null module result throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providePersonalPresenter(this.dataManagerProvider.get(), this.daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PersonalCenterContractModel> create(ActivityModule module, Provider<ApiService> dataManagerProvider, Provider<DaoSession> daoSessionProvider) {
        return new PersonalPresenterFactory(module, dataManagerProvider, daoSessionProvider);
    }

    @Override
    public PersonalCenterContractModel get() {
        return this.providePersonalPresenter();
    }
}
