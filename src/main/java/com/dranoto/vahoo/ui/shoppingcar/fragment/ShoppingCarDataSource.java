/*
 * Declares the cart operations the cart screen uses: loading the cart, submitting a temporary
 * order, deleting items and updating one item, each returning an RxJava Observable whose value is
 * wrapped in BaseEntity.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.ShoppingcartDelete;
import com.dranoto.vahoo.data.model.ShoseShoppingCarDetail;
import com.dranoto.vahoo.data.model.TempOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ShoppingCarDataSource {

  Observable<BaseEntity<ArrayList<ShoseShoppingCarDetail>>> loadCart();

  Observable<BaseEntity<Map<String, String>>> submitOrder(TempOrderList map);

  Observable<BaseEntity<String>> deleteCartItems(List<ShoppingcartDelete> list);

  Observable<BaseEntity<String>> updateCartItem(Map<String, String> map);
}
