/*
 * Screen callbacks the address presenter drives; LifecycleBinder supplies the bindUntilDestroy
 * that ties each request to the screen's lifetime.
 */
package com.dranoto.vahoo.ui.address.adress_manage;

import android.util.SparseArray;

import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

import java.util.List;

public interface AddressManageView extends LifecycleBinder {
    void showProvinces(SparseArray<String > provinces);
    void showAddresses(List<AddressEntity> addressList);
    void showToast(String message);
    void showError(String message);
    void showEmptyState();
}
