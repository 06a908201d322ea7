/*
 * Dagger factory that builds a CommentPresenter by passing a repository from its provider to the
 * constructor. It then runs the members injector, which sets the repository field again from its
 * own provider.
 */
package com.dranoto.vahoo.ui.order.comment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentPresenter_Factory implements Factory<CommentPresenter> {
  private final MembersInjector<CommentPresenter> membersInjector;
  private final Provider<CommentRepository> repositoryProvider;

  public CommentPresenter_Factory(MembersInjector<CommentPresenter> membersInjector,
      Provider<CommentRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommentPresenter get() {
    // Each get builds a new presenter; the constructor and the field injection both assign
    // repository.
    return MembersInjectors.injectMembers(membersInjector, new CommentPresenter(repositoryProvider.get()));
  }

  public static Factory<CommentPresenter> create(MembersInjector<CommentPresenter> membersInjector,
      Provider<CommentRepository> repositoryProvider) {
    return new CommentPresenter_Factory(membersInjector, repositoryProvider);
  }
}
