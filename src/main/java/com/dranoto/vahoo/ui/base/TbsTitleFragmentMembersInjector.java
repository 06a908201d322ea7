/*
 * Dagger members injector for TbsTitleFragment. It keeps a BaseActivity provider, and on
 * injectMembers it assigns the provider's result to the fragment's activity field. A null fragment
 * is rejected with a NullPointerException.
 */
package com.dranoto.vahoo.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TbsTitleFragmentMembersInjector implements MembersInjector<TbsTitleFragment> {
  private final Provider<BaseActivity> baseActivityProvider;

  public TbsTitleFragmentMembersInjector(Provider<BaseActivity> baseActivityProvider) {
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
  }

  public static MembersInjector<TbsTitleFragment> create(
      Provider<BaseActivity> baseActivityProvider) {
    return new TbsTitleFragmentMembersInjector(baseActivityProvider);
  }

  @Override
  public void injectMembers(TbsTitleFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so reuse of one activity instance is decided by the
    // binding, not here.
    instance.activity = baseActivityProvider.get();
  }
}
