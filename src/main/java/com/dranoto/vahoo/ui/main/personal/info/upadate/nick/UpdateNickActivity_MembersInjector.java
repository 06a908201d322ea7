/*
 * Dagger members injector for UpdateNickActivity. It holds providers for the application and the
 * presenter, and on each injection it pulls one value from each and assigns it to the activity's
 * fields.
 */
package com.dranoto.vahoo.ui.main.personal.info.upadate.nick;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.ui.main.personal.info.upadate.UpdateInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateNickActivity_MembersInjector implements MembersInjector<UpdateNickActivity> {
  private final Provider<CustomApplication> applicationProvider;
  private final Provider<UpdateInfoPresenter> presenterProvider;

  public UpdateNickActivity_MembersInjector(Provider<CustomApplication> applicationProvider, Provider<UpdateInfoPresenter> presenterProvider) {  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateNickActivity> create(Provider<CustomApplication> applicationProvider, Provider<UpdateInfoPresenter> presenterProvider) {  
      return new UpdateNickActivity_MembersInjector(applicationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UpdateNickActivity instance) {  
    injectActivity(instance);
  }

  /**
   * A null activity is rejected with NullPointerException before any provider is called. Otherwise
   * each provider's get runs once per injection, so whether the activity receives a shared or a
   * fresh presenter depends on how that provider is scoped.
   */
  public void injectActivity(final UpdateNickActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
