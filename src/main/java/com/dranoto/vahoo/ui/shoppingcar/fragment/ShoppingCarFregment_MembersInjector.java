/*
 * Fills the three injected fields of ShoppingCarFregment, the host activity, the goods adapter and
 * the cart presenter, from providers given at construction; each injectMembers call asks every
 * provider for a value once and assigns it.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import com.dranoto.vahoo.ui.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingCarFregment_MembersInjector implements MembersInjector<ShoppingCarFregment> {
  private final Provider<BaseActivity> activityProvider;
  private final Provider<GoodsAdapter> goodsAdapterProvider;
  private final Provider<ShoppingCartPresenter> presenterProvider;

  public ShoppingCarFregment_MembersInjector(Provider<BaseActivity> activityProvider, Provider<GoodsAdapter> goodsAdapterProvider, Provider<ShoppingCartPresenter> presenterProvider) {  
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert goodsAdapterProvider != null;
    this.goodsAdapterProvider = goodsAdapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShoppingCarFregment instance) {  
    // A null fragment is rejected with NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields must be set before the fragment's initViews attaches the presenter and starts
    // loading.
    instance.activity = activityProvider.get();
    instance.goodsAdapter = goodsAdapterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ShoppingCarFregment> create(Provider<BaseActivity> activityProvider, Provider<GoodsAdapter> goodsAdapterProvider, Provider<ShoppingCartPresenter> presenterProvider) {  
    return new ShoppingCarFregment_MembersInjector(activityProvider, goodsAdapterProvider, presenterProvider);  
  }
}
