/*
 * Callbacks the presenter uses to report results, plus the lifecycle binding inherited from
 * LifecycleBinder.
 */
package com.dranoto.vahoo.ui.address.adress_insert_and_updata;

import com.dranoto.vahoo.ui.base.LifecycleBinder;

public interface AddressView extends LifecycleBinder {

    void showMessage(String message);

    void onAddressAdded(String id,String message);

    void onAddressUpdated();
}
