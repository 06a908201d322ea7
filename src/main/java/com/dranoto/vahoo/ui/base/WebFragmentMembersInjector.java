/*
 * Dagger members injector for WebFragment. It stores a BaseActivity provider and copies its result
 * into the fragment's activity field whenever injectMembers runs on a non-null fragment.
 */
package com.dranoto.vahoo.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebFragmentMembersInjector implements MembersInjector<WebFragment> {
  private final Provider<BaseActivity> baseActivityProvider;

  public WebFragmentMembersInjector(Provider<BaseActivity> baseActivityProvider) {
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
  }

  public static MembersInjector<WebFragment> create(
      Provider<BaseActivity> baseActivityProvider) {
    return new WebFragmentMembersInjector(baseActivityProvider);
  }

  @Override
  public void injectMembers(WebFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get again, so any sharing of one activity follows from the binding's
    // scope.
    instance.activity = baseActivityProvider.get();
  }
}
