/*
 * Dagger member injector for FootFragment. A component supplies three providers once, through
 * create or the constructor. Each injectMembers call then asks every provider once and writes the
 * values straight into the fragment's fields. Whether the fragment gets a shared or a new object
 * depends on those providers.
 */
package com.dranoto.vahoo.ui.main.foot;

import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.family.SelectFamilyAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the activity, the presenter and the family list adapter into FootFragment.
 */
public final class FootFragmentMembersInjector implements MembersInjector<FootFragment> {
  private final Provider<BaseActivity> baseActivityProvider;
  private final Provider<FootPresenter> presenterProvider;
  private final Provider<SelectFamilyAdapter> familyAdapterProvider;

  public FootFragmentMembersInjector(
      Provider<BaseActivity> baseActivityProvider,
      Provider<FootPresenter> presenterProvider,
      Provider<SelectFamilyAdapter> familyAdapterProvider) {
    // These asserts run only when assertions are enabled. With them off, a null provider is stored
    // and fails later as a NullPointerException at its first get() in injectMembers.
    assert baseActivityProvider != null;
    this.baseActivityProvider = baseActivityProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert familyAdapterProvider != null;
    this.familyAdapterProvider = familyAdapterProvider;
  }

  public static MembersInjector<FootFragment> create(
      Provider<BaseActivity> baseActivityProvider,
      Provider<FootPresenter> presenterProvider,
      Provider<SelectFamilyAdapter> familyAdapterProvider) {
    return new FootFragmentMembersInjector(
        baseActivityProvider, presenterProvider, familyAdapterProvider);
  }

  @Override
  public void injectMembers(FootFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so in FootFragment they cannot be private. The providers
    // are asked in the order activity, presenter, adapter.
    instance.activity = baseActivityProvider.get();
    instance.presenter = presenterProvider.get();
    instance.familyAdapter = familyAdapterProvider.get();
  }
}
