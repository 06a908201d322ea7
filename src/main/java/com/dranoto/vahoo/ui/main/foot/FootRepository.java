package com.dranoto.vahoo.ui.main.foot;

import com.dranoto.vahoo.data.api.ApiService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Fetches the foot model bytes through the API.
 */
public class FootRepository {

    ApiService apiService;

    @Inject
    public FootRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * modelDir is the foot record's left or right model path, type "0" for left and "1" for right.
     */
    public Observable<byte[]> getTri(String modelDir, String type) {
        // A new map is built on each call. "dir" and "type" are the keys apiService.getTri
        // receives.
        Map<String, String> map = new HashMap<>();
        map.put("dir", modelDir);
        map.put("type", type);
        return apiService.getTri(map);
    }
}
