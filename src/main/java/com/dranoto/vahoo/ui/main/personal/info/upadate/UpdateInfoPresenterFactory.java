/*
 * Builds an UpdateInfoPresenter for dependency injection. Each get() creates a new presenter from
 * a model taken from the provider, then applies the members injector to it before returning it.
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateInfoPresenterFactory implements Factory<UpdateInfoPresenter> {
  private final MembersInjector<UpdateInfoPresenter> membersInjector;
  private final Provider<UpdateInfoContract.Model> modelProvider;

  public UpdateInfoPresenterFactory(
      MembersInjector<UpdateInfoPresenter> membersInjector,
      Provider<UpdateInfoContract.Model> modelProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider surfaces only when get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public UpdateInfoPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new UpdateInfoPresenter(modelProvider.get()));
  }

  public static Factory<UpdateInfoPresenter> create(
      MembersInjector<UpdateInfoPresenter> membersInjector,
      Provider<UpdateInfoContract.Model> modelProvider) {
    return new UpdateInfoPresenterFactory(membersInjector, modelProvider);
  }
}
