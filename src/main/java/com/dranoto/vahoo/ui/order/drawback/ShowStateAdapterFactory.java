/*
 * Creates ShowStateAdapter objects for Dagger. Each get call builds a new adapter with the
 * no-argument constructor and runs the stored members injector on it before returning it, so every
 * request gets its own injected instance instead of a shared one.
 */
package com.dranoto.vahoo.ui.order.drawback;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShowStateAdapterFactory implements Factory<ShowStateAdapter> {
    private final MembersInjector<ShowStateAdapter> membersInjector;

    public ShowStateAdapterFactory(MembersInjector<ShowStateAdapter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public ShowStateAdapter get() {
        return newInstance();
    }

    public static Factory<ShowStateAdapter> create(MembersInjector<ShowStateAdapter> membersInjector) {
        return new ShowStateAdapterFactory(membersInjector);
    }

    public ShowStateAdapter newInstance() {
        return MembersInjectors.injectMembers(membersInjector, new ShowStateAdapter());
    }
}
