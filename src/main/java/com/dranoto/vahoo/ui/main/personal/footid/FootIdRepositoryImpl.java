/*
 * Repository that passes the foot ID straight to the API service's createQrCode call and returns
 * that observable unchanged, adding no caching or error handling of its own.
 */
package com.dranoto.vahoo.ui.main.personal.footid;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.BaseEntity;

import javax.inject.Inject;

import rx.Observable;

public class FootIdRepositoryImpl implements FootIdRepository {

    ApiService apiService;

    @Inject
    public FootIdRepositoryImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<BaseEntity<String>> fetchFootId(String footId) {
        return apiService.createQrCode(footId);
    }
}
