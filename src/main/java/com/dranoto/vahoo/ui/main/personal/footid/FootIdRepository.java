/*
 * Contract for fetching a foot ID's server response as an observable.
 */
package com.dranoto.vahoo.ui.main.personal.footid;

import com.dranoto.vahoo.data.model.BaseEntity;

import rx.Observable;

public interface FootIdRepository {
    Observable<BaseEntity<String>> fetchFootId(String footId);
}
