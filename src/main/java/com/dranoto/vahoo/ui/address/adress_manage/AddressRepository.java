/*
 * Passes the three address-screen requests through to ApiService unchanged, each returning an
 * RxJava Observable of a BaseEntity reply. It holds no state of its own besides the injected api.
 */
package com.dranoto.vahoo.ui.address.adress_manage;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * 地址管理仓储
 */
public class AddressRepository {

    ApiService api;

    @Inject
    public AddressRepository(ApiService api) {

        this.api = api;
    }

    public Observable<BaseEntity<ArrayList<AddressEntity>>>  fetchAddresses() {
        return api.getAddresses();
    }
    /**
     * Calls the remove endpoint; the reply's data holds the id of the new default under
     * "defaultAdd".
     */
    public Observable<BaseEntity<Map<String ,String >>>  removeAddress(String id) {
        return api.removeAddress(id);
    }
    /**
     * Keys are the numeric province codes that the presenter parses from each address's province
     * field.
     */
    public Observable<BaseEntity<Map<Integer, String>>> fetchProvinces() {
        return api.getProvinces();
    }


}
