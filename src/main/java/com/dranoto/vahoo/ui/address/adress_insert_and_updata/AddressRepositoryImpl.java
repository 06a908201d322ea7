/*
 * Implements the address repository by passing each call unchanged to ApiService, add to
 * addAddress and update to modifyAddress, so callers get exactly the observables the service
 * returns.
 */
package com.dranoto.vahoo.ui.address.adress_insert_and_updata;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class AddressRepositoryImpl implements AddressRepository {
    ApiService apiService;

    @Inject
    public AddressRepositoryImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<BaseEntity<Map<String,String>>> addAddress(String info) {
        return apiService.addAddress(info);
    }

    @Override
    public Observable<BaseEntity<Map<String, String>>> updateAddress(String info) {
        return apiService.modifyAddress(info);
    }
}
