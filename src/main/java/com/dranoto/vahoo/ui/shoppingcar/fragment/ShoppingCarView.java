/*
 * Operations the cart screen exposes, implemented by ShoppingCarFregment: controlling the quantity
 * dialog, showing the list or the empty cart, updating selection, total price and checkout button,
 * and opening the pay or goods page, while getCheckedItems hands back the screen's selection
 * state.
 */
package com.dranoto.vahoo.ui.shoppingcar.fragment;

import android.util.SparseArray;

import com.dranoto.vahoo.data.model.ShoseShoppingCarDetail;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

import java.util.ArrayList;

public interface ShoppingCarView extends LifecycleBinder {

    void highlightAddButton();

    void highlightMinusButton();

    void resetQuantityButtons();

    void dismissQuantityDialog();

    void onNoAction();

    void showGoodsList(ArrayList<ShoseShoppingCarDetail> olddata);

    void setCheckedItems(SparseArray<Boolean> checkedItems);

    void setTotalPrice(double price);

    void updateSelectedCount(int selectedCount, int alpha);

    void showToast(String msg);

    void setGoodsCount(int position, int count);

    void openPayPage(String tempOrderId);

    void setCheckAllState(boolean isChecked);

    void toggleGoodsChecked(int position);

    void setCheckoutEnabled(boolean enabled);

    void showQuantityDialog(int position) ;

    void buySingleGoods(int position) ;

    void deleteSingleGoods(int position) ;

    void setQuantityText(int count);

    void openGoodsWebPage(int position);

    void showEmptyCart();

    void refreshGoodsList() ;

    void refreshTotalPrice();

    /**
     * In ShoppingCarFregment this returns the live SparseArray keyed by list position, not a copy.
     */
    SparseArray<Boolean> getCheckedItems() ;

    void saveCheckedState() ;
}
