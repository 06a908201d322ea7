/*
 * Feeds Dagger an UpdateInfoContract.Model by combining two providers: on each get() it draws an
 * ApiService and a DaoSession and passes both to
 * ActivityModule.providePersonalInfoUpdatePresenter. Both providers are queried per call, so
 * whatever instances they return at that time are the ones used.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoContract.Model;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalInfoUpdatePresenterFactory implements Factory<Model> {
    private final ActivityModule module;
    private final Provider<ApiService> dataManagerProvider;
    private final Provider<DaoSession> daoSessionProvider;

    public PersonalInfoUpdatePresenterFactory(ActivityModule module, Provider<ApiService> dataManagerProvider, Provider<DaoSession> daoSessionProvider) {
        // All three asserts are skipped unless assertions are enabled.
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert daoSessionProvider != null;
        this.daoSessionProvider = daoSessionProvider;
    }

    public Model providePersonalInfoUpdatePresenter() {
        // Java evaluates arguments left to right, so the ApiService is requested before the
        // DaoSession, matching the module method's parameter order; a null result raises
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.providePersonalInfoUpdatePresenter(this.dataManagerProvider.get(), this.daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Model> create(ActivityModule module, Provider<ApiService> dataManagerProvider, Provider<DaoSession> daoSessionProvider) {
        return new PersonalInfoUpdatePresenterFactory(module, dataManagerProvider, daoSessionProvider);
    }

    @Override
    public Model get() {
        return this.providePersonalInfoUpdatePresenter();
    }
}
