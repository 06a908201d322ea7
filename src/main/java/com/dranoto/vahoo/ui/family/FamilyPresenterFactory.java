/*
 * Dagger factory that builds a FamilyPresenter. Each get call creates a new presenter from a fresh
 * repository taken from the provider, then runs the members injector on it.
 */
package com.dranoto.vahoo.ui.family;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FamilyPresenterFactory implements Factory<FamilyPresenter>
{
	private final MembersInjector<FamilyPresenter> membersInjector;

	private final Provider<FamilyContract.FamilyRepository> modelProvider;

	public FamilyPresenterFactory(MembersInjector<FamilyPresenter> membersInjector,
								  Provider<FamilyContract.FamilyRepository> modelProvider)
	{
		// These asserts check only when the JVM runs with assertions enabled; otherwise a null
		// argument is stored as it is.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert modelProvider != null;
		this.modelProvider = modelProvider;
	}

	@Override
	public FamilyPresenter get()
	{
		// The repository goes into the constructor, and any field injection happens afterwards on
		// the finished object.
		return MembersInjectors.injectMembers(membersInjector, new FamilyPresenter(
				modelProvider.get()));
	}

	public static Factory<FamilyPresenter> create(
			MembersInjector<FamilyPresenter> membersInjector,
			Provider<FamilyContract.FamilyRepository> modelProvider)
	{
		return new FamilyPresenterFactory(membersInjector, modelProvider);
	}

}
