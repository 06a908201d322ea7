/*
 * Supplies a new OrderListPresenter on every get: it passes an OrderApi from apiProvider to the
 * constructor, then runs the members injector over the result, which sets api again. create is a
 * static shortcut for the constructor.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderListPresenterFactory implements Factory<OrderListPresenter> {
  private final Provider<OrderApi> apiProvider;

  private final MembersInjector<OrderListPresenter> membersInjector;

  /**
   * These null checks are asserts and run only when Java assertions are enabled.
   */
  public OrderListPresenterFactory(MembersInjector<OrderListPresenter> membersInjector, Provider<OrderApi> apiProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderListPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new OrderListPresenter(apiProvider.get()));  
  }

  public static Factory<OrderListPresenter> create(MembersInjector<OrderListPresenter> membersInjector, Provider<OrderApi> apiProvider)  {
      return new OrderListPresenterFactory(membersInjector, apiProvider);  
  }
}
