/*
 * Callbacks PaymentSuccessPresenter uses to pass the province dictionary, messages and the
 * filled-in address to the payment-success screen.
 */
package com.dranoto.vahoo.ui.paysuccess;

import android.util.SparseArray;

import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

public interface PaySuccessView extends LifecycleBinder{

    void showOrderInfo(SparseArray<String> sparseArray);

    void showMessage(String info);

    void showAddress(AddressEntity addressEntity);
}
