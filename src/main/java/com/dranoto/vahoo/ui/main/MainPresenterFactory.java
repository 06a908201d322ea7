/*
 * Dagger factory for MainPresenter: each get() pulls a MainModel from modelProvider, constructs
 * the presenter with it, then applies the MembersInjector to that instance and returns the same
 * object. Constructor injection therefore runs before member injection.
 */
package com.dranoto.vahoo.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;
  private final Provider<MainModel> modelProvider;

  public MainPresenterFactory(
      MembersInjector<MainPresenter> membersInjector, Provider<MainModel> modelProvider) {
    // Both null checks run only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainPresenter get() {
    return newPresenter();
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector, Provider<MainModel> modelProvider) {
    return new MainPresenterFactory(membersInjector, modelProvider);
  }

  public MainPresenter newPresenter() {
    return MembersInjectors.injectMembers(
            membersInjector, new MainPresenter(modelProvider.get()));
  }
}
