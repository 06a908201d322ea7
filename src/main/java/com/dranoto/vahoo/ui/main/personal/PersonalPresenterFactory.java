/*
 * Builds PersonalPresenter instances for Dagger. Each get call constructs a new presenter with a
 * model taken from the provider at that moment, then runs the members injector on it before
 * returning it. The static create method wires in the two dependencies.
 */
package com.dranoto.vahoo.ui.main.personal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link PersonalPresenter}.
 */
public final class PersonalPresenterFactory implements Factory<PersonalPresenter> {
  /**
   * Applied after construction to fill any injected members of the new presenter.
   */
  private final MembersInjector<PersonalPresenter> membersInjector;

  private final Provider<PersonalCenterContract.PersonalCenterContractModel> modelProvider;

  public PersonalPresenterFactory(
      MembersInjector<PersonalPresenter> membersInjector,
      Provider<PersonalCenterContract.PersonalCenterContractModel> modelProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PersonalPresenter get() {
    // Nothing is cached here, so each call yields a new presenter.
    return newPersonalPresenter();
  }

  public static Factory<PersonalPresenter> create(
      MembersInjector<PersonalPresenter> membersInjector,
      Provider<PersonalCenterContract.PersonalCenterContractModel> modelProvider) {
    return new PersonalPresenterFactory(membersInjector, modelProvider);
  }

  public PersonalPresenter newPersonalPresenter() {
    // modelProvider.get() is called once per presenter, so whether presenters share a model
    // depends on that provider.
    return MembersInjectors
        .injectMembers(membersInjector, new PersonalPresenter(modelProvider.get()));
  }
}
