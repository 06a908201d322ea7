/*
 * Implements the family repository by handing each request to the injected ApiService. Loading
 * returns its family-group observable, and deletion passes the list of member ids. The observables
 * are returned as they are, so whatever they emit, errors included, reaches the caller directly.
 */
package com.dranoto.vahoo.ui.family;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.bean.FamilyGropentity;
import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class FamilyRepositoryImpl implements FamilyContract.FamilyRepository {

    ApiService dataSource;

    @Inject public FamilyRepositoryImpl(ApiService dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<FamilyGropentity> loadFamilies() {
        return dataSource.getUserFamilies();
    }

    @Override
    public Observable<BaseEntity<String>> deleteFamilies(List<String> familyIds) {
        return dataSource.removeFamilyMembers(familyIds);
    }
}
