/*
 * Forwards each submission to ApiService.submitOrderReturn unchanged, in the same
 * parts-then-params order; no threading or mapping of the result happens here.
 */
package com.dranoto.vahoo.ui.order.drawback;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class DrawbackRepositoryImpl implements DrawbackRepository {

    ApiService apiService;

    public DrawbackRepositoryImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override public Observable<BaseEntity<String>> submitRefund(List<MultipartBody.Part> parts,
            Map<String, String> params) {
        return apiService.submitOrderReturn(parts,params);
    }
}
