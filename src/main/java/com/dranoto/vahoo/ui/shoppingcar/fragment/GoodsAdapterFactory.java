/*
 * Supplies GoodsAdapter instances for dependency injection: each get call builds a new adapter
 * with its no-argument constructor, then runs the members injector on it, so its injected fields
 * are filled before the adapter is returned.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GoodsAdapterFactory implements Factory<GoodsAdapter> {
  private final MembersInjector<GoodsAdapter> goodsAdapterMembersInjector;

  public GoodsAdapterFactory(MembersInjector<GoodsAdapter> goodsAdapterMembersInjector) {  
    assert goodsAdapterMembersInjector != null;
    this.goodsAdapterMembersInjector = goodsAdapterMembersInjector;
  }

  @Override
  public GoodsAdapter get() {  
    return MembersInjectors.injectMembers(goodsAdapterMembersInjector, new GoodsAdapter());
  }

  public static Factory<GoodsAdapter> create(
      MembersInjector<GoodsAdapter> goodsAdapterMembersInjector) {  
    return new GoodsAdapterFactory(goodsAdapterMembersInjector);  
  }
}
