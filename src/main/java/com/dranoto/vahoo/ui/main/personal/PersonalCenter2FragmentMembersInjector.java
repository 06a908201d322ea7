/*
 * Fills the three injected fields of a PersonalCenter2Fragment (activity, presenter and
 * versionPresenter) from providers supplied when the injector is built. The static create method
 * only forwards to the constructor. After that, injectMembers can be called on any number of
 * fragments, and each call asks every provider for a value again.
 */
package com.dranoto.vahoo.ui.main.personal;

import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.main.version.VersionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCenter2FragmentMembersInjector implements MembersInjector<PersonalCenter2Fragment> {
  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<PersonalPresenter> presenterProvider;

  private final Provider<VersionPresenter> versionPresenterProvider;

  public PersonalCenter2FragmentMembersInjector(
      Provider<BaseActivity> baseActivityProvider,
      Provider<PersonalPresenter> presenterProvider,
      Provider<VersionPresenter> versionPresenterProvider) {  
    // These assert checks only run when the JVM has assertions enabled; otherwise a null provider
    // is stored and only fails later at get().
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert versionPresenterProvider != null;
    this.versionPresenterProvider = versionPresenterProvider;
  }

  public static MembersInjector<PersonalCenter2Fragment> create(
      Provider<BaseActivity> baseActivityProvider,
      Provider<PersonalPresenter> presenterProvider,
      Provider<VersionPresenter> versionPresenterProvider) {  
    return new PersonalCenter2FragmentMembersInjector(
        baseActivityProvider, presenterProvider, versionPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalCenter2Fragment instance) {  
    // A null fragment is rejected before any provider is asked, so no provider is touched for bad
    // input.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activity = baseActivityProvider.get();
    instance.presenter = presenterProvider.get();
    instance.versionPresenter = versionPresenterProvider.get();
  }

}
