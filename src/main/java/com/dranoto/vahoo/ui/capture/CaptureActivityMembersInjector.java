/*
 * Dagger members injector for CaptureActivity. It keeps providers for the application and the
 * capture presenter, and injectMembers assigns one get() from each to the activity's application
 * and presenter fields. CaptureActivity needs presenter set by this injector before it calls
 * attach in onCreate.
 */
package com.dranoto.vahoo.ui.capture;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptureActivityMembersInjector implements MembersInjector<CaptureActivity> {
  private final Provider<CustomApplication> customApplicationProvider;
  private final Provider<CapturePresenter> presenterProvider;

  public CaptureActivityMembersInjector(
      Provider<CustomApplication> customApplicationProvider,
      Provider<CapturePresenter> presenterProvider) {
    assert customApplicationProvider != null;
    this.customApplicationProvider = customApplicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CaptureActivity> create(
      Provider<CustomApplication> customApplicationProvider,
      Provider<CapturePresenter> presenterProvider) {
    return new CaptureActivityMembersInjector(customApplicationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CaptureActivity instance) {
    // A null activity fails at once with an explicit NullPointerException rather than on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = customApplicationProvider.get();
    // The factory behind this provider builds a new presenter on each get.
    instance.presenter = presenterProvider.get();
  }
}
