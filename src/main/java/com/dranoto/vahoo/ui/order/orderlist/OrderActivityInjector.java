/*
 * Fills the four injected fields of an OrderActivity from providers kept since construction.
 * create only wraps the constructor. Each injectMembers call takes one value from each provider,
 * in the order application, order adapter, state dropdown adapter, presenter, and writes it
 * straight into the activity.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import com.dranoto.vahoo.CustomApplication;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderActivityInjector implements MembersInjector<OrderActivity> {
  private final Provider<OrderAdapter> adapterProvider;

  private final Provider<CustomApplication> applicationProvider;

  private final Provider<StateDropdownAdapter> extraProvider;

  private final Provider<OrderListPresenter> presenterProvider;

  /**
   * Each null check is an assert, so it runs only when Java assertions are enabled; otherwise a
   * null provider is stored and fails later, on the first injectMembers call.
   */
  public OrderActivityInjector(Provider<CustomApplication> applicationProvider, Provider<OrderAdapter> adapterProvider, Provider<StateDropdownAdapter> extraProvider, Provider<OrderListPresenter> presenterProvider) {  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert extraProvider != null;
    this.extraProvider = extraProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderActivity> create(Provider<CustomApplication> applicationProvider, Provider<OrderAdapter> adapterProvider, Provider<StateDropdownAdapter> extraProvider, Provider<OrderListPresenter> presenterProvider)  {
      return new OrderActivityInjector(applicationProvider, adapterProvider, extraProvider, presenterProvider);  
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    // A null activity is rejected before any provider is asked for a value, so a bad call triggers
    // no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    
    instance.application = applicationProvider.get();  

    instance.orderAdapter = adapterProvider.get();  

    instance.stateAdapter = extraProvider.get();  

    instance.presenter = presenterProvider.get();  
  }
}
