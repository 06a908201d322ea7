/*
 * Declares the add and update address calls; each takes the address as a JSON string and emits the
 * wrapped response map.
 */
package com.dranoto.vahoo.ui.address.adress_insert_and_updata;

import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.Map;

import rx.Observable;

public interface AddressRepository {

    Observable<BaseEntity<Map<String,String>>> addAddress(String map);

    Observable<BaseEntity<Map<String,String>>> updateAddress(String map);
}
