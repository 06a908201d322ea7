/*
 * Dagger factory that builds a new SelectFamilyAdapter on each get call with its no-argument
 * constructor and then runs the members injector on it.
 */
package com.dranoto.vahoo.ui.family;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SelectFamilyAdapterFactory implements Factory<SelectFamilyAdapter>
{
	private final MembersInjector<SelectFamilyAdapter> membersInjector;

	public SelectFamilyAdapterFactory(MembersInjector<SelectFamilyAdapter> membersInjector)
	{
		// This only checks when assertions are enabled.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
	}

	@Override
	public SelectFamilyAdapter get()
	{
		return MembersInjectors.injectMembers(membersInjector, new SelectFamilyAdapter());
	}

	public static Factory<SelectFamilyAdapter> create(
			MembersInjector<SelectFamilyAdapter> membersInjector)
	{
		return new SelectFamilyAdapterFactory(membersInjector);
	}

}
