/*
 * Sets the application and presenter fields of a FamilyManageActivity from two providers. create
 * builds an injector. injectMembers casts any object to FamilyManageActivity and hands it to
 * injectActivity. injectActivity takes one value from each provider on every call.
 */
package com.dranoto.vahoo.ui.family;

import com.dranoto.vahoo.CustomApplication;

import javax.inject.Provider;

public final class FamilyManageActivityInjector implements dagger.MembersInjector {
  private final Provider<CustomApplication> appProvider;

  private final Provider<FamilyPresenter> presenterProvider;

  public FamilyManageActivityInjector(
      Provider<CustomApplication> appProvider, Provider<FamilyPresenter> presenterProvider) {  
    // These null checks only run when Java assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<FamilyManageActivity> create(
      Provider<CustomApplication> appProvider, Provider<FamilyPresenter> presenterProvider) {  
    return new FamilyManageActivityInjector(appProvider, presenterProvider);
  }

  public void injectActivity(FamilyManageActivity instance) {  
    // A null activity fails with NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = appProvider.get();
    instance.presenter = presenterProvider.get();  
  }

  @Override
  public void injectMembers(Object instance) {  
    injectActivity((FamilyManageActivity) instance);
  }

}
