/*
 * Implements the cart data source by handing every call straight to ApiService, passing the
 * arguments through unchanged and returning its Observable as is, with no caching, retry or
 * transformation in between.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.ShoppingcartDelete;
import com.dranoto.vahoo.data.model.ShoseShoppingCarDetail;
import com.dranoto.vahoo.data.model.TempOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ShoppingCarDataSourceImpl implements ShoppingCarDataSource {
  /**
   * Package-private and not final; set only by the constructor, which does not check for null, so
   * a null service fails only when one of the methods is called.
   */
  ApiService remoteApi;

  public ShoppingCarDataSourceImpl(ApiService remoteApi) {
    this.remoteApi = remoteApi;
  }

  @Override
  public Observable<BaseEntity<ArrayList<ShoseShoppingCarDetail>>> loadCart() {
    return remoteApi.getShoppingCart();
  }

  @Override
  public Observable<BaseEntity<Map<String, String>>> submitOrder(TempOrderList map) {
    return remoteApi.addOrderTemp(map);
  }

  @Override
  public Observable<BaseEntity<String>> deleteCartItems(List<ShoppingcartDelete> list) {
    return remoteApi.deleteShoppingCarts(list);
  }

  @Override
  public Observable<BaseEntity<String>> updateCartItem(Map<String, String> map) {
    return remoteApi.changeShoppingCart(map);
  }
}
