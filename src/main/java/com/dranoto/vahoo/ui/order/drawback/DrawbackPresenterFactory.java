package com.dranoto.vahoo.ui.order.drawback;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(), running member injection after construction.
 */
public final class DrawbackPresenterFactory implements Factory {
    private final MembersInjector<DrawbackPresenter> membersInjector;
    private final Provider<DrawbackRepository> presenterProvider;

    public DrawbackPresenterFactory(MembersInjector<DrawbackPresenter> paramMembersInjector,
            Provider<DrawbackRepository> paramProvider) {
        assert (paramMembersInjector != null);
        this.membersInjector = paramMembersInjector;
        assert (paramProvider != null);
        this.presenterProvider = paramProvider;
    }

    public static Factory<DrawbackPresenter> create(MembersInjector<DrawbackPresenter> paramMembersInjector, Provider<DrawbackRepository> paramProvider1) {
        return new DrawbackPresenterFactory(paramMembersInjector, paramProvider1);
    }

    public DrawbackPresenter createPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new DrawbackPresenter(this.presenterProvider.get()));
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
