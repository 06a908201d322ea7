/*
 * Fills the activity's application and presenter fields from their Dagger providers when the
 * activity is injected. The provider's scope decides whether each call returns a new instance or a
 * shared one.
 */
package com.dranoto.vahoo.ui.order.comment;

import com.dranoto.vahoo.CustomApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentActivity_MembersInjector implements MembersInjector<CommentActivity> {
  private final Provider<CustomApplication> applicationProvider;
  private final Provider<CommentPresenter> presenterProvider;

  public CommentActivity_MembersInjector(Provider<CustomApplication> applicationProvider,
      Provider<CommentPresenter> presenterProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentActivity> create(
      Provider<CustomApplication> applicationProvider,
      Provider<CommentPresenter> presenterProvider) {
    return new CommentActivity_MembersInjector(applicationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CommentActivity instance) {
    // A null activity fails with a NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
    // presenter is non-null only after this runs, which is why onCreate injects before calling
    // attach.
    instance.presenter = presenterProvider.get();
  }
}
