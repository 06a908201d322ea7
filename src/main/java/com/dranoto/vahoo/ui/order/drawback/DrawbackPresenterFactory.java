/*
 * A Dagger factory that makes a new DrawbackPresenter on every get. It passes the repository from
 * its provider to the constructor, then runs the members injector on the new presenter before
 * returning it.
 */
package com.dranoto.vahoo.ui.order.drawback;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DrawbackPresenterFactory implements Factory {
    private final MembersInjector<DrawbackPresenter> membersInjector;
    private final Provider<DrawbackRepository> repositoryProvider;

    public DrawbackPresenterFactory(MembersInjector<DrawbackPresenter> membersInjector,
            Provider<DrawbackRepository> repositoryProvider) {
        // The asserts check for null only when Java assertions are enabled.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (repositoryProvider != null);
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<DrawbackPresenter> create(MembersInjector<DrawbackPresenter> membersInjector, Provider<DrawbackRepository> repositoryProvider) {
        return new DrawbackPresenterFactory(membersInjector, repositoryProvider);
    }

    public DrawbackPresenter createPresenter() {
        return MembersInjectors.injectMembers(this.membersInjector, new DrawbackPresenter(this.repositoryProvider.get()));
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
