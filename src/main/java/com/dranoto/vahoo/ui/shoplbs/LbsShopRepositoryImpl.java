/*
 * Passes getShopByLbs straight to ApiService with the params unchanged. There is no caching,
 * mapping or error handling here, so the observable's errors reach the presenter as they are.
 */
package com.dranoto.vahoo.ui.shoplbs;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.LbsShopEntity;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Asks the server for the shops near a location.
 */
public class LbsShopRepositoryImpl implements LbsShopRepository {
    private final ApiService apiService;

    public LbsShopRepositoryImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<BaseEntity<List<LbsShopEntity>>> getShopByLbs(Map<String, String> params) {
        return apiService.getShopByLbs(params);
    }
}
