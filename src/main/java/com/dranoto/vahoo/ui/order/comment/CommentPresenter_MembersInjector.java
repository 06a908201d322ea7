/*
 * Dagger members injector for CommentPresenter that assigns its package-visible repository field
 * from the provider. The factory calls it right after construction.
 */
package com.dranoto.vahoo.ui.order.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentPresenter_MembersInjector implements MembersInjector<CommentPresenter> {
  private final Provider<CommentRepository> repositoryProvider;

  public CommentPresenter_MembersInjector(Provider<CommentRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CommentPresenter> create(
      Provider<CommentRepository> repositoryProvider) {
    return new CommentPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CommentPresenter instance) {
    // A null presenter fails fast with a NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
