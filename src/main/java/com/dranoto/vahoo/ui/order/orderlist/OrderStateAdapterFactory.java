/*
 * Builds StateDropdownAdapter instances for dependency injection: each get or createInstance call
 * constructs a new adapter through its no-argument constructor, then runs the supplied members
 * injector on it. The static create method wraps a given injector in a new factory.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderStateAdapterFactory implements Factory {
    private final MembersInjector<StateDropdownAdapter> membersInjector;

    public OrderStateAdapterFactory(
            MembersInjector<StateDropdownAdapter> membersInjector) {
        // This null check runs only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public static Factory<StateDropdownAdapter> create(
            MembersInjector<StateDropdownAdapter> membersInjector) {
        return new OrderStateAdapterFactory(membersInjector);
    }

    public StateDropdownAdapter createInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new StateDropdownAdapter());
    }
}
