/*
 * Fills UpdateAvatarActivity's injected fields. Each injectMembers call sets the application and
 * the presenter from their providers, so every injection receives whatever each provider returns
 * at that moment. The static create method only wraps the constructor.
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate.avatar;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAvatarActivityMembersInjector implements MembersInjector<UpdateAvatarActivity> {
  private final Provider<CustomApplication> applicationProvider;
  private final Provider<UpdateInfoPresenter> presenterProvider;

  public UpdateAvatarActivityMembersInjector(
      Provider<CustomApplication> applicationProvider,
      Provider<UpdateInfoPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UpdateAvatarActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<UpdateAvatarActivity> create(
      Provider<CustomApplication> applicationProvider,
      Provider<UpdateInfoPresenter> presenterProvider) {
    return new UpdateAvatarActivityMembersInjector(applicationProvider, presenterProvider);
  }
}
