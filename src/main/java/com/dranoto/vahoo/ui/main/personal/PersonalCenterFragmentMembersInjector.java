/*
 * Fills the three injected fields of a PersonalCenterFragment (activity, presenter and
 * versionPresenter) from providers given at construction; create only forwards to the constructor.
 * Each injectMembers call asks every provider for a fresh value and assigns whatever it returns,
 * keeping no instance of its own.
 */
package com.dranoto.vahoo.ui.main.personal;

import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.main.version.VersionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCenterFragmentMembersInjector implements MembersInjector<PersonalCenterFragment> {
  private final Provider<BaseActivity> baseActivityProvider;

  private final Provider<PersonalPresenter> presenterProvider;

  private final Provider<VersionPresenter> versionPresenterProvider;

  public PersonalCenterFragmentMembersInjector(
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

  public static MembersInjector<PersonalCenterFragment> create(
      Provider<BaseActivity> baseActivityProvider,
      Provider<PersonalPresenter> presenterProvider,
      Provider<VersionPresenter> versionPresenterProvider) {  
    return new PersonalCenterFragmentMembersInjector(
        baseActivityProvider, presenterProvider, versionPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalCenterFragment instance) {  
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
