/*
 * Supplies LocalUserStore to Dagger from a DaoSession provider alone; each get() takes a
 * DaoSession and has ActivityModule build a new store from it, with no ApiService involved.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.data.dao.DaoSession;
import com.dranoto.vahoo.ui.welcome.LocalUserStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomePresenterFactory implements Factory<LocalUserStore> {
    private final ActivityModule module;
    private final Provider<DaoSession> daoSessionProvider;

    public WelcomePresenterFactory(ActivityModule module, Provider<DaoSession> daoSessionProvider) {
        // Evaluated only with assertions enabled; otherwise null is stored unchecked.
        assert module != null;
        this.module = module;
        assert daoSessionProvider != null;
        this.daoSessionProvider = daoSessionProvider;
    }

    public LocalUserStore provideWelcomePresenter() {
        // Rejects a null store with NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.provideWelcomePresenter(this.daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocalUserStore> create(ActivityModule module, Provider<DaoSession> daoSessionProvider) {
        return new WelcomePresenterFactory(module, daoSessionProvider);
    }

    @Override
    public LocalUserStore get() {
        return this.provideWelcomePresenter();
    }
}
