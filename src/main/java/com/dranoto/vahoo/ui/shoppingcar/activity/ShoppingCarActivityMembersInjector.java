/*
 * Fills ShoppingCarActivity's injected fields from three providers: the application, the goods
 * adapter and the presenter. create wraps the providers in an injector. injectMembers pulls one
 * value from each provider per call and assigns it to the activity, so each injection gets
 * whatever instance its provider returns. The providers are checked only by assert, which runs
 * only when assertions are enabled.
 */
package com.dranoto.vahoo.ui.shoppingcar.activity;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.ui.shoppingcar.fragment.GoodsAdapter;
import com.dranoto.vahoo.ui.shoppingcar.fragment.ShoppingCartPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShoppingCarActivityMembersInjector implements MembersInjector<ShoppingCarActivity> {
  private final Provider<CustomApplication> applicationProvider;
  private final Provider<GoodsAdapter> goodsAdapterProvider;
  private final Provider<ShoppingCartPresenter> presenterProvider;

  public ShoppingCarActivityMembersInjector(Provider<CustomApplication> applicationProvider, Provider<GoodsAdapter> goodsAdapterProvider, Provider<ShoppingCartPresenter> presenterProvider) {  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;  
    assert goodsAdapterProvider != null;
    this.goodsAdapterProvider = goodsAdapterProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  public static MembersInjector<ShoppingCarActivity> create(Provider<CustomApplication> applicationProvider, Provider<GoodsAdapter> goodsAdapterProvider, Provider<ShoppingCartPresenter> presenterProvider) {  
      return new ShoppingCarActivityMembersInjector(applicationProvider, goodsAdapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ShoppingCarActivity instance) {  
    // The activity is checked explicitly, so a null target fails even with assertions off.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.application = applicationProvider.get();  
    // Each get may return a new or a shared instance, depending on how that provider is bound.
    instance.goodsAdapter = goodsAdapterProvider.get();  
    instance.presenter = presenterProvider.get();  
  }
}
