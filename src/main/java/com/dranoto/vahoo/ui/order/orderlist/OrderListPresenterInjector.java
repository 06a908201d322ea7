/*
 * Sets the api field of an existing OrderListPresenter from its provider, with one get per
 * injectMembers call. A null presenter is rejected with NullPointerException before the provider
 * is touched.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderListPresenterInjector implements MembersInjector<OrderListPresenter> {
  private final Provider<OrderApi> apiProvider;

  public OrderListPresenterInjector(Provider<OrderApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<OrderListPresenter> create(Provider<OrderApi> apiProvider)  {
      return new OrderListPresenterInjector(apiProvider);  
  }

  @Override
  public void injectMembers(OrderListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    
    instance.api = apiProvider.get();  
  }
}
