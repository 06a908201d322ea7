/*
 * Forwards the province-dictionary request to ApiService and returns its observable of an
 * Integer-to-String map wrapped in BaseEntity; it holds only the service.
 */
package com.dranoto.vahoo.ui.paysuccess;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.Map;

import rx.Observable;

public class PaymentSuccessModel {

    ApiService repository;

    public PaymentSuccessModel(ApiService service) {
        this.repository = service;
    }

    public Observable<BaseEntity<Map<Integer, String>>> getProvinces() {
        return repository.getProvinces();
    }
}
