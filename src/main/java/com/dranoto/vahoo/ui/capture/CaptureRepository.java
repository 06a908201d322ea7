/*
 * Thin data layer for the scanner: fetchResult passes the scanned content to ApiService.fetchUrl
 * and returns that Observable unchanged.
 */
package com.dranoto.vahoo.ui.capture;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.BaseEntity;

import javax.inject.Inject;

import rx.Observable;

public class CaptureRepository {
   ApiService dataSource;

    @Inject
    public CaptureRepository(ApiService dataSource) {
        this.dataSource = dataSource;
    }



    public Observable<BaseEntity<String>> fetchResult(String  content){
        return dataSource.fetchUrl(content);
    }
}
