/*
 * Dagger members injector for TbsFragment. Its constructor and create only store the BaseActivity
 * provider. injectMembers then puts that provider's result into the fragment's activity field, and
 * it requires a non-null fragment.
 */
package com.dranoto.vahoo.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TbsFragmentMembersInjector implements MembersInjector<TbsFragment> {
  private final Provider<BaseActivity> baseActivityProvider;

  public TbsFragmentMembersInjector(Provider<BaseActivity> baseActivityProvider) {
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
  }

  public static MembersInjector<TbsFragment> create(
      Provider<BaseActivity> baseActivityProvider) {
    return new TbsFragmentMembersInjector(baseActivityProvider);
  }

  @Override
  public void injectMembers(TbsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether fragments share one activity depends on
    // how that binding is scoped.
    instance.activity = baseActivityProvider.get();
  }
}
