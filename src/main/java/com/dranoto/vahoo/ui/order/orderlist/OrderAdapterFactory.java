/*
 * Supplies a new OrderAdapter on every get by building one with the no-argument constructor and
 * passing it through the members injector before returning it; create is a static shortcut for the
 * constructor.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderAdapterFactory implements Factory<OrderAdapter> {
	private final MembersInjector<OrderAdapter> membersInjector;
	
	public OrderAdapterFactory(MembersInjector<OrderAdapter> membersInjector) {
	   assert membersInjector != null;
	   this.membersInjector = membersInjector;
	}
	
	@Override
	public OrderAdapter get() {
        return createInstance();
    }
	
	public OrderAdapter createInstance() {
        return MembersInjectors.injectMembers(membersInjector, new OrderAdapter());
    }
	
	public static Factory<OrderAdapter> create(
	        MembersInjector<OrderAdapter> membersInjector) {
	    return new OrderAdapterFactory(membersInjector);
	}
}
