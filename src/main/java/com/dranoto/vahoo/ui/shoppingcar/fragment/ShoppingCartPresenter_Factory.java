/*
 * Dagger factory that builds a ShoppingCartPresenter by calling its @Inject constructor with the
 * data source from presenterProvider. It then runs the members injector on the new instance. That
 * injector assigns the repository field again from its own provider, so the field ends up holding
 * the injector's value.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShoppingCartPresenter_Factory implements Factory<ShoppingCartPresenter> {
  private final MembersInjector<ShoppingCartPresenter> membersInjector;
  private final Provider<ShoppingCarDataSource> presenterProvider;

  public ShoppingCartPresenter_Factory(
      MembersInjector<ShoppingCartPresenter> membersInjector,
      Provider<ShoppingCarDataSource> presenterProvider) {
    // Both dependencies are required; the asserts reject null when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShoppingCartPresenter get() {
    // Construction happens first; field injection follows on the same instance, which is then
    // returned.
    return MembersInjectors.injectMembers(
        membersInjector, new ShoppingCartPresenter(presenterProvider.get()));
  }

  public static Factory<ShoppingCartPresenter> create(
      MembersInjector<ShoppingCartPresenter> membersInjector,
      Provider<ShoppingCarDataSource> presenterProvider) {
    return new ShoppingCartPresenter_Factory(membersInjector, presenterProvider);
  }
}
